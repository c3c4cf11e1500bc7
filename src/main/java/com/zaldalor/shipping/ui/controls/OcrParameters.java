package com.zaldalor.shipping.ui.controls;

/**
 * Whether a field offers OCR input and whether that input is hidden.
 */
public class OcrParameters {
    /**
     * Both flags are false until set.
     */
    private boolean enableOcr;
    private boolean hideOcr;

    public void setEnableOcr(boolean enableOcr) {
        this.enableOcr = enableOcr;
    }

    public void setHideOcr(boolean hideOcr) {
        this.hideOcr = hideOcr;
    }
}
