package com.zaldalor.shipping.ui.controls.adapters;

/**
 * A listener handed to ArlCardsAdapter.setCardFieldsListListener; the adapter only keeps it.
 */
public interface ArlCardListListener {
}
