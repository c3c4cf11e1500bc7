/*
 * Drives an android.hardware.Camera preview and feeds its frames to a Vision detector. The Builder
 * sets the wanted facing, size, frame rate and focus mode. start opens the matching camera, picks
 * the closest supported size and fps range, turns the preview to the display and starts a worker
 * thread. The preview callback and the worker share pendingFrame under frameLock, so the worker
 * takes the newest frame and skips older ones. stop ends the worker before releasing the camera,
 * and release also frees the detector.
 */
package com.zaldalor.shipping.general.barcode.ui.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.display.DisplayManager;
import android.os.SystemClock;
import android.util.Size;
import android.view.Display;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Runs the camera preview with the requested facing, size, frame rate and focus mode, and hands
 * each preview frame to the detector on a thread of its own; a frame that arrives while the
 * detector is busy replaces the one waiting.
 */
public class CameraSource {

    private final Context context;
    private final Detector<?> detector;
    /**
     * Defaults used when the builder sets nothing: back camera, 1024x768, 30 fps; with no focus
     * mode the camera keeps its own.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int requestedWidth = 1024;
    private int requestedHeight = 768;
    private float requestedFps = 30.0f;
    private String focusMode;

    /**
     * Guards active and pendingFrame between the preview callback, the worker thread and stop; the
     * synchronized methods lock the instance instead.
     */
    private final Object frameLock = new Object();
    private Camera camera;
    private Camera.Size previewSize;
    private int rotation;
    private Thread processingThread;
    private boolean active;
    /**
     * Holds at most one frame; null once the worker has taken it or before any arrives.
     */
    private byte[] pendingFrame;

    public static class Builder {

        /**
         * The builder changes this one instance directly and build returns it, so setters called
         * after build still change the built source.
         */
        private final CameraSource cameraSource;

        public Builder(Context context, Detector<?> detector) {
            cameraSource = new CameraSource(context, detector);
        }

        public Builder setFacing(int facing) {
            cameraSource.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            cameraSource.requestedWidth = width;
            cameraSource.requestedHeight = height;
            return this;
        }

        public Builder setRequestedFps(float fps) {
            cameraSource.requestedFps = fps;
            return this;
        }

        public Builder setFocusMode(String focusMode) {
            cameraSource.focusMode = focusMode;
            return this;
        }

        public CameraSource build() {
            return cameraSource;
        }
    }

    private CameraSource(Context context, Detector<?> detector) {
        this.context = context;
        this.detector = detector;
    }

    /**
     * Opens the camera, shows its preview on the holder's surface and starts handing frames to the
     * detector.
     */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        // Calling start again while the camera is open does nothing.
        if (camera != null) {
            return;
        }
        int cameraId = cameraId();
        camera = Camera.open(cameraId);
        Camera.Parameters parameters = camera.getParameters();
        // Size, fps range, format and focus go into one Parameters object and are applied together
        // by setParameters.
        previewSize = closestPreviewSize(parameters.getSupportedPreviewSizes());
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        int[] fpsRange = closestFpsRange(parameters.getSupportedPreviewFpsRange());
        parameters.setPreviewFpsRange(fpsRange[0], fpsRange[1]);
        parameters.setPreviewFormat(ImageFormat.NV21);
        // A focus mode the camera does not support is ignored, leaving its default.
        if (focusMode != null && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        camera.setParameters(parameters);
        // Needs the open camera, since it also sets the preview's display orientation.
        rotation = displayRotation(cameraId);
        camera.setPreviewCallback((data, c) -> {
            synchronized (frameLock) {
                // Overwrites any frame the worker has not taken yet, so a slow detector sees the
                // latest frame and the others are dropped.
                pendingFrame = data;
                frameLock.notifyAll();
            }
        });
        camera.setPreviewDisplay(holder);
        camera.startPreview();

        // Set before the thread starts so its first check finds the source active.
        active = true;
        processingThread = new Thread(this::processFrames, "CameraSource");
        processingThread.start();
    }

    /**
     * Stops the frames and the preview and closes the camera; the detector stays.
     */
    public synchronized void stop() {
        synchronized (frameLock) {
            // Clearing active under the lock and notifying wakes a waiting worker, which then
            // returns.
            active = false;
            pendingFrame = null;
            frameLock.notifyAll();
        }
        if (processingThread != null) {
            try {
                // Waits for the detector to finish its current frame, so the camera is not
                // released while a frame is in use; an interrupt is restored for the caller.
                processingThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            processingThread = null;
        }
        // Before start or on a second call, the thread and camera are null, so both steps are
        // skipped.
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public void release() {
        // Stops first so the worker no longer feeds the detector when it is released.
        stop();
        detector.release();
    }

    public synchronized void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        // Devices without a flash return null here; a mode the camera does not list is ignored.
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }

    /**
     * Changes the camera zoom by the pinch's scale factor, as a share of the zoom range.
     */
    public synchronized void zoom(float scale) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        if (!parameters.isZoomSupported()) {
            return;
        }
        int maxZoom = parameters.getMaxZoom();
        // Example: maxZoom 60, zoom 10 and scale 1.1 give 10 + 0.1 × 60 = 16; scale 0.5 gives -20,
        // clamped to 0.
        int zoom = Math.round(parameters.getZoom() + (scale - 1f) * maxZoom);
        parameters.setZoom(Math.max(0, Math.min(maxZoom, zoom)));
        camera.setParameters(parameters);
    }

