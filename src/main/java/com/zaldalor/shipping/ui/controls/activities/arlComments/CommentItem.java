/*
 * Carries a comment as a list of field view models so it can travel in an Intent or Bundle as a
 * Parcelable. writeToParcel writes the list with writeList and the Parcel constructor reads it
 * back with readList into a fresh list, so the two must keep the same format. CREATOR is what
 * Android uses to rebuild the object from a Parcel.
 */
package com.zaldalor.shipping.ui.controls.activities.arlComments;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldalor.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;

import java.util.ArrayList;
import java.util.List;

public class CommentItem implements Parcelable {
    private List<ArlFieldViewModel> fields = null;

    // empty constructor
    public CommentItem() {
        fields = new ArrayList<>();
    }

    // constructor for parcelable interface
    public CommentItem(Parcel in) {
        fields = new ArrayList<>();
        // The class loader of ArlFieldViewModel is needed so readList can recreate those elements.
        in.readList(fields, ArlFieldViewModel.class.getClassLoader());
    }

    public CommentItem(List<ArlFieldViewModel> fields) {
        // Keeps the given list itself, so later changes by the caller or through add show up on
        // both sides.
        this.fields = fields;
    }

    public List<ArlFieldViewModel> getFields() {
        return fields;
    }

    public void setFields(List<ArlFieldViewModel> fields) {
        this.fields = fields;
    }

    public void add(ArlFieldViewModel field) {
        fields.add(field);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(fields);
    }

    public static final Parcelable.Creator<CommentItem> CREATOR
            = new Parcelable.Creator<CommentItem>() {
        @Override
        public CommentItem createFromParcel(Parcel in) {
            return new CommentItem(in);
        }

        @Override
        public CommentItem[] newArray(int size) {
            return new CommentItem[size];
        }
    };
}
