/*
 * Inflates data-bound layouts under an AppCompat light theme. It checks that each binding copies
 * its view model's values into the views once executePendingBindings runs. A second model must
 * replace those values, and a null model must clear them. It also checks that the about screen's
 * licence arrives as styled text with no markup and that generated view fields match the views
 * found by id. Finally it checks that the history item binding accepts only the variable it
 * declares.
 */
package com.zaldalor.shipping.general.uicontrols.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import arl.terminal.marinelogger.databinding.HistoryMilestoneItemExpandedBinding;
import arl.terminal.marinelogger.domain.entities.Milestone;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.activities.about.ArlAboutViewModel;
import com.zaldalor.shipping.ui.controls.activities.initial.ArlInitialSyncViewModel;
import com.zaldalor.shipping.ui.controls.activities.pairing.ArlPairViewModel;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileScreenViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBoundLayoutsTest {

    /**
     * AppCompat widgets need an AppCompat theme on their context, so the application is wrapped in
     * one.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            androidx.appcompat.R.style.Theme_AppCompat_Light_DarkActionBar);

    private <T extends ViewDataBinding> T inflate(int layoutId) {
        // With a null parent and no attach, each binding root stands alone. The binding type is
        // inferred from the assignment, so a layout id whose binding has a different type fails
        // with a ClassCastException there.
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, null, false);
    }

    /**
     * Collects the shown text in argument order so a single list comparison covers all views.
     */
    private static List<String> texts(TextView... views) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views) {
            texts.add(view.getText().toString());
        }
        return texts;
    }

    @Test
    public void aboutShowsEachViewModelInTurnAndNullClearsIt() {
        ArlActivityAboutBinding binding = inflate(R.layout.arl_activity_about);
        TextView[] views = {binding.appName, binding.versionValue, binding.licensedTo, binding.scopeNameTitle,
                binding.scopeNameValue, binding.deviceNameValue, binding.userNameValue};

        // Two rounds with different values prove the views are replaced, not just set once. Each
        // logo is a ColorDrawable coloured from its round's string hash, so the two logos differ.
        for (String n : new String[]{"1", "2"}) {
            Drawable logo = new ColorDrawable(n.hashCode());
            binding.setArlAboutViewModel(new ArlAboutViewModel(logo, "App " + n, "2.40." + n, "Terminal " + n,
                    "Depot", "Quay " + n, "Device " + n, "User " + n, context.getResources()));
            // Bindings are applied lazily; executePendingBindings applies them now so the views
            // can be read.
            binding.executePendingBindings();

            assertSame(logo, binding.appLogo.getDrawable());
            assertEquals(Arrays.asList("App " + n, "2.40." + n, "Terminal " + n, "Depot", "Quay " + n,
                    "Device " + n, "User " + n), texts(views));
        }
        // The licence is read after both rounds. It must be a Spanned that starts with "Licence",
        // contains no '<', and carries exactly one StyleSpan.
        Spanned licence = (Spanned) binding.licenceTextHtml.getText();
        assertTrue(licence.toString().startsWith("Licence"));
        assertFalse(licence.toString().contains("<"));
        assertEquals(1, licence.getSpans(0, licence.length(), StyleSpan.class).length);

        // A null model must clear the logo, all seven text views and the licence.
        binding.setArlAboutViewModel(null);
        binding.executePendingBindings();
        assertNull(binding.appLogo.getDrawable());
        assertEquals(Arrays.asList("", "", "", "", "", "", ""), texts(views));
        assertEquals("", binding.licenceTextHtml.getText().toString());
    }

    @Test
    public void pairScreensShowLogoBackgroundAndDepotOfEachViewModel() {
        ArlActivityPairBinding pair = inflate(R.layout.arl_activity_pair);
        ArlActivityNewPairBinding newPair = inflate(R.layout.arl_activity_new_pair);

        // Rounds 0 and 1 use models; round 2 uses null. Both pair layouts share each model, and
        // each root's background must be the model's appBackground.
        for (int i = 0; i < 3; i++) {
            ArlPairViewModel model = i < 2
                    ? new ArlPairViewModel(new ColorDrawable(i), new ColorDrawable(10 + i), "Depot " + i) : null;
            pair.setArlPairViewModel(model);
            newPair.setArlPairViewModel(model);
            pair.executePendingBindings();
            newPair.executePendingBindings();

            assertSame(model == null ? null : model.appLogo, pair.syncCloud.getDrawable());
            assertSame(model == null ? null : model.appBackground, pair.getRoot().getBackground());
            assertSame(model == null ? null : model.appLogo, newPair.syncCloud.getDrawable());
            assertSame(model == null ? null : model.appBackground, newPair.getRoot().getBackground());
            // Only the new pair layout shows the depot name, and it is empty for the null model.
            assertEquals(model == null ? "" : "Depot " + i, newPair.pairedDepotNameTextview.getText().toString());
        }
    }

    @Test
    public void syncAndProfileScreensShowTheBackgroundOfEachViewModel() {
        ArlActivityInitialSyncBinding sync = inflate(R.layout.arl_activity_initial_sync);
        ArlActivityEditUserProfileBinding edit = inflate(R.layout.arl_activity_edit_user_profile);
        ArlActivitySelectUserProfileBinding select = inflate(R.layout.arl_activity_select_user_profile);

        // Two backgrounds followed by null go to all three screens, whose roots must show exactly
        // that drawable or none.
        for (Drawable background : new Drawable[]{new ColorDrawable(1), new ColorDrawable(2), null}) {
            sync.setArlInitialSyncViewModel(background == null ? null : new ArlInitialSyncViewModel(background));
            edit.setArlUserProfileScreenViewModel(background == null ? null : new ArlUserProfileScreenViewModel(background));
            select.setArlUserProfileScreenViewModel(background == null ? null : new ArlUserProfileScreenViewModel(background));
            for (ViewDataBinding binding : new ViewDataBinding[]{sync, edit, select}) {
                binding.executePendingBindings();
                assertSame(background, binding.getRoot().getBackground());
            }
        }
        // Generated camel-case fields must be the same views that findViewById returns for the
        // snake-case ids.
        assertSame(select.userProfileSelectionRecyclerView, select.getRoot().findViewById(R.id.user_profile_selection_RecyclerView));
        assertSame(edit.enterUserNameEditText, edit.getRoot().findViewById(R.id.enter_user_name_editText));
    }

    @Test
    public void historyItemHoldsItsMilestone() {
        HistoryMilestoneItemExpandedBinding binding = inflate(arl.terminal.marinelogger.R.layout.history_milestone_item_expanded);
        Milestone milestone = new Milestone();

        // setVariable returns true for the layout's own viewModel variable. It returns false for
        // arlPairViewModel, which this layout does not declare.
        assertTrue(binding.setVariable(arl.terminal.marinelogger.BR.viewModel, milestone));
        assertSame(milestone, binding.getViewModel());
        assertFalse(binding.setVariable(arl.terminal.marinelogger.BR.arlPairViewModel, milestone));

        binding.setViewModel(null);
        assertNull(binding.getViewModel());
    }
}
