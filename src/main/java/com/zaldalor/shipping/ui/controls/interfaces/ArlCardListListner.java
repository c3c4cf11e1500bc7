package com.zaldalor.shipping.ui.controls.interfaces;

/**
 * What a cards list reports: a changed card value, a tap on the add button, on a card or on a
 * card's remove button.
 */
public interface ArlCardListListner {
    /**
     * The card's value before and after the change.
     */
    void onChangeItem(Object previous, Object current);

    void onClickAddItem();

    /**
     * The card is passed as Object, so the receiver has to cast it.
     */
    void onClickRemoveItem(Object card);

    void onClickItem(Object card);
}
