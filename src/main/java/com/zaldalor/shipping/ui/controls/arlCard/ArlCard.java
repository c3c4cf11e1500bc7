/*
 * Shows one card of a cards list either as an image or as a check box, chosen once from the
 * cardType XML attribute before the layout is set up. The card's value drives the view:
 * refreshValueTextView shows a Bitmap with the add button hidden, or the check box's state.
 * saveValueIntoBundle and getValueFromBundle keep a Boolean or Parcelable value under one key. A
 * tap on the card either toggles a check-box value or goes to the card-click listener with the
 * card type, and a tap on the remove button goes to the remove listener; with no listener set,
 * such a tap does nothing.
 */
package com.zaldalor.shipping.ui.controls.arlCard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.ArlFieldType;
import com.zaldalor.shipping.ui.controls.arlControls.arlComment.ArlCommentControl;
import com.zaldalor.shipping.ui.controls.arlField.ArlField;

/**
 * A card of a cards list, of the type its layout gives: an image card shows its value (a Bitmap)
 * and has a remove button; a check-box card's value is its checked state, turned over by a tap.
 */
public class ArlCard extends ArlField<Object> {
    /**
     * Bundle key for the value; one key serves both a Boolean and a Parcelable, since only one of
     * them is ever saved.
     */
    private static final String VALUE_NAME = "value";

    // Set before the base class inflates the layout, so no field here has an initializer.
    private ArlFieldType cardType;
    private OnCardClickListener onCardClickListener;
    private OnRemoveCardClickListener onRemoveCardClickListener;

    public ArlCard(Context context) {
        super(context);
    }

    public ArlCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArlCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initialize(Context context, AttributeSet attrs) {
        // Without attributes, or without cardType among them, the card is an image card.
        int cardTypeValue = ArlFieldType.arlImageCard.getValue();
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArlCard);
            cardTypeValue = typedArray.getInt(R.styleable.ArlCard_cardType, cardTypeValue);
            typedArray.recycle();
        }
        this.cardType = ArlFieldType.valueOf(cardTypeValue);
        // cardType is assigned before super.initialize is called, so code reached from there
        // already sees the card's type.
        super.initialize(context, attrs);
    }

    @Override
    public void initializeLayout(Context context) {
        this.setOrientation(VERTICAL);
        inflate(context, R.layout.arl_card, this);
        // Only a check-box card shows its check box; the image view and add button are left to
        // refreshValueTextView.
        this.getCheckBox().setVisibility(this.cardType == ArlFieldType.arlCheckBoxCard ? VISIBLE : GONE);
        // The whole card takes taps, and onCardClick decides whether a tap toggles the value or
        // goes to the listener.
        this.setOnClickListener(this::onCardClick);
        this.getRemoveButton().setOnClickListener(this::onRemoveClick);
        // Draws the current value straight away, so the card shows the right image or check state
        // as soon as it is inflated.
        this.refreshValueTextView();
    }

    public ArlFieldType getCardType() {
        return this.cardType;
    }

    public ArlCommentControl getArlCommentControl() {
        return this.findViewById(R.id.arl_card_comment_control);
    }

    public void setRemoveEnabled(boolean isRemoveEnabled) {
        // The remove button shows only when removal is enabled and the card is an image card, so a
        // check-box card never shows it, whatever is passed.
        this.getRemoveButton().setVisibility(isRemoveEnabled && this.cardType == ArlFieldType.arlImageCard ? VISIBLE : GONE);
    }

    public void setOnCardClickListener(OnCardClickListener onCardClickListener) {
        this.onCardClickListener = onCardClickListener;
    }

    public void setOnRemoveCardClickListener(OnRemoveCardClickListener onRemoveCardClickListener) {
        this.onRemoveCardClickListener = onRemoveCardClickListener;
    }

    private void onCardClick(View view) {
        // A check-box card handles the tap itself and never calls the card-click listener: null or
        // false becomes true, and true becomes false.
        if (this.cardType == ArlFieldType.arlCheckBoxCard)
            this.setValue(!Boolean.TRUE.equals(this.value));
        else if (this.onCardClickListener != null)
            this.onCardClickListener.onCardClick(new OnCardClickListener.EventArgs(this, view, this.cardType));
    }

    private void onRemoveClick(View view) {
        // With no listener set, a tap on the remove button does nothing.
        if (this.onRemoveCardClickListener != null)
            this.onRemoveCardClickListener.onRemoveCardClick(new OnRemoveCardClickListener.EventArgs(this, view));
    }

    @Override
    protected void refreshValueTextView() {
        if (this.cardType == ArlFieldType.arlCheckBoxCard) {
            // Only Boolean.TRUE checks the box; null or any other value leaves it unchecked.
            this.getCheckBox().setChecked(Boolean.TRUE.equals(this.value));
            return;
        }
        // Any value that is not a Bitmap, null included, counts as no image: the image view is
        // emptied and hidden, and the add button shows instead.
        boolean hasImage = this.value instanceof Bitmap;
        ImageView imageView = this.findViewById(R.id.arl_card_image);
        imageView.setImageBitmap(hasImage ? (Bitmap) this.value : null);
        imageView.setVisibility(hasImage ? VISIBLE : GONE);
        this.findViewById(R.id.add_button).setVisibility(hasImage ? GONE : VISIBLE);
    }

    @Override
    public Object getValueFromBundle(Bundle bundle) {
        // Reads back whatever saveValueIntoBundle stored under the key, or null when nothing was
        // stored.
        return bundle.get(VALUE_NAME);
    }

    @Override
    public void saveValueIntoBundle(Bundle bundle) {
        // Only a Boolean or a Parcelable (a Bitmap is one) is saved; for null or any other value
        // nothing is written, and the value comes back as null.
        if (this.value instanceof Boolean)
            bundle.putBoolean(VALUE_NAME, (Boolean) this.value);
        else if (this.value instanceof Parcelable)
            bundle.putParcelable(VALUE_NAME, (Parcelable) this.value);
    }

    @Override
    public Object getValueFromAttributes(TypedArray typedArray) {
        // A card takes no value from XML attributes, so it starts with a null value.
        return null;
    }

    @Override
    public boolean isValueEmpty() {
        // Only null counts as empty, so an unchecked card whose value is false is not empty.
        return this.value == null;
    }

    private CheckBox getCheckBox() {
        return this.findViewById(R.id.arl_card_check_box);
    }

    private ImageView getRemoveButton() {
        return this.findViewById(R.id.remove_button);
    }

    /**
     * Called for taps on cards other than check-box cards, with the card, the tapped view and the
     * card type.
     */
    public interface OnCardClickListener {
        void onCardClick(EventArgs eventArgs);

        class EventArgs {
            private final ArlCard card;
            private final View view;
            private final ArlFieldType type;

            EventArgs(ArlCard card, View view, ArlFieldType type) {
                this.card = card;
                this.view = view;
                this.type = type;
            }

            public ArlCard getCard() {
                return card;
            }

            public View getView() {
                return view;
            }

            public ArlFieldType getType() {
                return type;
            }
        }
    }

    /**
     * Called for taps on an image card's remove button, with the card and the button's view.
     */
    public interface OnRemoveCardClickListener {
        void onRemoveCardClick(EventArgs eventArgs);

        class EventArgs {
            private final ArlCard card;
            private final View view;

            EventArgs(ArlCard card, View view) {
                this.card = card;
                this.view = view;
            }

            public ArlCard getCard() {
                return card;
            }

            public View getView() {
                return view;
            }
        }
    }
}
