/*
 * Stores a single user profile through the presenter, opens the app's launch activity, taps the
 * first row of its profile list, and returns the MainActivity built from the intent that tap
 * started.
 */
package arl.terminal.marinelogger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldalor.shipping.ui.controls.activities.userprofile.presenter.selectUserProfile.ArlSelectUserProfilePresenter;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.ArlSelectUserProfileActivity;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileListViewModel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Starts the app as a launcher would and picks the one stored profile, which opens the main screen. */
public final class MainScreens {

    private MainScreens() {
    }

    public static MainActivity startAs(String userName) {
        Context app = RuntimeEnvironment.getApplication();
        ArlSelectUserProfilePresenter presenter = new ArlSelectUserProfilePresenter();
        presenter.setContext(app);
        presenter.setUserProfiles(new ArrayList<>());
        presenter.saveUserProfileArrayList(List.of(new ArlUserProfileListViewModel("id", userName)));
        Activity profiles = Robolectric.buildActivity(ArlSelectUserProfileActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        RecyclerView rows = profiles.findViewById(com.zaldalor.shipping.general.uicontrols.R.id.user_profile_selection_RecyclerView);
        // A RecyclerView creates its rows only during layout, so without this size getChildAt(0)
        // would find no row.
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        // Robolectric records the started activity rather than starting it, so MainActivity is
        // built from that intent.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(profiles).getNextStartedActivity()).setup().get();
    }
}
