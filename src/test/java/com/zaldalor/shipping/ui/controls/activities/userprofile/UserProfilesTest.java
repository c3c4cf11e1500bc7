/*
 * Robolectric tests for the user profile screens: the selection list, the add and edit screen, the
 * toolbar initials view and the two presenters. Profiles are written and read through
 * ArlSelectUserProfilePresenter, and the store and stored helpers turn the saved list into a short
 * string in which the active name carries a trailing asterisk. Because the presenter keeps its
 * list in a static field, the @Before step empties it before every test. The list activity is
 * launched either from the launcher Intent with no caller, where selecting a profile starts the
 * next screen, or with a calling component, where it returns a result instead.
 */
package com.zaldalor.shipping.ui.controls.activities.userprofile;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import arl.terminal.marinelogger.MainActivity;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.activities.userprofile.presenter.editUserProfile.EditUserProfilePresenter;
import com.zaldalor.shipping.ui.controls.activities.userprofile.presenter.selectUserProfile.ArlSelectUserProfilePresenter;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.editUserProfile.ArlEditUserProfileActivity;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.ArlSelectUserProfileActivity;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.UserProfileRecyclerViewAdapter;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileListViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserProfilesTest {

    /**
     * The Robolectric application context, used for the package manager, string and colour
     * resources, and profile storage.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void resetSharedList() {
        // The presenter's list is static and outlives each test's application.
        new ArlSelectUserProfilePresenter().setUserProfiles(new ArrayList<>());
    }

    @Test
    public void launcherOpensEmptyListAndTheAddScreen() {
        // The launcher Intent opens the selection list, and with no stored profiles the list also
        // starts the add screen at once.
        ArlSelectUserProfileActivity list = launch();

        assertEquals(View.VISIBLE, list.findViewById(R.id.user_profile_selection_empty_TextVieW).getVisibility());
        assertEquals(View.GONE, rows(list).getVisibility());
        assertEquals(ArlEditUserProfileActivity.class.getName(), nextStarted(list));
    }

    @Test
    public void addStoresANewNameAndRefusesEmptyOrTakenNames() {
        // Stores two profiles with none active; the first argument of store is the name to mark
        // active.
        store(null, "Ann Lee", "Bob Ray");
        ActivityController<ArlSelectUserProfileActivity> list = launch(
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null);
        // The add button starts the edit screen, and the test builds that screen from the Intent
        // the list sent.
        list.get().findViewById(R.id.user_profile_selection_add_user_fab).performClick();
        Intent add = shadowOf(list.get()).getNextStartedActivity();
        ArlEditUserProfileActivity edit = Robolectric.buildActivity(ArlEditUserProfileActivity.class, add).setup().get();

        // A blank name is refused with a toast and nothing is stored.
        save(edit, "   ");
        assertEquals("Can not create empty user name.", ShadowToast.getTextOfLatestToast());
        // Names are compared without regard to case, so a differently cased copy of an existing
        // name is refused as taken.
        save(edit, "bob RAY");
        assertEquals("User already exist. Please change name.", ShadowToast.getTextOfLatestToast());
        assertEquals("Ann Lee,Bob Ray", stored());

        // Surrounding spaces are trimmed before the name is stored.
        save(edit, " Cy Dunn ");
        assertEquals("Ann Lee,Bob Ray,Cy Dunn", stored());
        // After a successful save the edit screen starts the selection list again.
        Intent back = shadowOf(edit).getNextStartedActivity();
        assertEquals(ArlSelectUserProfileActivity.class.getName(), back.getComponent().getClassName());
        // Passing that Intent to the already running list makes it reload and show all three
        // profiles.
        list.newIntent(back);
        assertEquals(3, rows(list.get()).getAdapter().getItemCount());
        // The same edit screen can save again afterwards, adding a fourth profile.
        save(edit, "Dee");
        assertEquals("Ann Lee,Bob Ray,Cy Dunn,Dee", stored());
    }

    @Test
    public void selectingARowMakesItAloneActiveAndOpensTheMainScreen() {
        store("Ann Lee", "Ann Lee", "Bob Ray");
        ArlSelectUserProfileActivity list = launch();
        // Clicking the second row makes that profile the only active one and, with no caller,
        // moves on to the main screen.
        row(list, 1).performClick();

        assertEquals("Ann Lee,Bob Ray*", stored());
        assertTrue(list.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted(list));
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        // The main screen's toolbar shows the active profile's initials.
        assertEquals("BR", initials(main));

        // The change-profile button starts the selection list for a result, using
        // REDIRECT_TO_SELECT_USER_REQUEST as the request code.
        main.findViewById(arl.terminal.marinelogger.R.id.main_change_user_profile).performClick();
        ShadowActivity.IntentForResult forResult = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(ArlSelectUserProfileActivity.REDIRECT_TO_SELECT_USER_REQUEST, forResult.requestCode);
        // Clears the record of started activities so the null check after the second selection
        // only reflects what the second list starts.
        shadowOf(main).clearNextStartedActivities();
        // Launched with the main screen as caller, the list answers with a result instead of
        // starting the next activity.
        ArlSelectUserProfileActivity again = launch(forResult.intent, main.getComponentName()).get();
        row(again, 0).performClick();
        assertEquals("Ann Lee*,Bob Ray", stored());
        // Back to the caller, not on to the next activity.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        // The main screen updates its initials only after the result is delivered and the main
        // looper has run the queued work.
        shadowOf(main).receiveResult(forResult.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("AL", initials(mainScreen.get()));
    }

    @Test
    public void withoutAUsableNextActivityTheListStillOpens() throws Exception {
        store(null, "Ann Lee");
        ActivityInfo info = app.getPackageManager().getActivityInfo(
                new ComponentName(app, ArlSelectUserProfileActivity.class), PackageManager.GET_META_DATA);
        // Covers both missing meta-data and a "nextActivity" entry naming a class that does not
        // exist; in either case the list must still open and show the stored profile.
        for (String next : new String[]{null, "no.such.Activity"}) {
            info.metaData = next == null ? null : new Bundle();
            if (next != null) info.metaData.putString("nextActivity", next);
            shadowOf(app.getPackageManager()).addOrUpdateActivity(info);
            assertEquals(1, rows(launch()).getAdapter().getItemCount());
        }
    }

    @Test
    public void editFromTheRowMenuRenamesThatProfileOnly() {
        store("Ann Lee", "Ann Lee", "Bob Ray");
        ArlSelectUserProfileActivity list = launch();
        // Opens the second row's popup menu and picks its first item, which opens the edit screen
        // for that profile.
        menu(list, 1, 0);
        ArlEditUserProfileActivity edit = Robolectric.buildActivity(ArlEditUserProfileActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        // The edit screen opens filled with the chosen name and with the edit title instead of the
        // add title.
        assertEquals("Bob Ray", ((EditText) edit.findViewById(R.id.enter_user_name_editText)).getText().toString());
        assertEquals(app.getString(R.string.title_edit_user_profile_activity), edit.getTitle().toString());
        save(edit, "Bob Roy");
        assertEquals("Ann Lee*,Bob Roy", stored());
        // Renaming keeps the stored ids, so the edit replaces the profile in place rather than
        // adding a new one.
        assertEquals(List.of("id0", "id1"), ids());
    }

    @Test
    public void deleteFromTheRowMenuRemovesTheProfile() {
        store("Bob Ray", "Ann Lee", "Bob Ray", "Cy Dunn");
        ArlSelectUserProfileActivity list = launch();
        // The second menu item on the first row deletes that profile; the active profile stays
        // active.
        menu(list, 0, 1);

        assertEquals("Bob Ray*,Cy Dunn", stored());
        assertEquals(2, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void backIsRefusedWithoutAnActiveProfile() {
        store(null, "Ann Lee", "Bob Ray");
        ArlSelectUserProfileActivity list = launch();
        // Back is sent as a full key press, down then up.
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        list.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));

        assertEquals("Please select or create user", ShadowToast.getTextOfLatestToast());
        // The list stays open while no profile is active.
        assertFalse(list.isFinishing());
    }

    @Test
    public void changeUserProfileShowsTheActiveInitialsOrAQuestionMark() {
        // With no profiles the toolbar view shows a question mark, and setUserProfileIconAndName
        // returns it after two leading spaces.
        assertEquals("?", initials(new ArlChangeUserProfile(app)));
        assertEquals("  ?", ArlChangeUserProfile.setUserProfileIconAndName(app).toString());
        store("Ann Lee", "Bob Ray", "Ann Lee");
        assertEquals("AL", initials(new ArlChangeUserProfile(app)));
    }

    @Test
    public void initialsRules() {
        // Initials take the first letters of the first two words, ignoring repeated spaces; a
        // single word gives its first two letters, and a one-letter name gives that letter.
        assertEquals("AL", ArlChangeUserProfile.extractInitials("Ann   Lee"));
        assertEquals("An", ArlChangeUserProfile.extractInitials("Ann"));
        assertEquals("A", ArlChangeUserProfile.extractInitials("A"));
        store(null, "Ann Lee");
        // With no active profile, getActiveUserName returns the no_active_user_name_or_empty
        // string resource.
        assertEquals(app.getString(R.string.no_active_user_name_or_empty), ArlChangeUserProfile.getActiveUserName(app));
        store("Ann Lee", "Ann Lee");
        assertEquals("Ann Lee", ArlChangeUserProfile.getActiveUserName(app));
    }

    @Test
    public void presenterRules() throws Exception {
        EditUserProfilePresenter edit = new EditUserProfilePresenter();
        edit.setContext(app);
        edit.setUserProfiles(new ArrayList<>(List.of(new ArlUserProfileListViewModel("a", "Ann"))));
        // A name only clashes with a profile that has a different id, so keeping one's own name,
        // in any case, is allowed.
        assertFalse(edit.isIdenticalUserName("a", "ANN"));
        assertTrue(edit.isIdenticalUserName("b", "ANN"));

        ArlSelectUserProfilePresenter select = new ArlSelectUserProfilePresenter();
        select.setContext(app);
        assertFalse(select.isActiveUserExist(new ArrayList<>()));
        // Clicking a null item throws, and the check after it shows nothing was saved.
        assertThrows(RuntimeException.class, () -> select.onUserProfileItemClick(null));
        assertNull(stored());
    }

    @Test
    public void rowsShowTheActiveProfileApart() {
        store("Bob Ray", "Ann Lee", "Bob Ray");
        RecyclerView rows = rows(launch());
        UserProfileRecyclerViewAdapter adapter = (UserProfileRecyclerViewAdapter) rows.getAdapter();

        // The adapter records the active row's position, and that row gets the dark green card
        // while the others stay white.
        assertEquals(1, adapter.getPositionOfActiveUserProfile());
        assertEquals(app.getColor(R.color.arl_white), card(rows, 0));
        assertEquals(app.getColor(R.color.arl_green_dark), card(rows, 1));
        assertEquals("BR", ((TextView) rows.getChildAt(1).findViewById(R.id.user_profile_list_item_initials)).getText().toString());
        adapter.refreshWith(new ArrayList<>(List.of(new ArlUserProfileListViewModel("a", "Ann"))));
        // Refreshing with a list that has no active profile leaves the recorded position unchanged
        // at 1.
        assertEquals(1, adapter.getPositionOfActiveUserProfile());
    }

    private ArlSelectUserProfileActivity launch() {
        return launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), null).get();
    }

    /**
     * The calling activity is set before setup, so the activity already has its caller, or none,
     * while it is created.
     */
    private static ActivityController<ArlSelectUserProfileActivity> launch(Intent intent, ComponentName caller) {
        ActivityController<ArlSelectUserProfileActivity> controller =
                Robolectric.buildActivity(ArlSelectUserProfileActivity.class, intent);
        shadowOf(controller.get()).setCallingActivity(caller);
        return controller.setup();
    }

    private static RecyclerView rows(Activity activity) {
        RecyclerView rows = activity.findViewById(R.id.user_profile_selection_RecyclerView);
        // A manual measure and layout makes the RecyclerView create its row views so tests can
        // reach them by position.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        return rows;
    }

    private static View row(Activity activity, int position) {
        return rows(activity).getChildAt(position);
    }

    private static void menu(Activity activity, int position, int item) {
        row(activity, position).findViewById(R.id.user_profile_list_item_menu).performClick();
        // The row menu is shown in a popup whose content is a ListView; clicking an item there
        // picks that menu entry.
        ListView items = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(null, item, item);
    }

    private static int card(RecyclerView rows, int position) {
        return ((CardView) rows.getChildAt(position)).getCardBackgroundColor().getDefaultColor();
    }

    private static String initials(Object screen) {
        // Accepts either an activity, searched from its decor view, or a view such as
        // ArlChangeUserProfile, searched directly.
        View view = screen instanceof Activity ? ((Activity) screen).getWindow().getDecorView() : (View) screen;
        return ((TextView) view.findViewById(R.id.user_profile_list_item_toolbar_initials)).getText().toString();
    }

    private static void save(ArlEditUserProfileActivity edit, String name) {
        ((EditText) edit.findViewById(R.id.enter_user_name_editText)).setText(name);
        edit.findViewById(R.id.save_user_profile_button).performClick();
    }

    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Ids follow list order as id0, id1 and so on, and a profile is active only if its name equals
     * the given name, so a null name leaves none active.
     */
    private void store(String active, String... names) {
        List<ArlUserProfileListViewModel> profiles = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            profiles.add(new ArlUserProfileListViewModel("id" + i, names[i]));
            profiles.get(i).setActive(names[i].equals(active));
        }
        ArlSelectUserProfilePresenter presenter = new ArlSelectUserProfilePresenter();
        presenter.setContext(app);
        presenter.saveUserProfileArrayList(profiles);
    }

    private List<ArlUserProfileListViewModel> load() {
        List<ArlUserProfileListViewModel> profiles = new ArrayList<>();
        ArlSelectUserProfilePresenter.loadUserProfileArrayList(profiles, app);
        return profiles;
    }

    private String stored() {
        List<String> names = new ArrayList<>();
        for (ArlUserProfileListViewModel profile : load()) {
            names.add(profile.getName() + (profile.isActive() ? "*" : ""));
        }
        // Returns null rather than an empty string when nothing is stored, which is what the
        // presenter test checks for.
        return names.isEmpty() ? null : String.join(",", names);
    }

    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        for (ArlUserProfileListViewModel profile : load()) {
            ids.add(profile.getId());
        }
        return ids;
    }
}
