/*
 * Screen for adding a new user profile or renaming an existing one, depending on intent extras.
 * onCreate binds the layout, finds the name field and fills it from the USER_NAME extra, and
 * setUserProfileName also reads the edit flag. On save, the stored profile list is reloaded,
 * handed to EditUserProfilePresenter with the edit flag, validated, passed through checkForEdit
 * and written back. The profile selection screen is then started.
 */
package com.zaldalor.shipping.ui.controls.activities.userprofile.view.editUserProfile;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zaldalor.shipping.general.tools.settings.ArlLandscapeSwitcher;
import com.zaldalor.shipping.general.tools.settings.ArlLocaleManager;
import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.general.uicontrols.databinding.ArlActivityEditUserProfileBinding;
import com.zaldalor.shipping.ui.controls.activities.userprofile.presenter.editUserProfile.EditUserProfilePresenter;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.ArlSelectUserProfileActivity;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileListViewModel;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileScreenViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArlEditUserProfileActivity extends AppCompatActivity {

    public static final String USER_NAME = "USER_NAME";
    public static final String USER_NAME_ID = "USER_NAME_ID";
    public static final String IS_EDIT_INTENT = "isEdit";
    /**
     * Set from the IS_EDIT_INTENT extra in setUserProfileName, false when the extra is absent;
     * passed to the presenter on every save.
     */
    boolean isEdit;
    private static final Logger logger = LoggerFactory.getLogger(ArlEditUserProfileActivity.class);


    List<ArlUserProfileListViewModel> userProfiles = new ArrayList<>();
    private EditUserProfilePresenter presenter;

    EditText userNameEditText;
    Button userNameSaveEditButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_add_user_profile_activity);

        setContentView(R.layout.arl_activity_edit_user_profile);
        initPresenter();

        ArlUserProfileScreenViewModel screenViewModel = new ArlUserProfileScreenViewModel(getResources().getDrawable(R.drawable.img_activity_background));
        // The binding supplies the background drawable; the views looked up below come from the
        // layout set by this call.
        ArlActivityEditUserProfileBinding binding = DataBindingUtil.setContentView(this, R.layout.arl_activity_edit_user_profile);
        binding.setArlUserProfileScreenViewModel(screenViewModel);

        userNameEditText = findViewById(R.id.enter_user_name_editText);
        userNameSaveEditButton = findViewById(R.id.save_user_profile_button);
        // Must run after the lookups above, because it writes into userNameEditText.
        setUserProfileName();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Orientation is chosen again on each resume, so a changed landscape setting applies when
        // the user returns to this screen.
        setRequestedOrientation(ArlLandscapeSwitcher.isLandscapeEnabled(this)
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by ArlLocaleManager.onAttach becomes this activity's base, so
        // resources load through it.
        super.attachBaseContext(ArlLocaleManager.onAttach(newBase));
        Log.e("LANGUAGE", "attachBaseContext");
    }

    private void initPresenter() {
        Context context = this.getBaseContext();

        presenter = new EditUserProfilePresenter();
        presenter.setContext(context);
    }

    public void onSaveButtonClick(View v) {
        String userNameText = userNameEditText.getText().toString().trim();
        // A fresh random ID is made on every click. It reaches checkForEdit inside the new view
        // model, alongside the ID from the USER_NAME_ID extra, which is null when the screen was
        // opened to add.
        String userNameID = UUID.randomUUID().toString();
        String editedUserNameID = getIntent().getStringExtra(USER_NAME_ID);
        ArlUserProfileListViewModel arlUserProfileListViewModel = new ArlUserProfileListViewModel(userNameID, userNameText);

        // userProfiles is a field, so it is cleared before the stored list is loaded into it again.
        userProfiles.clear();
        presenter.loadUserProfileArrayList(userProfiles);
        presenter.setUserProfiles(userProfiles);
        presenter.setEdit(isEdit);

        // Either failed check returns before anything is saved, leaving the user on this screen.
        if (presenter.isEmptyUserName(userNameText)) {
            return;
        }

        if (presenter.isIdenticalUserName(editedUserNameID, userNameText)) {
            return;
        }

        presenter.checkForEdit(userNameText, editedUserNameID, arlUserProfileListViewModel);
        // The list that was loaded and passed to the presenter is the one saved, so whatever
        // checkForEdit left in it is what gets stored.
        presenter.saveUserProfileArrayList(userProfiles);
        // The selection screen is started without finishing this one.
        openActivity(ArlSelectUserProfileActivity.class);
    }

    public void setUserProfileName() {
        String userName = getIntent().getStringExtra(USER_NAME);
        isEdit = getIntent().getBooleanExtra(IS_EDIT_INTENT, false);

        if (isEdit) {
            setTitle(R.string.title_edit_user_profile_activity);
        }
        // getStringExtra gives null when the screen was opened to add, which leaves the field
        // empty.
        userNameEditText.setText(userName);
    }

    public void openActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        ArlEditUserProfileActivity.this.startActivity(intent);
        ArlEditUserProfileActivity.this.overridePendingTransition(R.anim.arl_fade_out, R.anim.arl_fade_in);

    }

}
