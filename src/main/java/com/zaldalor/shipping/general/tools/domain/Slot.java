/*
 * Holds a slot as three nullable integers: bay, stack and tier. A slot can be parsed from
 * space-separated text or from three strings, checked against range rules, and written back as
 * zero-padded text with "__" for a missing part. For example, "12 04 82" parses to bay 12, stack
 * 4, tier 82, and it is valid because 82 is even and within 70–98. Text such as "5 __ 6" parses to
 * a null stack and formats back as "05 __ 06".
 */
package com.zaldalor.shipping.general.tools.domain;

import java.io.Serializable;

/**
 * A slot position given by bay, stack and tier.
 */
public class Slot implements Serializable{

    /**
     * The separator is also the split pattern, so a doubled space yields an empty part, which
     * parses as null.
     */
    private static final String SLOT_SEPARATOR = " ";
    /**
     * Written for missing parts by convertToString and read back as null by
     * convertStringToInteger.
     */
    private static final String SLOT_PLACEHOLDER = "__";
    private static final String SLOT_EMPTY_PLACE = "";

    private static final int MIN_BAY = 1;
    private static final int MAX_BAY = 99;
    /**
     * A slot of 99 99 99 counts as valid even though tier 99 fails the even-tier rule.
     */
    private static final int DUMMY_SLOT_PART = 99;


    private static final int MIN_STACK = 0;
    private static final int MAX_STACK = 22;

    /**
     * Tiers fall in two bands, 2–22 and 70–98, and must be even. For example, 24 and 81 fail,
     * while 80 passes.
     */
    private static final int MIN_BELOW_TIER = 2;
    private static final int MAX_BELOW_TIER = 22;
    private static final int MIN_ABOVE_TIER = 70;
    private static final int MAX_ABOVE_TIER = 98;



    private Integer bay = null;
    private Integer stack = null;
    private Integer tier = null;

    public Slot(Integer bay, Integer stack, Integer tier) {

        this.bay = bay;
        this.stack = stack;
        this.tier = tier;
    }

    /**
     * Null or empty text leaves all parts null; parts beyond the third are ignored.
     */
    public Slot(String slotAsString) {

        if (slotAsString != null && !slotAsString.isEmpty()) {
            String[] slotParts = slotAsString.split(SLOT_SEPARATOR);

            if (slotParts.length > 0) {

                this.bay = convertStringToInteger(slotParts[0]);

                if (slotParts.length > 1) {

                    this.stack = convertStringToInteger(slotParts[1]);

                    if (slotParts.length > 2) {

                        this.tier = convertStringToInteger(slotParts[2]);
                    }
                }
            }
        }
    }

    /**
     * Each part is parsed on its own, so a bad stack leaves the bay and tier intact.
     */
    public Slot(String bay, String stack, String tier) {

        this.bay = convertStringToInteger(bay);
        this.stack = convertStringToInteger(stack);
        this.tier = convertStringToInteger(tier);

    }


    public Integer getBay() {
        return bay;
    }
    /**
     * A null or negative bay gives an empty string here rather than the placeholder.
     */
    public String getBayToString()
    {
        return slotFormat(bay, SLOT_EMPTY_PLACE);
    }

    public void setBay(Integer bay) {
        this.bay = bay;
    }

    public Integer getStack() {
        return stack;
    }
    public String getStackToString()
    {
        return slotFormat(stack, SLOT_EMPTY_PLACE);
    }

    public void setStack(Integer stack) {
        this.stack = stack;
    }

    public Integer getTier() {
        return tier;
    }
    public String getTierToString()
    {
        return slotFormat(tier, SLOT_EMPTY_PLACE);
    }

    public void setTier(Integer tier) {
        this.tier = tier;
    }



    public boolean isEmpty() {
        return this.bay == null && this.stack == null && this.tier == null;
    }

    /**
     * Either all three parts pass their ranges, or the slot is the 99 99 99 dummy.
     */
    public boolean isValid() {
        return (this.isBayValid() && this.isStackValid() && this.isTierValid()) || this.isDummy();
    }

    private boolean isBayValid() {
        return this.bay != null && this.bay >= MIN_BAY && this.bay <= MAX_BAY;
    }

    private boolean isStackValid() {
        return this.stack != null && this.stack >= MIN_STACK && this.stack <= MAX_STACK;
    }

    private boolean isTierValid() {
        return this.tier != null && this.tier >= MIN_BELOW_TIER
                        && (   (this.tier <=  MAX_BELOW_TIER) || (this.tier >= MIN_ABOVE_TIER))
                        && this.tier <= MAX_ABOVE_TIER
                        && this.tier % 2 == 0;
    }

    private boolean isDummy()
    {
        // Each Integer is unboxed against the int constant, which is why the null checks come
        // first.
        return this.bay != null && this.stack != null && this.tier != null
                    && this.bay == DUMMY_SLOT_PART
                    && this.stack == DUMMY_SLOT_PART
                    && this.tier == DUMMY_SLOT_PART;

    }

    /**
     * Returns null when all parts are null. Otherwise it always gives three formatted parts joined
     * by single spaces.
     */
    public String convertToString() {

        try
        {
            if (this.bay == null && this.stack == null && this.tier == null)
                return null;

            String bayString = slotFormat(this.bay, SLOT_PLACEHOLDER);
            String stackString = slotFormat(this.stack, SLOT_PLACEHOLDER);
            String tierString = slotFormat(this.tier, SLOT_PLACEHOLDER);

            return bayString.concat(SLOT_SEPARATOR)
                    .concat(stackString)
                    .concat(SLOT_SEPARATOR)
                    .concat(tierString);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Null, empty, placeholder and non-numeric input such as "AB" all give null instead of
     * throwing.
     */
    private Integer convertStringToInteger(String value) {

        Integer integerValue = null;

        try {
            if (value != null && !value.isEmpty() && !value.equals(SLOT_PLACEHOLDER) && !value.equals(SLOT_EMPTY_PLACE))
                integerValue = Integer.parseInt(value);
        } catch (NumberFormatException e) {
        }

        return integerValue;
    }

    /**
     * Negative and null values give defaultValue. Values 0–9 are padded, for example 7 becomes
     * "07"; larger values print as they are, so 100 stays "100".
     */
    private String slotFormat(Integer value, String defaultValue) {
        if(value == null || value < 0)
            return defaultValue;
        else if (value > 9)
            return value.toString();
        else
            return "0".concat(value.toString());
    }
}
