package com.zaldalor.shipping.ui.controls.arlViewModels.fields;

import android.os.Parcel;
import android.os.Parcelable;

import com.zaldalor.shipping.ui.controls.ArlFieldType;

/**
 * One field of a form such as a comment: its key, its type and whether it takes a whole row.
 */
public class ArlFieldViewModel implements Parcelable {
    private String key;
    private ArlFieldType fieldType;
    private boolean fullPlace;

    public ArlFieldViewModel(String key, ArlFieldType fieldType, boolean fullPlace) {
        this.key = key;
        this.fieldType = fieldType;
        this.fullPlace = fullPlace;
    }

    protected ArlFieldViewModel(Parcel in) {
        key = in.readString();
        fieldType = ArlFieldType.valueOf(in.readInt());
        fullPlace = in.readInt() != 0;
    }

    public String getKey() {
        return key;
    }

    public ArlFieldType getFieldType() {
        return fieldType;
    }

    public boolean getFullPlace() {
        return fullPlace;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(fieldType.getValue());
        dest.writeInt(fullPlace ? 1 : 0);
    }

    public static final Parcelable.Creator<ArlFieldViewModel> CREATOR = new Parcelable.Creator<ArlFieldViewModel>() {
        @Override
        public ArlFieldViewModel createFromParcel(Parcel in) {
            return new ArlFieldViewModel(in);
        }

        @Override
        public ArlFieldViewModel[] newArray(int size) {
            return new ArlFieldViewModel[size];
        }
    };
}
