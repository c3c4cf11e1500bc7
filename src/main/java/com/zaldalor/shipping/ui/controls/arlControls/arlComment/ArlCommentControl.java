/*
 * Shows the comment icon for a list of comments: refreshCommentImage passes the number of comments
 * to setFullImage, and the list is saved to and restored from a Bundle as a parcelable array list
 * under one key.
 */
package com.zaldalor.shipping.ui.controls.arlControls.arlComment;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.activities.arlComments.CommentItem;

import java.util.ArrayList;

/**
 * The comment icon of an item: its value is the item's comments, and the icon shows full while
 * there is at least one.
 */
public class ArlCommentControl extends ArlComment<ArrayList<CommentItem>> {
    private static final String VALUE_NAME = "value";

    private CommentParameters commentParameters;

    public ArlCommentControl(Context context) {
        super(context);
    }

    public ArlCommentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArlCommentControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCommentParameters(CommentParameters commentParameters) {
        this.commentParameters = commentParameters;
    }

    @Override
    public void initializeLayout(Context context) {
        inflate(context, R.layout.arl_comment_control, this);
    }

    @Override
    public void refreshCommentImage() {
        // A null list counts as zero comments, the same as an empty one.
        this.setFullImage(this.value == null ? 0 : this.value.size());
    }

    @Override
    protected ArrayList<CommentItem> getValueFromBundle(Bundle bundle) {
        // Gives null when nothing was saved under the key.
        return bundle.getParcelableArrayList(VALUE_NAME);
    }

    @Override
    protected void saveValueIntoBundle(Bundle bundle) {
        // A null list is saved as null and read back as null.
        bundle.putParcelableArrayList(VALUE_NAME, this.value);
    }
}
