/*
 * Checks DataBinderMapperImpl under Robolectric. Each layout tag of the form layout/<name>_0 must
 * map to the resource id of that layout, and each variable id must map to its name. getDataBinder
 * must pick the binding class by layout id, but only when the view's tag belongs to that layout;
 * views are inflated without a parent.
 */
package androidx.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import arl.terminal.marinelogger.databinding.HistoryMilestoneItemExpandedBindingImpl;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.general.uicontrols.databinding.ArlActivityPairBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DataBinderMapper mapper = new DataBinderMapperImpl();

    private View inflate(int layoutId) {
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    @Test
    public void resolvesEachLayoutTagAndVariableId() {
        String[] layouts = {"arl_activity_about", "arl_activity_comments", "arl_activity_edit_user_profile",
                "arl_activity_initial_sync", "arl_activity_new_pair", "arl_activity_pair",
                "arl_activity_select_user_profile", "history_milestone_item_expanded"};
        for (String layout : layouts) {
            int id = mapper.getLayoutId("layout/" + layout + "_0");
            assertEquals(layout, context.getResources().getResourceEntryName(id));
        }
        // A variant suffix the mapper does not know, _1 here, gives 0 instead of an id.
        assertEquals(0, mapper.getLayoutId("layout/arl_activity_about_1"));

        // Variable ids are the positions in this array, starting with _all at 0.
        String[] variables = {"_all", "arlAboutViewModel", "arlInitialSyncViewModel", "arlPairViewModel",
                "arlUserProfileScreenViewModel", "viewModel"};
        for (int id = 0; id < variables.length; id++) {
            assertEquals(variables[id], mapper.convertBrIdToString(id));
        }
        // The first id past the last name gives null.
        assertNull(mapper.convertBrIdToString(variables.length));
    }

    @Test
    public void bindsAViewByItsLayoutTagAndRefusesAnotherVariant() {
        int history = arl.terminal.marinelogger.R.layout.history_milestone_item_expanded;
        assertTrue(mapper.getDataBinder(null, inflate(R.layout.arl_activity_pair), R.layout.arl_activity_pair)
                instanceof ArlActivityPairBindingImpl);
        assertTrue(mapper.getDataBinder(null, inflate(history), history) instanceof HistoryMilestoneItemExpandedBindingImpl);

        View pair = inflate(R.layout.arl_activity_pair);
        // A tag from another configuration of the same layout is refused with
        // IllegalArgumentException.
        pair.setTag("layout-land/arl_activity_pair_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, pair, R.layout.arl_activity_pair));
        View item = inflate(history);
        // A tag naming a different layout from the id passed is refused with
        // IllegalArgumentException too.
        item.setTag("layout/arl_activity_pair_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, item, history));

        // With no tag at all the call still fails, checked only as a RuntimeException.
        item.setTag(null);
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, item, history));
        // A layout id the mapper has no binding for gives null instead of throwing.
        assertNull(mapper.getDataBinder(null, inflate(R.layout.arl_activity_pair), R.layout.abc_action_menu_layout));
    }
}
