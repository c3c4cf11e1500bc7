/*
 * Helpers that stage a barcode scan under Robolectric. They register a back-facing camera and fire
 * surfaceCreated on the preview's fake holder. They then push synthetic NV21 preview frames
 * painted with ZXing-encoded barcodes. showFrame draws on the camera ShadowPreviewCamera last
 * opened, so it must run after the scanner has opened one. waitFor then pumps the main looper
 * until the scanner reacts.
 */
package com.zaldalor.shipping.general.barcode;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import camera.ShadowPreviewCamera;

/** Drives the scanner: a back camera, the preview surface, frames that show barcodes. */
public final class BarcodeScans {

    private BarcodeScans() {
    }

    public static void addBackCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
    }

    public static void createSurface(Activity scanner) {
        // The preview container's first child is taken to be the SurfaceView. Calling each
        // registered callback's surfaceCreated stands in for the system creating the surface.
        SurfaceView surface = (SurfaceView) ((ViewGroup) scanner.findViewById(R.id.BarcodePreview)).getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    /** Hands the camera an NV21 frame with a QR code of each text, side by side. */
    public static void showFrame(String... texts) throws WriterException {
        BarcodeFormat[] formats = new BarcodeFormat[texts.length];
        Arrays.fill(formats, BarcodeFormat.QR_CODE);
        showFrame(formats, texts);
    }

    /** Hands the camera an NV21 frame with a barcode of each text in its format, side by side. */
    public static void showFrame(BarcodeFormat[] formats, String... texts) throws WriterException {
        Camera camera = ShadowPreviewCamera.getLastOpened();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame is a full-size Y plane followed by a half-size interleaved chroma plane,
        // so it holds width*height*3/2 bytes. Filling with 255 gives a white background.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(nv21, (byte) 255);
        // Each code gets a square column of side pixels: a 640x480 preview with two texts gives
        // min(320, 480) = 320. Math.max keeps a call with no texts from dividing by zero.
        int side = Math.min(size.width / Math.max(1, texts.length), size.height);
        for (int i = 0; i < texts.length; i++) {
            // The matrix is requested side wide and side/2 tall. Its rows are shifted down by
            // side/4 so it sits mid-square, and i*side places code i to the right of code i-1.
            // Only Y bytes are written, with dark modules set to luma 0.
            BitMatrix code = new MultiFormatWriter().encode(texts[i], formats[i], side, side / 2);
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < side; x++) {
                    if (code.get(x, y)) {
                        nv21[(y + side / 4) * size.width + i * side + x] = 0;
                    }
                }
            }
        }
        shadowOf(camera).invokePreviewCallback(nv21);
    }

    /**
     * Polls at most 500 times, sleeping 10 ms and draining the main looper each round, so it waits
     * about five seconds at most. On timeout it returns quietly and leaves the caller's assertions
     * to fail.
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
