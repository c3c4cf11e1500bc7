/*
 * Lists stored user profiles and lets the user pick, add, edit or delete one, then continues to
 * the next screen. onCreate loads the saved list into the field list and sets up the RecyclerView
 * adapter over it. It also builds the next-activity intent from the 'nextActivity' meta-data entry
 * and opens the edit screen when storage holds no profile. A click marks the profile active
 * through the presenter's shared static list and records the selection in this activity's
 * preferences. It then either sets RESULT_OK for a calling activity or starts the next activity,
 * and finishes. refreshAdapter reloads the list from storage on new intents and on every key
 * press, and back is refused while no profile is active.
 */
package com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldalor.shipping.general.tools.settings.ArlLandscapeSwitcher;
import com.zaldalor.shipping.general.tools.settings.ArlLocaleManager;
import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.general.uicontrols.databinding.ArlActivitySelectUserProfileBinding;
import com.zaldalor.shipping.ui.controls.activities.userprofile.presenter.selectUserProfile.ArlSelectUserProfilePresenter;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.editUserProfile.ArlEditUserProfileActivity;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.interfaces.ISelectUserProfileView;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileListViewModel;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileScreenViewModel;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ArlSelectUserProfileActivity extends AppCompatActivity implements ISelectUserProfileView {
    private RecyclerView recyclerView;
    private TextView emptyMessageTextView;

    /**
     * The adapter is built on this list object. It is refilled in place (cleared, then loaded),
     * never reassigned, and is handed to the presenter as its static list before each click is
     * handled.
     */
    List<ArlUserProfileListViewModel> userProfiles = new ArrayList<>();
    private ArlSelectUserProfilePresenter presenter;
    /**
     * This activity's own preferences from getPreferences, named after the activity class and
     * separate from the presenter's profile-list file; here only the selected flag is written.
     */
    private SharedPreferences userProfileScreenSettings;
    /**
     * Stays null when the meta-data entry or its class cannot be found.
     */
    Intent nextActivityIntent;
    /**
     * Non-null only when a calling activity is known, which the platform reports for starts made
     * with startActivityForResult.
     */
    String previousActivityClassName;
    private static final Logger logger = LoggerFactory.getLogger(ArlSelectUserProfileActivity.class);

    public static final int REDIRECT_TO_SELECT_USER_REQUEST = 321;
    public static final String USER_PROF_LIST_KEY = "userProfileListKey";
    public static final String PREF_KEY_IS_USER_SELECTED = "isUserSelected";
    private static final String TAG = "ArlSelectUserProfileAct";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.title_select_user_profile_activity);

        setContentView(R.layout.arl_activity_select_user_profile);
        initPresenter();

        ArlUserProfileScreenViewModel screenViewModel = new ArlUserProfileScreenViewModel(getResources().getDrawable(R.drawable.img_activity_background));
        ArlActivitySelectUserProfileBinding binding = DataBindingUtil.setContentView(this, R.layout.arl_activity_select_user_profile);
        binding.setArlUserProfileScreenViewModel(screenViewModel);

        // Loaded before the adapter is created so the first empty check and the adapter see the
        // stored profiles. initialize must run before initializeAdapter, whose empty check uses
        // the views it finds.
        ArlSelectUserProfilePresenter.loadUserProfileArrayList(userProfiles, this);
        initialize();
        initializeAdapter();

        userProfileScreenSettings = getPreferences(Context.MODE_PRIVATE);

        String nextActivityClassName = null;
        try {
            PackageManager packageManager = this.getPackageManager();
            // Without GET_META_DATA, metaData comes back null.
            ActivityInfo activityInfo = packageManager.getActivityInfo(
                    getComponentName(), PackageManager.GET_META_DATA);
            Bundle metaData = activityInfo.metaData;

            if (metaData == null) {
                throw new Exception("Not found meta-data parameters to create activity");
            }

            // The value must be a fully qualified class name, because it is passed to
            // Class.forName.
            nextActivityClassName = metaData.getString("nextActivity");

            if (nextActivityClassName == null) {
                throw new Exception("Not found next activity parameter to create activity. " +
                        "Add 'nextActivity' meta-data parameter.");
            }
        } catch (Exception e) {
            // Errors are only logged; nextActivityClassName stays null and no next activity
            // intent is built.
            Log.e(TAG, "Can not create activity.", e);
        }

        initializeNextActivityIntent(nextActivityClassName);

        if(getCallingActivity() != null) {
            previousActivityClassName = getCallingActivity().getClassName();
        }

        // isUserListEmpty reloads the presenter's static list from storage, not this activity's
        // field list. When nothing is stored, the edit screen opens on top without finishing this
        // one.
        if (ArlSelectUserProfilePresenter.isUserListEmpty(this)){
            openActivity(ArlEditUserProfileActivity.class);
        }
    }

    private void initialize() {
        emptyMessageTextView = findViewById(R.id.user_profile_selection_empty_TextVieW);
        recyclerView = findViewById(R.id.user_profile_selection_RecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Stores in this activity's preferences that a user has been selected.
     */
    public void selectUser() {
        // commit writes synchronously, so the flag is stored before the next screen starts.
        SharedPreferences.Editor sharedPreferencesEditor = userProfileScreenSettings.edit();
        sharedPreferencesEditor.putBoolean(PREF_KEY_IS_USER_SELECTED, true);
        sharedPreferencesEditor.commit();
    }

    /**
     * Builds the intent for the activity named by the 'nextActivity' meta-data.
     */
    private void initializeNextActivityIntent(String nextActivityName) {
        Class<?> nextActivityClazz = null;

        try {
            // A null name makes Class.forName throw NullPointerException.
            nextActivityClazz = Class.forName(nextActivityName);
        } catch (ClassNotFoundException | NullPointerException ex) {
            Log.e(TAG, "Next activity intent initialization error", ex);
        }

        if (nextActivityClazz != null)
            nextActivityIntent = new Intent(this
                    .getApplicationContext(), nextActivityClazz);
    }

    private void initPresenter() {
        Context context = this.getBaseContext();
        presenter = new ArlSelectUserProfilePresenter();
        presenter.setContext(context);
    }

    @Override
    public void onResume() {
        super.onResume();

        setRequestedOrientation(ArlLandscapeSwitcher.isLandscapeEnabled(this)
                ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

        // Reflects only the list in memory; storage is not reread here.
        checkForEmptyUserList();

        if(getCallingActivity() != null) {
            previousActivityClassName = getCallingActivity().getClassName();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ArlLocaleManager.onAttach(newBase));
        Log.e("LANGUAGE", "attachBaseContext");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reloads the list from storage whenever a new intent reaches this instance.
        refreshAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshAdapter() {
        // The cast and refresh assume initializeAdapter has already set the adapter; before that,
        // getAdapter returns null.
        UserProfileRecyclerViewAdapter adapter = (UserProfileRecyclerViewAdapter) recyclerView.getAdapter();

        // Cleared first because loading appends; without this, each refresh would duplicate every
        // profile.
        userProfiles.clear();
        ArlSelectUserProfilePresenter.loadUserProfileArrayList(userProfiles, this);

        adapter.refreshWith(userProfiles);
        scrollToSelectedPosition(adapter);
    }

    private void initializeAdapter() {
        checkForEmptyUserList();

        UserProfileRecyclerViewAdapter adapter = new UserProfileRecyclerViewAdapter(this.userProfiles,
                this,
                new UserProfileRecyclerViewAdapter.OnUserProfileClickListener() {
                    @Override
                    public void onUserProfileItemClick(ArlUserProfileListViewModel userProfileListViewModel,
                                                       final UserProfileRecyclerViewAdapter.UserProfileViewHolder holder) {

                        try {
                            // Pointing the presenter at this list makes it clear the active flags
                            // on these same objects and save all of them. Example: A is active, B
                            // is inactive and B is clicked; A becomes inactive, B active, and [A,
                            // B] is written with B as the only active profile.
                            presenter.setUserProfiles(userProfiles);
                            presenter.onUserProfileItemClick(userProfileListViewModel);

                            // A known calling activity gets RESULT_OK when this screen finishes;
                            // otherwise the next activity from meta-data is started. Both paths
                            // record the selection first.
                            if (previousActivityClassName != null){
                                navigateToPreviousActivity(previousActivityClassName);
                            } else {
                                navigateToSelectDepot();
                            }
                            ArlSelectUserProfileActivity.this.finish();

                        } catch (Exception e) {
                            // Reached for a null profile or any exception while saving or
                            // navigating; the activity stays open and shows an error toast.
                            logger.error("Cannot select user profile. Exception:", e);
                            Toast.makeText(ArlSelectUserProfileActivity.this, R.string.select_user_profile_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onUserProfileDeleteClick(UserProfileRecyclerViewAdapter.UserProfileViewHolder holder, int removedPosition) {
                        // Saves the field list as it stands and updates the empty message; the
                        // saved list lacks the removed profile only if the adapter has already
                        // taken it out of this same list.
                        presenter.saveUserProfileArrayList(userProfiles);
                        checkForEmptyUserList();
                    }

                    @Override
                    public void onUserProfileEditClick(UserProfileRecyclerViewAdapter.UserProfileViewHolder holder, String userProfileName, String userProfileNameId) {
                        // Opens the edit screen in edit mode with the profile's name and ID,
                        // without finishing this one.
                        sendUserProfileIntent(userProfileName, userProfileNameId);
                    }
                });

        recyclerView.setAdapter(adapter);
        scrollToSelectedPosition(adapter);
    }

    private void checkForEmptyUserList(){
        if (userProfiles.isEmpty()) {
            this.emptyMessageTextView.setVisibility(View.VISIBLE);
            this.recyclerView.setVisibility(View.GONE);
        } else {
            this.emptyMessageTextView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void sendUserProfileIntent(String userName, String userNameID) {
        Intent intent = new Intent(this, ArlEditUserProfileActivity.class);

        intent.putExtra(ArlEditUserProfileActivity.USER_NAME, userName);
        intent.putExtra(ArlEditUserProfileActivity.USER_NAME_ID, userNameID);
        intent.putExtra(ArlEditUserProfileActivity.IS_EDIT_INTENT,true);

        startActivity(intent);
    }

    private void scrollToSelectedPosition(UserProfileRecyclerViewAdapter adapter) {
        this.recyclerView.scrollToPosition(adapter.getPositionOfActiveUserProfile());
    }

    public void navigateToSelectDepot() {
        // Marks the selection before the next screen starts; the click handler then finishes this
        // activity.
        selectUser();
        startActivity(nextActivityIntent);
        overridePendingTransition(R.anim.arl_fade_out_activity, R.anim.arl_fade_in_activity);
    }

    public void navigateToPreviousActivity(String previousActivityClassName) throws ClassNotFoundException {
        selectUser();
        // The caller gets the result when this screen finishes.
        setResult(RESULT_OK);
    }

    public void onAddUserClick(View v) {
        // Opens the edit screen with no extras, so it starts in add mode.
        openActivity(ArlEditUserProfileActivity.class);
    }

    public void openActivity(Class<?> activityClass) {
        Intent intent = new Intent(this, activityClass);
        ArlSelectUserProfileActivity.this.startActivity(intent);
        ArlSelectUserProfileActivity.this.overridePendingTransition(R.anim.arl_fade_out, R.anim.arl_fade_in);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press first reloads the list from storage, so the active-flag check sees
        // profiles changed in other screens. For back with no active profile, the method returns
        // before super.onKeyDown, so the default back handling is skipped and a toast asks the
        // user to choose. Other keys, and back with an active profile, go to super.
        refreshAdapter();

        if ((keyCode == KeyEvent.KEYCODE_BACK) && (!presenter.isActiveUserExist(userProfiles))) {
            Toast.makeText(this, "Please select or create user", Toast.LENGTH_LONG).show();

            return false;
        }

        return super.onKeyDown(keyCode, event);
    }
}
