package com.zaldalor.shipping.ui.controls;

/**
 * Whether a field offers barcode input and whether that input is hidden.
 */
public class BarcodeParameters {
    /**
     * Both flags are false until set.
     */
    private boolean enableBarcode;
    private boolean hideBarcode;

    public void setEnableBarcode(boolean enableBarcode) {
        this.enableBarcode = enableBarcode;
    }

    public void setHideBarcode(boolean hideBarcode) {
        this.hideBarcode = hideBarcode;
    }
}