    /**
     * The size of the frames the detector sees, turned upright.
     */
    public Size getPreviewSize() {
        // rotation counts quarter turns, and odd values swap width and height, so 1024x768 at
        // rotation 1 becomes 768x1024. Call it only after start, since previewSize is null before.
        return rotation % 2 == 0
                ? new Size(previewSize.width, previewSize.height)
                : new Size(previewSize.height, previewSize.width);
    }

    public int getCameraFacing() {
        return facing;
    }

    private int cameraId() throws IOException {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Takes the first camera whose facing matches; if none matches, the IOException leaves
        // start before any camera is opened.
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                return id;
            }
        }
        throw new IOException("No camera with facing " + facing);
    }

    private Camera.Size closestPreviewSize(List<Camera.Size> sizes) {
        // Scores each size by the sum of its width and height gaps to the request, and ties keep
        // the earlier size. For 1024x768, 960x720 (gap 112) beats 1280x720 (gap 304). The list
        // must not be empty.
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            if (sizeDistance(size) < sizeDistance(best)) {
                best = size;
            }
        }
        return best;
    }

    private int sizeDistance(Camera.Size size) {
        return Math.abs(size.width - requestedWidth) + Math.abs(size.height - requestedHeight);
    }

    private int[] closestFpsRange(List<int[]> ranges) {
        // Camera fps ranges are in thousandths of a frame per second, so 30 fps becomes 30000; a
        // [30000, 30000] range scores 0 and [15000, 30000] scores 15000, and ties keep the earlier
        // range.
        int fps = (int) (requestedFps * 1000);
        int[] best = ranges.get(0);
        for (int[] range : ranges) {
            if (fpsDistance(range, fps) < fpsDistance(best, fps)) {
                best = range;
            }
        }
        return best;
    }

    private static int fpsDistance(int[] range, int fps) {
        return Math.abs(fps - range[Camera.Parameters.PREVIEW_FPS_MIN_INDEX])
                + Math.abs(fps - range[Camera.Parameters.PREVIEW_FPS_MAX_INDEX]);
    }

    /**
     * Turns the preview to the display and returns, in quarter turns, how far each frame must turn
     * to stand upright.
     */
    private int displayRotation(int cameraId) {
        Display display = ((DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE)).getDisplay(Display.DEFAULT_DISPLAY);
        // Display rotation 0 to 3 becomes 0 to 270 degrees.
        int degrees = display.getRotation() * 90;
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int angle;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera mirrors its preview, so its display orientation is the inverse turn.
            // Example: sensor at 270 and display at 0 give angle 270, display orientation 90 and a
            // frame rotation of 3.
            angle = (info.orientation + degrees) % 360;
            camera.setDisplayOrientation((360 - angle) % 360);
        } else {
            // Back camera example: sensor at 90 and display at 0 give angle 90, display
            // orientation 90 and a frame rotation of 1.
            angle = (info.orientation - degrees + 360) % 360;
            camera.setDisplayOrientation(angle);
        }
        // Always 0 to 3, since angle is reduced modulo 360 first.
        return angle / 90;
    }

    private void processFrames() {
        // Counts only frames handed to the detector; dropped frames get no id.
        int frameId = 0;
        while (true) {
            byte[] data;
            synchronized (frameLock) {
                // Sleeps until a frame arrives; stop wakes the loop with active false, and it
                // returns.
                while (active && pendingFrame == null) {
                    try {
                        frameLock.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                if (!active) {
                    return;
                }
                data = pendingFrame;
                // The frame is taken and cleared under the lock, and the detector runs outside it,
                // so the callback can keep posting newer frames while detection runs.
                pendingFrame = null;
            }
            // Width and height are the camera's unrotated preview size, matching the NV21 data;
            // the rotation tells the detector how to turn the frame upright.
            Frame frame = new Frame.Builder()
                    .setImageData(ByteBuffer.wrap(data), previewSize.width, previewSize.height, ImageFormat.NV21)
                    .setId(frameId++)
                    .setTimestampMillis(SystemClock.elapsedRealtime())
                    .setRotation(rotation)
                    .build();
            detector.receiveFrame(frame);
        }
    }
}
