package com.zaldalor.shipping.ui.controls.activities.arlComments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.ArlFieldType;
import com.zaldalor.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ArlAddCommentActivityTest {

    private static ArlFieldViewModel field(String key, ArlFieldType type, boolean fullPlace) {
        ArlFieldViewModel field = new ArlFieldViewModel(key, type, fullPlace);
        field.setLabel(key + " label");
        return field;
    }

    private ArlAddCommentActivity start() {
        ArrayList<ArlFieldViewModel> fields = new ArrayList<>(List.of(
                field("notes", ArlFieldType.arlTextAreaField, false),
                field("ship", ArlFieldType.arlCheckBoxCard, true),
                field("berth", ArlFieldType.arlCheckBoxCard, false)));
        Intent intent = new Intent().putParcelableArrayListExtra("commentConfigurationExtra", fields);
        return Robolectric.buildActivity(ArlAddCommentActivity.class, intent).setup().get();
    }

    private static List<ArlFieldViewModel> save(Activity activity) {
        activity.findViewById(R.id.save_comment_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        CommentItem item = data.getParcelableExtra(ArlAddCommentActivity.COMMENT_ITEM_EXTRA);
        return item.getFields();
    }

    @Test
    public void typedValuesComeBackInTheCommentItem() {
        ArlAddCommentActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.arl_fields_recycler_view);
        GridLayoutManager grid = (GridLayoutManager) list.getLayoutManager();
        assertEquals(2, grid.getSpanCount());
        assertEquals(3, list.getChildCount());
        int[] spans = {2, 2, 1};
        for (int i = 0; i < 3; i++)
            assertEquals(spans[i], ((GridLayoutManager.LayoutParams) list.getChildAt(i).getLayoutParams()).getSpanSize());
        assertEquals(list.getChildAt(0).getWidth(), list.getChildAt(1).getWidth());
        assertEquals(list.getChildAt(0).getLeft(), list.getChildAt(2).getLeft());
        assertEquals(true, list.getChildAt(2).getWidth() < list.getChildAt(0).getWidth() / 2);
        String[] typed = {"Hatch 3 damaged", "MV Aurora", "B7"};
        for (int i = 0; i < 3; i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.arl_field_label);
            TextView value = list.getChildAt(i).findViewById(R.id.arl_field_value);
            assertEquals(new String[]{"notes", "ship", "berth"}[i] + " label", label.getText().toString());
            value.setText(typed[i]);
        }

        List<ArlFieldViewModel> fields = save(activity);
        assertEquals(3, fields.size());
        for (int i = 0; i < 3; i++)
            assertEquals(typed[i], fields.get(i).getValue());
        assertEquals("berth", fields.get(2).getKey());
        assertEquals(ArlFieldType.arlTextAreaField, fields.get(0).getFieldType());
        assertEquals(true, fields.get(1).getFullPlace());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void savingWithNothingTypedGivesEmptyValues() {
        List<ArlFieldViewModel> fields = save(start());
        assertEquals(3, fields.size());
        for (ArlFieldViewModel field : fields)
            assertNull(field.getValue());
    }
}
