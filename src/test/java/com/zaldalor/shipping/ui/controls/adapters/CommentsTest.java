/*
 * Robolectric tests for the comment data types and the helpers that gather comments. CommentItem
 * and CommentParameters are sent through a Parcel and must read back to objects that write the
 * same bytes again. ArlFieldsAdapter's getCommentParameters is checked to return the item's own
 * parameters after filling them with the item's comments. ArlAddCommentFragment's
 * createMapArlListValues is checked to key the fields by key, where a later duplicate replaces the
 * earlier one.
 */
package com.zaldalor.shipping.ui.controls.adapters;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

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
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * Builds a text-area field whose label is derived from the key and whose value is set
     * directly.
     */
    private static ArlFieldViewModel field(String key, boolean fullPlace, String value) {
        ArlFieldViewModel field = new ArlFieldViewModel(key, ArlFieldType.arlTextAreaField, fullPlace);
        field.setLabel(key + " label");
        field.setValue(value);
        return field;
    }

    /**
     * Writes the object into a fresh Parcel and returns its raw bytes, then recycles the Parcel.
     */
    private static byte[] bytes(Parcelable object) {
        Parcel parcel = Parcel.obtain();
        object.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel.recycle();
        return bytes;
    }

    private static <T extends Parcelable> T throughParcel(T object, Parcelable.Creator<T> creator) {
        byte[] bytes = bytes(object);
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        // The read position must go back to the start after unmarshall, or createFromParcel would
        // read from the end of the data.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // The copy must write exactly the bytes the original wrote, so every written field
        // survives the round trip.
        assertArrayEquals(bytes, bytes(copy));
        return copy;
    }

    @Test
    public void commentsCrossAParcelUnchanged() {
        CommentItem comment = new CommentItem(new ArrayList<>(List.of(
                field("notes", false, "Hatch 3 damaged"), field("ship", true, ""))));
        assertEquals("Hatch 3 damaged", throughParcel(comment, CommentItem.CREATOR).getFields().get(0).getValue());

        CommentParameters parameters = new CommentParameters(false, true,
                List.of(field("notes", false, null)), List.of(comment, new CommentItem()));
        assertEquals(2, throughParcel(parameters, CommentParameters.CREATOR).getValue().size());
    }

    @Test
    public void baseAdapterFillsTheParametersWithTheItemsComments() {
        ArlFieldsAdapter adapter = new ArlFieldsAdapter(RuntimeEnvironment.getApplication(), null);
        CommentParameters parameters = new CommentParameters(true, false, List.of());
        List<CommentItem> comments = List.of(new CommentItem(), new CommentItem());

        // The same parameters object comes back, now holding the item's comments as its value.
        assertSame(parameters, adapter.getCommentParameters(item(parameters, comments)));
        assertEquals(comments, parameters.getValue());
        assertNull(adapter.getCommentParameters(null));
        // Both a null item and an item without parameters give null.
        assertNull(adapter.getCommentParameters(item(null, comments)));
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
    public void aLaterFieldWithTheSameKeyReplacesTheEarlierInItsPlace() {
        ArrayList<ArlFieldViewModel> fields = new ArrayList<>(List.of(
                field("a", false, "1"), field("b", false, "2"), field("a", false, "3")));
        Map<String, ArlFieldViewModel> map = new ArlAddCommentFragment().createMapArlListValues(fields);

        // Keys keep the position where they first appear, but the stored field is the last one
        // with that key.
        assertEquals(List.of("a", "b"), new ArrayList<>(map.keySet()));
        assertSame(fields.get(2), map.get("a"));
    }
}
