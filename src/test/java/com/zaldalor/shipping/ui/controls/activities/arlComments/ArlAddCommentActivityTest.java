/*
 * Robolectric tests for the add-comment activity, driven through an Intent that carries a list of
 * field view models under "commentConfigurationExtra". Each test types into the field views of the
 * activity's recycler list, presses save and reads the CommentItem back from the result Intent.
 * The start helpers take the activity through setup, so its views exist before any lookup. save
 * checks that the activity finished with RESULT_OK before it hands back the fields. The last test
 * begins at the main screen, reuses the Intent that screen started for a result, and feeds the
 * comment activity's result back to it.
 */
package com.zaldalor.shipping.ui.controls.activities.arlComments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import arl.terminal.marinelogger.MainScreens;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.ArlFieldType;
import com.zaldalor.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ArlAddCommentActivityTest {

    /**
     * The label is set to the key so the test can compare each row's label text with the expected
     * key.
     */
    private static ArlFieldViewModel field(String key, ArlFieldType type, boolean full) {
        ArlFieldViewModel field = new ArlFieldViewModel(key, type, full);
        field.setLabel(key);
        return field;
    }

    private static Activity start(Intent intent) {
        return Robolectric.buildActivity(ArlAddCommentActivity.class, intent).setup().get();
    }

    private static Activity start() {
        // Gives two half-width checkbox cards and one text area, all flagged as not full width
        // except the middle one.
        return start(new Intent().putParcelableArrayListExtra("commentConfigurationExtra", new ArrayList<>(List.of(
                field("notes", ArlFieldType.arlTextAreaField, false),
                field("ship", ArlFieldType.arlCheckBoxCard, true),
                field("berth", ArlFieldType.arlCheckBoxCard, false)))));
    }

    private static List<ArlFieldViewModel> save(Activity activity) {
        // Clicking save must set the result and finish the activity, which the next two assertions
        // check before the result is read.
        activity.findViewById(R.id.save_comment_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // The saved comment comes back as a parcelable CommentItem stored under COMMENT_ITEM_EXTRA
        // in the result Intent.
        CommentItem item = shadowOf(activity).getResultIntent().getParcelableExtra(ArlAddCommentActivity.COMMENT_ITEM_EXTRA);
        return item.getFields();
    }

    @Test
    public void typedValuesComeBackInTheCommentItem() {
        Activity activity = start();
        RecyclerView list = activity.findViewById(R.id.arl_fields_recycler_view);
        assertEquals(3, list.getChildCount());
        String[] keys = {"notes", "ship", "berth"}, typed = {"Hatch 3 damaged", "MV Aurora", "B7"};
        // Expected grid spans: the text area takes both columns even though it is not flagged
        // full, the flagged checkbox takes both, and the unflagged checkbox takes one.
        int[] spans = {2, 2, 1};
        for (int i = 0; i < 3; i++) {
            assertEquals(spans[i], ((GridLayoutManager.LayoutParams) list.getChildAt(i).getLayoutParams()).getSpanSize());
            assertEquals(keys[i], ((TextView) list.getChildAt(i).findViewById(R.id.arl_field_label)).getText().toString());
            ((TextView) list.getChildAt(i).findViewById(R.id.arl_field_value)).setText(typed[i]);
        }
        // A one-span row must be narrower than half of a two-span row, which shows the span sizes
        // reach the actual layout.
        assertTrue(list.getChildAt(2).getWidth() < list.getChildAt(1).getWidth() / 2);

        List<ArlFieldViewModel> fields = save(activity);
        // Fields come back in the order they were configured, each holding the text typed into its
        // row.
        for (int i = 0; i < 3; i++) {
            assertEquals(keys[i], fields.get(i).getKey());
            assertEquals(typed[i], fields.get(i).getValue());
        }
    }

    @Test
    public void savingWithNothingTypedGivesEmptyValues() {
        // An untouched field yields a null value, not an empty string.
        for (ArlFieldViewModel field : save(start()))
            assertNull(field.getValue());
    }

    @Test
    public void fromTheAppsStartTheMainScreenShowsTheSavedComment() {
        Activity main = MainScreens.startAs("Ann Lee");
        main.findViewById(R.id.main_add_comment).performClick();
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        // The Intent the main screen sent is used as-is to start the comment activity, so the real
        // configuration the main screen builds is what gets tested.
        Activity comment = start(request.intent);
        ((TextView) comment.findViewById(R.id.arl_field_value)).setText("Hatch 3 damaged");
        save(comment);
        // Delivers the comment activity's result Intent to the main screen as the reply to its own
        // request, after which the screen should show the typed text.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(comment).getResultIntent());
        assertEquals("Hatch 3 damaged", ((TextView) main.findViewById(R.id.main_comment_value)).getText().toString());
    }
}
