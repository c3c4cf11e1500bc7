package com.zaldalor.shipping.ui.controls.arlViewModels;

import com.zaldalor.shipping.ui.controls.activities.arlComments.CommentItem;
import com.zaldalor.shipping.ui.controls.arlControls.arlComment.CommentParameters;

import java.util.List;

/**
 * An item that can carry comments: their configuration and the comments entered.
 */
public interface ArlItemViewModel {
    /**
     * How comments are set up for this item.
     */
    CommentParameters getCommentParameters();

    /**
     * The comments entered for this item.
     */
    List<CommentItem> getCommentItems();
}
