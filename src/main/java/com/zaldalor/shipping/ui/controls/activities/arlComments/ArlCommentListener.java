package com.zaldalor.shipping.ui.controls.activities.arlComments;

/**
 * Listener for an item's comments; adapters only hold it.
 */
public interface ArlCommentListener {
}
