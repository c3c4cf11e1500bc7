package arl.terminal.marinelogger;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.ArlSelectUserProfileActivity;

/**
 * The app's main screen, opened after a user profile is selected: it shows the active user's
 * initials; tapping them opens the profile list, which returns here.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Back from the profile list: the initials are read when the view is made.
        recreate();
    }

    public void onChangeUserProfileClick(View v) {
        startActivityForResult(new Intent(this, ArlSelectUserProfileActivity.class),
                ArlSelectUserProfileActivity.REDIRECT_TO_SELECT_USER_REQUEST);
    }
}
