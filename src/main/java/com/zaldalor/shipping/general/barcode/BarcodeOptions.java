package com.zaldalor.shipping.general.barcode;

/**
 * Keys of the extras that {@link MainBarcodeActivity} reads from its caller and returns to it.
 */
public final class BarcodeOptions {

    /**
     * Extras are matched by these exact strings, so callers should use the constants rather than
     * literals.
     */
    public static final String BARCODE_OPTIONS_CAMERA_SOURCE_HEIGHT = "BARCODE.OPTIONS.CAMERA_SOURCE_HEIGHT";
    public static final String BARCODE_OPTIONS_CAMERA_SOURCE_WIDTH = "BARCODE.OPTIONS.CAMERA_SOURCE_WIDTH";
    public static final String BARCODE_OPTIONS_CAMERA_SOURCE_USE_AUTOFOCUS = "BARCODE.OPTIONS.CAMERA_SOURCE_USE_AUTOFOCUS";
    /**
     * Holds an ArrayList<String>; MainActivity reads it with getStringArrayListExtra.
     */
    public static final String BARCODE_RESULTS_RECOGNIZED_TEXT = "BARCODE.RESULTS.RECOGNIZED_TEXT";

    private BarcodeOptions() {
    }
}
