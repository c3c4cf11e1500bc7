/*
 * Receives each detection result from the barcode detector. It redraws the overlay with one
 * graphic per barcode and posts all the barcodes' display values to a handler in a single message.
 */
package com.zaldalor.shipping.general.barcode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.zaldalor.shipping.general.barcode.ui.camera.GraphicOverlay;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.ArrayList;

/**
 * The barcode detector's processor: shows each detected barcode on the overlay and sends the values
 * of every detection that found one to the handler.
 */
public class BarcodeProcessor implements Detector.Processor<Barcode> {

    /**
     * Bundle key of the value list; the handler's receiver must read the same key.
     */
    private static final String RECOGNIZED_BARCODE = "RecognizedBarcode";

    private final Handler handler;
    private final GraphicOverlay<BarcodeGraphic> graphicOverlay;

    public BarcodeProcessor(Handler handler, GraphicOverlay<BarcodeGraphic> graphicOverlay) {
        this.handler = handler;
        this.graphicOverlay = graphicOverlay;
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        SparseArray<Barcode> barcodes = detections.getDetectedItems();
        ArrayList<String> values = new ArrayList<>();
        // Cleared first so the overlay shows only this result's barcodes; a result with none
        // leaves it empty.
        graphicOverlay.clear();
        for (int i = 0; i < barcodes.size(); i++) {
            Barcode barcode = barcodes.valueAt(i);
            graphicOverlay.add(new BarcodeGraphic(graphicOverlay, barcode, false));
            // Values keep the order of the detector's item array.
            values.add(barcode.displayValue);
        }
        // Results without barcodes send nothing, so the handler only hears of hits.
        if (!values.isEmpty()) {
            Bundle data = new Bundle();
            data.putStringArrayList(RECOGNIZED_BARCODE, values);
            // obtainMessage takes a pooled message already aimed at this handler, which processes
            // it on its own looper thread, not the detector's.
            Message message = handler.obtainMessage();
            message.setData(data);
            handler.sendMessage(message);
        }
    }

    @Override
    public void release() {
        // Only clears the drawings; messages already sent stay queued on the handler.
        graphicOverlay.clear();
    }
}
