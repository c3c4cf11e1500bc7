package com.zaldalor.shipping.ui.controls.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldalor.shipping.ui.controls.ArlFieldType;
import com.zaldalor.shipping.ui.controls.activities.arlComments.ArlAddCommentFragment;
import com.zaldalor.shipping.ui.controls.activities.arlComments.CommentItem;
import com.zaldalor.shipping.ui.controls.arlControls.arlComment.CommentParameters;
import com.zaldalor.shipping.ui.controls.arlViewModels.ArlItemViewModel;
import com.zaldalor.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    private static ArlFieldViewModel field(String key, ArlFieldType type, boolean fullPlace, String value) {
        ArlFieldViewModel field = new ArlFieldViewModel(key, type, fullPlace);
        field.setLabel(key + " label");
        field.setValue(value);
        return field;
    }

    private static <T extends Parcelable> T throughParcel(T object, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static void assertSameFields(List<ArlFieldViewModel> expected, List<ArlFieldViewModel> actual) {
        assertEquals(expected.size(), actual.size());
        for (int i = 0; i < expected.size(); i++) {
            ArlFieldViewModel e = expected.get(i), a = actual.get(i);
            assertEquals(e.getKey(), a.getKey());
            assertEquals(e.getFieldType(), a.getFieldType());
            assertEquals(e.getFullPlace(), a.getFullPlace());
            assertEquals(e.getLabel(), a.getLabel());
            assertEquals(e.getValue(), a.getValue());
        }
    }

    private static ArlItemViewModel item(CommentParameters parameters, List<CommentItem> comments) {
        return new ArlItemViewModel() {
            public CommentParameters getCommentParameters() {
                return parameters;
            }

            public List<CommentItem> getCommentItems() {
                return comments;
            }
        };
    }

    @Test
    public void commentsCrossAParcelUnchanged() {
        List<ArlFieldViewModel> configuration = List.of(
                field("notes", ArlFieldType.arlTextAreaField, false, null),
                field("ship", ArlFieldType.arlImageCard, true, null));
        CommentItem comment = new CommentItem(new ArrayList<>(List.of(
                field("notes", ArlFieldType.arlTextAreaField, false, "Hatch 3 damaged"),
                field("ship", ArlFieldType.arlImageCard, true, ""))));

        assertSameFields(comment.getFields(), throughParcel(comment, CommentItem.CREATOR).getFields());

        CommentParameters parameters = new CommentParameters(false, true, configuration, List.of(comment, new CommentItem()));
        CommentParameters copy = throughParcel(parameters, CommentParameters.CREATOR);
        assertFalse(copy.getEnableComment());
        assertTrue(copy.getHideComment());
        assertSameFields(configuration, copy.getCommentConfiguration());
        assertEquals(2, copy.getValue().size());
        assertSameFields(comment.getFields(), copy.getValue().get(0).getFields());
        assertTrue(copy.getValue().get(1).getFields().isEmpty());
    }

    @Test
    public void parametersWithoutCommentsComeBackEmpty() {
        CommentParameters parameters = new CommentParameters(true, false, List.of());
        CommentParameters copy = throughParcel(parameters, CommentParameters.CREATOR);
        assertTrue(copy.getEnableComment());
        assertTrue(copy.getValue().isEmpty());
        assertTrue(copy.isValueEmpty());
    }

    @Test
    public void baseAdapterFillsTheParametersWithTheItemsComments() {
        ArlFieldsAdapter adapter = new ArlFieldsAdapter(RuntimeEnvironment.getApplication(), null);
        CommentParameters parameters = new CommentParameters(true, false, List.of());
        List<CommentItem> comments = List.of(new CommentItem(), new CommentItem());

        assertSame(parameters, adapter.getCommentParameters(item(parameters, comments)));
        assertEquals(comments, parameters.getValue());
        assertFalse(parameters.isValueEmpty());

        assertNull(adapter.getCommentParameters(null));
        assertNull(adapter.getCommentParameters(item(null, comments)));
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void laterFieldWithTheSameKeyReplacesTheEarlierInItsPlace() {
        ArrayList<ArlFieldViewModel> fields = new ArrayList<>(List.of(
                field("a", ArlFieldType.arlTextAreaField, false, "1"),
                field("b", ArlFieldType.arlTextAreaField, false, "2"),
                field("a", ArlFieldType.arlTextAreaField, false, "3")));
        Map<String, ArlFieldViewModel> map = new ArlAddCommentFragment().createMapArlListValues(fields);

        assertEquals(List.of("a", "b"), new ArrayList<>(map.keySet()));
        assertSame(fields.get(2), map.get("a"));
        ArlFieldsAdapter adapter = new ArlFieldsAdapter(RuntimeEnvironment.getApplication(), (LinkedHashMap<String, ArlFieldViewModel>) map);
        assertEquals(2, adapter.getItemCount());
        assertSame(fields.get(1), adapter.getValueList().get(1));
        assertTrue(new ArlAddCommentFragment().createMapArlListValues(null).isEmpty());
    }
}
