/*
 * Checks that the comment control's icon follows how many comments it holds and that its state
 * survives a save and restore of the view hierarchy. A control built in code sits in a
 * LinearLayout that becomes the content view of a Robolectric activity. Its icon and alpha are
 * read after each call to setEnabled or setValue. A second control with the same id is then
 * restored from the saved state.
 */
package com.zaldalor.shipping.ui.controls.arlControls.arlComment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Parcelable;
import android.util.SparseArray;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.activities.arlComments.CommentItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArlCommentControlTest {

    /**
     * Finds the icon inside the control by its layout id, so every check reads the same child
     * view.
     */
    private static ImageView icon(ArlCommentControl control) {
        return control.findViewById(R.id.arl_comment_image_view);
    }

    /**
     * Two drawables loaded from the same resource share one ConstantState, so comparing those
     * states by reference tells which resource the icon currently shows.
     */
    private static boolean shows(ArlCommentControl control, int drawableId) {
        return icon(control).getDrawable().getConstantState() == control.getResources().getDrawable(drawableId).getConstantState();
    }

    @Test
    public void iconFollowsTheCountAndStateSurvivesSaveAndRestore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        ArlCommentControl control = new ArlCommentControl(activity);
        // Hierarchy state is stored per view id, so without this id the save would record nothing
        // for the control; the restored control needs the same id.
        control.setId(R.id.arl_card_comment_control);
        root.addView(control);
        activity.setContentView(root);

        assertTrue(shows(control, R.drawable.ic_action_comment_empty));
        // Built in code, the control starts disabled and dimmed.
        assertEquals(0.3f, icon(control).getAlpha(), 0.001f);

        control.setEnabled(true);
        assertEquals(1f, icon(control).getAlpha(), 0.001f);
        // One CommentItem is enough to switch the icon to the full drawable, and an empty list
        // switches it back.
        control.setValue(new ArrayList<>(List.of(new CommentItem())));
        assertTrue(shows(control, R.drawable.ic_action_comment_full));
        control.setValue(new ArrayList<>());
        assertTrue(shows(control, R.drawable.ic_action_comment_empty));

        // Two items are set just before saving, so a size of 2 after restore shows that the list
        // itself was kept.
        control.setValue(new ArrayList<>(List.of(new CommentItem(), new CommentItem())));
        SparseArray<Parcelable> saved = new SparseArray<>();
        root.saveHierarchyState(saved);

        // The restored control is never attached to a window; calling restoreHierarchyState
        // directly on it is enough to bring back its value, its enabled state, its icon and its
        // full alpha.
        ArlCommentControl restored = new ArlCommentControl(activity);
        restored.setId(R.id.arl_card_comment_control);
        restored.restoreHierarchyState(saved);
        assertEquals(2, restored.getValue().size());
        assertTrue(restored.getEnabled());
        assertTrue(shows(restored, R.drawable.ic_action_comment_full));
        assertEquals(1f, icon(restored).getAlpha(), 0.001f);
    }
}
