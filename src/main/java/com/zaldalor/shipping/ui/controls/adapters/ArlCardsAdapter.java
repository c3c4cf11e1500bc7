/*
 * Shows card view models in the map's order and, when adding is enabled, one extra add-button row
 * after the last card. Each card row's view type is its field type's value, and getLayoutId turns
 * that into a layout for image or check box cards. The add row instead uses its own layout id as
 * its view type. Binding passes the enabled and remove flags to each card and hooks its events to
 * the handlers here, which forward add, remove, click and change events to the ArlCardListListner
 * when one is set.
 */
package com.zaldalor.shipping.ui.controls.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.ArlFieldType;
import com.zaldalor.shipping.ui.controls.arlCard.ArlCard;
import com.zaldalor.shipping.ui.controls.arlViewModels.cards.ArlCardViewModel;
import com.zaldalor.shipping.ui.controls.interfaces.ArlCardListListner;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ArlCardsAdapter extends ArlBaseRecyclerViewAdapter<ArlCardViewModel> {

    protected int addButtonLayoutId = R.layout.item_card_add_button;
    protected int itemCardLayoutId = R.layout.item_card;
    protected Boolean isEnabled;
    private ArlCardListListener cardListListener;
    private ArlCardListListner listner;
    /**
     * Turns on the trailing add-button row; it changes getItemCount and which position counts as
     * the add row.
     */
    protected boolean isAddEnabled;
    protected boolean isRemoveEnabled;
    /**
     * Holds the add-button view inflated last in initViewHolder; it is only set there.
     */
    protected View view;

    public ArlCardsAdapter(Context context, LinkedHashMap<String, ArlCardViewModel> values, Boolean isEnabled, boolean isAddEnabled, boolean isRemoveEnabled) {
        super(context, values);
        this.isEnabled = isEnabled;
        this.isAddEnabled = isAddEnabled;
        this.isRemoveEnabled = isRemoveEnabled;
    }

    public void setCardFieldsListListener(ArlCardListListener listner) {
        this.cardListListener = listner;
    }

    public void setCardListListener(ArlCardListListner listner) {
        this.listner = listner;
    }

    @Override
    protected int getLayoutId(int viewType) {
        // Turns the view type back into a field type. Only image and check box cards have a
        // layout; other types leave layoutId at -1.
        ArlFieldType cardType = ArlFieldType.valueOf(viewType);
        int layoutId = -1;

        switch (cardType) {
            case arlImageCard:
                layoutId = R.layout.arl_card_control_image_item;
                break;
            case arlCheckBoxCard:
                layoutId = R.layout.arl_card_control_check_box_item;
                break;
            default:
                break;
        }
        return layoutId;
    }

    @Override
    public ArlBaseRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        return initViewHolder(parent, viewType);
    }

    @Override
    protected ArlBaseRecyclerViewAdapter.ViewHolder initViewHolder(@NonNull final ViewGroup parent, int viewType) {
        ArlBaseRecyclerViewAdapter.ViewHolder vh;
        View view;
        // Matches because getItemViewType returns addButtonLayoutId for the add row, so a field
        // type whose value equalled that resource id would be taken for the add row.
        if (viewType == addButtonLayoutId) {
            // The add button's view is kept in the field; only the last inflated button is kept.
            this.view = LayoutInflater.from(parent.getContext()).inflate(addButtonLayoutId, parent, false);
            vh = new AddButtonViewHolder(this.view);
        } else {
            int layoutId = getLayoutId(viewType);
            view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
            vh = new ViewHolder(view);
        }
        return vh;
    }

    @Override
    protected void bindItemViewHolder(@NonNull final ArlBaseRecyclerViewAdapter.ViewHolder holder, int position) {
        // Show add button
        if (position == values.size() && isAddEnabled) {
            this.bindAddButtonViewHolder(holder);
        } else {
            // Builds a new list from the map on each bind to find the model at this position.
            ArlCardViewModel cardViewModel = new ArrayList<>(values.values()).get(position);

            if (cardViewModel != null) {
                // Handlers are set on each bind by card type and replace those from the holder's
                // earlier row. Image cards get click and remove handlers, check box cards get a
                // value-change handler, and other types get none.
                holder.key = cardViewModel.getKey();
                ViewHolder vh = (ViewHolder) holder;
                vh.arlCard.setEnabled(isEnabled);
                vh.arlCard.setRemoveEnabled(isRemoveEnabled);

                switch (vh.arlCard.getCardType()) {
                    case arlCheckBoxCard:
                        vh.arlCard.setOnValueChangedListener(args -> onCardValueChanged(args.getCurrent(), args.getPrevious(), args.getView()));
                        break;
                    case arlImageCard:
                        vh.arlCard.setOnCardClickListener(args -> onClickCard(args.getCard(), args.getView(),  args.getType()));
                        vh.arlCard.setOnRemoveCardClickListener(args -> onRemoveButtonClick(args.getCard(), args.getView()));
                        break;
                    default:
                        break;
                }

                vh.arlCard.setValue(cardViewModel.getValue());

                // Comments are applied whenever the card has a comment control, so a model without
                // parameters clears the comments a recycled card showed before.
                if (vh.arlCard.getArlCommentControl() != null) {
                    vh.arlCard.getArlCommentControl().setCommentParameters(cardViewModel.getCommentParameters());
                    vh.arlCard.getArlCommentControl().setValue((ArrayList) cardViewModel.getCommentItems());
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    protected void onCardValueChanged(Object current, Object previous, View arlCard) {
        // Does nothing unless both values exist and differ. A map value marks the data changed
        // only when the previous map had entries, and it never calls the listener; for example, a
        // previous empty map and a current one-entry map change nothing. Any other value marks the
        // change and passes previous and current to onChangeItem.
        if (previous != null && (current != null) && !current.equals(previous)) {
            if (LinkedHashMap.class.isAssignableFrom(previous.getClass())) {
                if (((LinkedHashMap) previous).size() > 0) {
                    dataChanged = true;
                }
            } else {
                dataChanged = true;
                listner.onChangeItem(previous, current);
            }
        }
    }

    private void bindAddButtonViewHolder(@NonNull final ArlBaseRecyclerViewAdapter.ViewHolder holder) {
        final AddButtonViewHolder vh = (AddButtonViewHolder) holder;

        // When enabled, the empty placeholder shows only when there are no cards, and both the
        // icon and the text start an add. When disabled, the background turns grey and the click
        // listeners are cleared so neither reacts.
        if (isEnabled) {
            if (values.size() == 0) {
                vh.emptyBackGroundItem.setVisibility(View.VISIBLE);
            } else {
                vh.emptyBackGroundItem.setVisibility(View.GONE);
            }

            vh.addButton.setOnClickListener(v -> onAddButtonClick(vh));
            vh.addText.setOnClickListener(v -> onAddButtonClick(vh));
            vh.itemView.setBackgroundResource(R.color.arl_white);
        } else {
            vh.itemView.setBackgroundResource(R.color.arl_grey);
            vh.addButton.setOnClickListener(null);
            vh.addText.setOnClickListener(null);
        }
    }


    @Override
    public int getItemCount() {
        // Gives one more row than the card count when adding is enabled; for example, 0 cards give
        // 1 row, the add button alone.
        int count = values != null ? values.size() : 0;
        return isAddEnabled ? count + 1 : count;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == values.size() && isAddEnabled) {
            return addButtonLayoutId;
        } else {
            // Uses the model's field type value, the same number that getLayoutId turns back into
            // a field type.
            return getCardViewModel(position).getFieldType().getValue();
        }
    }

    private ArlCardViewModel getCardViewModel(int position) {
        return getValue(position);
    }

    /**
     * Only stores the flag. Rows read it when they are bound, so rows already shown change only
     * after their next rebind.
     */
    public void setEnabled(boolean enable) {
        this.isEnabled = enable;
    }

    private void onAddButtonClick(AddButtonViewHolder vh) {
        // Ignores the holder and only signals the listener.
        invokeClickAddItemListener();
    }

    protected void invokeClickAddItemListener() {
        // Each invoke method does nothing when no ArlCardListListner has been set.
        if (listner == null) {
            return;
        }
        listner.onClickAddItem();
    }

    private void onRemoveButtonClick(Object card, View view) {
        invokeClickRemoveItemListener(card);
    }

    protected void invokeClickRemoveItemListener(Object card) {
        if (listner == null) {
            return;
        }
        listner.onClickRemoveItem(card);
    }

    protected void onClickCard(Object card, View view, ArlFieldType fieldType) {
        // Forwards only the card; the view and field type are dropped.
        invokeClickItemListener(card);
    }

    protected void invokeClickItemListener(Object card) {
        if (listner == null){
            return;
        }
        listner.onClickItem(card);
    }

    /**
     * Finds the card and its surrounding views in the inflated card layout. arlCard must be
     * present, because binding uses it on every card row.
     */
    public static class ViewHolder extends ArlBaseRecyclerViewAdapter.ViewHolder{
        ConstraintLayout item;
        View layoutItem;
        ArlCard arlCard;
        ImageView addItemButton;
        ImageView removeItemButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            arlCard = itemView.findViewById(R.id.arl_card);
            item = itemView.findViewById(R.id.arl_card_item);
            removeItemButton = itemView.findViewById(R.id.remove_button);
            layoutItem = itemView.findViewById(R.id.background_item);
            addItemButton = itemView.findViewById(R.id.add_button);
        }
    }

    /**
     * Holds the views of the add-button layout; emptyBackGroundItem is the placeholder shown when
     * there are no cards.
     */
    static class AddButtonViewHolder extends ArlBaseRecyclerViewAdapter.ViewHolder {
        View layoutItem;
        ImageView addButton;
        TextView addText;
        View emptyBackGroundItem;

        public AddButtonViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutItem = itemView.findViewById(R.id.background_item);
            addButton = itemView.findViewById(R.id.add_button);
            addText = itemView.findViewById(R.id.add_text);
            emptyBackGroundItem = itemView.findViewById(R.id.background_empty_item);
        }
    }
}
