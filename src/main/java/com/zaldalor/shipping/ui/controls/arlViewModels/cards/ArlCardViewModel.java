/*
 * Holds one card's data in read-only fields set once in the constructor, and exposes the comment
 * configuration and comments through ArlItemViewModel. The value is a plain Object, so the same
 * type carries the value of either kind of card.
 */
package com.zaldalor.shipping.ui.controls.arlViewModels.cards;

import com.zaldalor.shipping.ui.controls.ArlFieldType;
import com.zaldalor.shipping.ui.controls.activities.arlComments.CommentItem;
import com.zaldalor.shipping.ui.controls.arlControls.arlComment.CommentParameters;
import com.zaldalor.shipping.ui.controls.arlViewModels.ArlItemViewModel;

import java.util.List;

/**
 * One card of a cards list: its key, its type (image or check box), its value and its comments.
 */
public class ArlCardViewModel implements ArlItemViewModel {
    private final String key;
    private final ArlFieldType fieldType;
    /**
     * Nothing here ties the value's type to fieldType.
     */
    private final Object value;
    private final CommentParameters commentParameters;
    private final List<CommentItem> commentItems;

    public ArlCardViewModel(String key, ArlFieldType fieldType, Object value, CommentParameters commentParameters, List<CommentItem> commentItems) {
        this.key = key;
        this.fieldType = fieldType;
        this.value = value;
        this.commentParameters = commentParameters;
        // The list itself is kept, not copied, so later changes to the caller's list show through
        // getCommentItems.
        this.commentItems = commentItems;
    }

    public String getKey() {
        return key;
    }

    public ArlFieldType getFieldType() {
        return fieldType;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public CommentParameters getCommentParameters() {
        return commentParameters;
    }

    @Override
    public List<CommentItem> getCommentItems() {
        return commentItems;
    }
}
