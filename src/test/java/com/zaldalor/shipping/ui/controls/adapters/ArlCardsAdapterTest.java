/*
 * Robolectric tests for ArlCardsAdapter, which shows a LinkedHashMap of card view models in a
 * RecyclerView and can add an add-card row after them. The show helper builds the adapter from
 * three switches: enabled, add and remove. It hooks in a listener that records every callback, in
 * order, in calls, then lays the list out at a fixed size so every row exists as a child. The
 * tests check the rows and buttons shown for each switch and card type, the callbacks that clicks
 * produce, the comment icon, save and restore of card values, and which value changes set
 * dataChanged.
 */
package com.zaldalor.shipping.ui.controls.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.ArlFieldType;
import com.zaldalor.shipping.ui.controls.activities.arlComments.CommentItem;
import com.zaldalor.shipping.ui.controls.arlCard.ArlCard;
import com.zaldalor.shipping.ui.controls.arlControls.arlComment.CommentParameters;
import com.zaldalor.shipping.ui.controls.arlViewModels.cards.ArlCardViewModel;
import com.zaldalor.shipping.ui.controls.interfaces.ArlCardListListner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class ArlCardsAdapterTest {

    /**
     * Every listener callback is recorded here in order, so one assertion can check both which
     * events happened and their sequence.
     */
    private final List<Object> calls = new ArrayList<>();
    private final ArlCardListListner listener = new ArlCardListListner() {
        public void onChangeItem(Object previous, Object current) { calls.add(List.of("change", previous, current)); }
        public void onClickAddItem() { calls.add("add"); }
        public void onClickRemoveItem(Object card) { calls.add(List.of("remove", card)); }
        public void onClickItem(Object card) { calls.add(List.of("click", card)); }
    };

    /**
     * Builds a card holding the given number of empty comments, with comment parameters whose
     * field list is empty.
     */
    private static ArlCardViewModel card(String key, ArlFieldType type, Object value, int comments) {
        List<CommentItem> items = new ArrayList<>();
        for (int i = 0; i < comments; i++) items.add(new CommentItem());
        return new ArlCardViewModel(key, type, value, new CommentParameters(true, false, new ArrayList<>()), items);
    }

    private RecyclerView show(LinkedHashMap<String, ArlCardViewModel> cards, boolean enabled, boolean add, boolean remove) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ArlCardsAdapter adapter = new ArlCardsAdapter(activity, cards, enabled, add, remove);
        adapter.setCardListListener(listener);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An exact 480 by 3000 pixel size is large enough for the RecyclerView to create a child
        // for every row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list;
    }

    /**
     * The first image card has a bitmap and one comment, the second has no image and no comments,
     * and the third is an unchecked checkbox.
     */
    private static LinkedHashMap<String, ArlCardViewModel> threeCards() {
        LinkedHashMap<String, ArlCardViewModel> cards = new LinkedHashMap<>();
        cards.put("a", card("a", ArlFieldType.arlImageCard, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), 1));
        cards.put("b", card("b", ArlFieldType.arlImageCard, null, 0));
        cards.put("c", card("c", ArlFieldType.arlCheckBoxCard, false, 0));
        return cards;
    }

    private static ArlCard cardAt(RecyclerView list, int position) {
        return list.getChildAt(position).findViewById(R.id.arl_card);
    }

    private static boolean commentIconFull(ArlCard card) {
        ImageView icon = card.findViewById(R.id.arl_comment_image_view);
        // Drawables loaded from the same resource share a constant state, so comparing those
        // states tells whether the full comment icon is shown.
        return icon.getDrawable().getConstantState() == card.getResources().getDrawable(R.drawable.ic_action_comment_full).getConstantState();
    }

    @Test
    public void showsCardsAndReportsClicksChangesAndRemovals() {
        LinkedHashMap<String, ArlCardViewModel> cards = threeCards();
        RecyclerView list = show(cards, true, true, true);
        // Three cards plus the add row make four children.
        assertEquals(4, list.getChildCount());
        assertEquals(ArlFieldType.arlCheckBoxCard, cardAt(list, 2).getCardType());

        list.getChildAt(3).findViewById(R.id.add_button).performClick();
        ArlCard image = cardAt(list, 0);
        image.performClick();
        image.findViewById(R.id.remove_button).performClick();
        cardAt(list, 2).performClick();
        // Clicking the unchecked checkbox card reports a change from false to true.
        assertEquals(List.of("add", List.of("click", image), List.of("remove", image), List.of("change", false, true)), calls);

        // The card with one comment shows the full comment icon, and the card without comments
        // does not.
        assertTrue(commentIconFull(image));
        assertFalse(commentIconFull(cardAt(list, 1)));
        // The first card's view rebound to an item without comment parameters shows no comments.
        cards.put("a", new ArlCardViewModel("a", ArlFieldType.arlImageCard, null, null, null));
        ((ArlCardsAdapter) list.getAdapter()).onBindViewHolder((ArlBaseRecyclerViewAdapter.ViewHolder) list.findViewHolderForAdapterPosition(0), 0);
        assertFalse(commentIconFull(image));
    }

    @Test
    public void disabledAddButtonIsGreyAndDeadAndAnEmptyListShowsOnlyTheAddButton() {
        RecyclerView list = show(threeCards(), false, true, true);
        View addRow = list.getChildAt(3);
        // When the adapter is disabled, the add row is painted grey and neither its button nor its
        // text reports a click.
        assertEquals(list.getResources().getColor(R.color.arl_grey), ((ColorDrawable) addRow.getBackground()).getColor());
        addRow.findViewById(R.id.add_button).performClick();
        addRow.findViewById(R.id.add_text).performClick();
        assertTrue(calls.isEmpty());

        list = show(new LinkedHashMap<>(), true, true, true);
        // An empty map still shows the add row, and only then is its empty-list background
        // visible.
        assertEquals(1, list.getChildCount());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.background_empty_item).getVisibility());
        assertEquals(View.GONE, show(threeCards(), true, true, true).getChildAt(3).findViewById(R.id.background_empty_item).getVisibility());
    }

    @Test
    public void addAndRemoveButtonsFollowTheirSwitchesAndCardTypes() {
        RecyclerView list = show(threeCards(), true, false, false);
        // With add switched off there is no add row, only the three cards.
        assertEquals(3, list.getChildCount());
        assertEquals(View.GONE, cardAt(list, 0).findViewById(R.id.remove_button).getVisibility());

        list = show(threeCards(), true, true, true);
        assertEquals(View.VISIBLE, cardAt(list, 0).findViewById(R.id.remove_button).getVisibility());
        // The checkbox card hides its remove button even when remove is switched on.
        assertEquals(View.GONE, cardAt(list, 2).findViewById(R.id.remove_button).getVisibility());
        // An image card without an image shows the add placeholder instead.
        assertEquals(View.GONE, cardAt(list, 0).findViewById(R.id.add_button).getVisibility());
        assertEquals(View.VISIBLE, cardAt(list, 1).findViewById(R.id.add_button).getVisibility());
    }

    @Test
    public void cardValuesSurviveSaveAndRestore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap image = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // Each pair holds a card layout and a value of the type that card takes: a boolean for the
        // checkbox card and a bitmap for the image card.
        for (Object[] layoutAndValue : new Object[][]{{R.layout.arl_card_control_check_box_item, true}, {R.layout.arl_card_control_image_item, image}}) {
            View item = LayoutInflater.from(activity).inflate((int) layoutAndValue[0], null);
            ArlCard card = item.findViewById(R.id.arl_card);
            card.setValue(layoutAndValue[1]);
            SparseArray<Parcelable> saved = new SparseArray<>();
            // The value is saved with the view hierarchy state and must come back when that state
            // is restored into a newly inflated copy of the same layout.
            item.saveHierarchyState(saved);

            View restored = LayoutInflater.from(activity).inflate((int) layoutAndValue[0], null);
            restored.restoreHierarchyState(saved);
            assertEquals(layoutAndValue[1], ((ArlCard) restored.findViewById(R.id.arl_card)).getValue());
        }
    }

    @Test
    public void onlyRealChangesOfPlainValuesReachTheListener() {
        // The adapter is built with a null context and never shown, so only its value-change logic
        // runs.
        ArlCardsAdapter adapter = new ArlCardsAdapter(null, threeCards(), true, true, true);
        adapter.setCardListListener(listener);
        adapter.onCardValueChanged(true, null, null);
        adapter.onCardValueChanged(true, true, null);
        LinkedHashMap<String, Object> filled = new LinkedHashMap<>(Map.of("x", 1));
        adapter.onCardValueChanged(filled, new LinkedHashMap<>(), null);
        // None of the first three calls set dataChanged: a null or matching value, or a filled map
        // in the first argument with an empty one in the second.
        assertFalse(adapter.dataChanged);

        adapter.onCardValueChanged(new LinkedHashMap<>(), filled, null);
        // An empty map in the first argument with a filled one in the second sets dataChanged, yet
        // the listener is still not called.
        assertTrue(adapter.dataChanged);
        assertTrue(calls.isEmpty());
    }
}
