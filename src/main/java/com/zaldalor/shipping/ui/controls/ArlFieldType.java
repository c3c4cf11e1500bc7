package com.zaldalor.shipping.ui.controls;

/**
 * The kinds of field and card controls; the value is the view type a list adapter hands around
 * and the number written to a Parcel.
 */
public enum ArlFieldType {
    /**
     * These numbers go into parcels and adapter view types, so existing values must not be
     * renumbered.
     */
    arlTextAreaField(1),
    arlChekListField(2),
    arlCardList(3),
    arlImageCardList(4),
    arlCheckBoxCardList(5),
    arlComment(6),
    arlImageCard(7),
    arlCheckBoxCard(8);

    private final int value;

    ArlFieldType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Takes an int, unlike the enum's own valueOf(String). Returns null for an unknown value such
     * as 0 or 9.
     */
    public static ArlFieldType valueOf(int value) {
        for (ArlFieldType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
