/*
 * Holds a comment control's settings as a Parcelable: whether comments are enabled or hidden, a
 * list of field view models that configure the comment, and the list of comment items. The
 * constructors copy the given lists. A parcel holds an Object array with the two flags, then the
 * configuration list, then the item list, and the Parcel constructor reads them back in that same
 * order.
 */
package com.zaldalor.shipping.ui.controls.arlControls.arlComment;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldalor.shipping.ui.controls.activities.arlComments.CommentItem;
import com.zaldalor.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;

import java.util.ArrayList;
import java.util.List;

public class CommentParameters implements Parcelable {

    private boolean enableComment = true;
    private boolean hideComment = false;
    /**
     * Stays null after the three-argument constructor; isValueEmpty treats null and an empty list
     * alike.
     */
    private ArrayList<CommentItem> value;
    private ArrayList<ArlFieldViewModel> commentConfiguration = null;

    public CommentParameters(boolean enableComment, boolean hideComment, List<ArlFieldViewModel> commentConfiguration) {
        this.enableComment = enableComment;
        this.hideComment = hideComment;
        // Copying means later changes to the caller's list do not reach this object; the list
        // passed in must not be null.
        this.commentConfiguration = new ArrayList<>(commentConfiguration);
    }

    public CommentParameters(boolean enableComment, boolean hideComment, List<ArlFieldViewModel> commentConfiguration, List<CommentItem> value) {
        this(enableComment, hideComment, commentConfiguration);
        // Unlike setValue, this constructor copies the list directly, so it needs a non-null list.
        this.value = new ArrayList<>(value);
    }

    public CommentParameters(Parcel in) {
        // The first two slots are the boxed flags written by writeToParcel, in enable-then-hide
        // order.
        Object[] values = in.readArray(null);

        setEnableComment((Boolean) values[0]);
        setHideComment((Boolean) values[1]);
        commentConfiguration = new ArrayList<>();
        // Both lists are created here before readList fills them, so an unparcelled object never
        // holds null lists.
        in.readList(commentConfiguration, ArlFieldViewModel.class.getClassLoader());
        value = new ArrayList<>();
        in.readList(value, CommentItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<CommentParameters> CREATOR = new Parcelable.Creator<CommentParameters>() {
        public CommentParameters createFromParcel(Parcel in) {
            return new CommentParameters(in);
        }

        public CommentParameters[] newArray(int size) {
            return new CommentParameters[size];
        }
    };

    public boolean getEnableComment() {
        return this.enableComment;
    }

    public void setEnableComment(boolean enableComment) {
        this.enableComment = enableComment;
    }

    public boolean getHideComment() {
        return this.hideComment;
    }

    public void setHideComment(boolean hideComment) {
        this.hideComment = hideComment;
    }

    public ArrayList<ArlFieldViewModel> getCommentConfiguration() {
        // Returns the stored list itself, so changes made through it change this object.
        return this.commentConfiguration;
    }

    public void setCommentConfiguration(ArrayList<ArlFieldViewModel> commentConfiguration) {
        // Stores the given list without copying, unlike the constructors.
        this.commentConfiguration = commentConfiguration;
    }

    public ArrayList<CommentItem> getValue() {
        return this.value;
    }

    public void setValue(List<CommentItem> value) {
        // Copies a non-null list and keeps null as null, which isValueEmpty reports as empty.
        this.value = value != null ? new ArrayList<>(value) : null;
    }

    public boolean isValueEmpty() {
        return value == null || value.size() == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to what is written, or its order, must be mirrored in the Parcel constructor.
        dest.writeArray(new Object[]{
                this.getEnableComment(),
                this.getHideComment(),
        });
        dest.writeList(commentConfiguration);
        dest.writeList(value);
    }
}
