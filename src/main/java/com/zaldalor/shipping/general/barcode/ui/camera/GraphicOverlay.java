package com.zaldalor.shipping.general.barcode.ui.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view over the camera preview that draws a graphic for each detected item. The graphics hold
 * camera preview coordinates; {@link Graphic#translateX} and {@link Graphic#translateY} scale them
 * to the view, mirrored for the front camera.
 */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {

    private static final float TEXT_SIZE_SP = 18f;

    /**
     * Guards the graphics and the camera info: add and clear may run off the UI thread while
     * onDraw walks the list, which is why they use postInvalidate.
     */
    private final Object lock = new Object();
    private final List<T> graphics = new ArrayList<>();
    private int previewWidth;
    private int previewHeight;
    /**
     * Back facing until setCameraInfo, so nothing is mirrored before then.
     */
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;

    /**
     * An item drawn on the overlay.
     */
    public abstract static class Graphic {

        private final GraphicOverlay<?> overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        /**
         * Whether the point, in view coordinates, lies on this graphic.
         */
        public abstract boolean contains(float x, float y);

        /**
         * Needs setCameraInfo with a non-zero width first. With preview width 640 and view width
         * 1080, x 100 becomes 168.75; with the front camera it becomes 1080 - 168.75 = 911.25.
         */
        public float translateX(float x) {
            float scaled = x * overlay.getWidth() / overlay.previewWidth;
            return overlay.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? overlay.getWidth() - scaled : scaled;
        }

        public float translateY(float y) {
            return y * overlay.getHeight() / overlay.previewHeight;
        }
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        synchronized (lock) {
            graphics.clear();
        }
        postInvalidate();
    }

    public void add(T graphic) {
        synchronized (lock) {
            graphics.add(graphic);
        }
        postInvalidate();
    }

    public List<T> getGraphics() {
        synchronized (lock) {
            // A copy, so callers can walk it without the lock while graphics are added or cleared.
            return new ArrayList<>(graphics);
        }
    }

    /**
     * Returns the first graphic at the given screen coordinates, or null.
     */
    public T getGraphicAtLocation(float rawX, float rawY) {
        int[] location = new int[2];
        // Turns screen coordinates into view coordinates by taking off the view's position on
        // screen. The earliest added graphic that contains the point wins.
        getLocationOnScreen(location);
        synchronized (lock) {
            for (T graphic : graphics) {
                if (graphic.contains(rawX - location[0], rawY - location[1])) {
                    return graphic;
                }
            }
        }
        return null;
    }

    public void redraw() {
        postInvalidate();
    }

    /**
     * Sets the size of the camera preview frames and the camera's facing.
     */
    public void setCameraInfo(int previewWidth, int previewHeight, int facing) {
        synchronized (lock) {
            this.previewWidth = previewWidth;
            this.previewHeight = previewHeight;
            this.facing = facing;
        }
        postInvalidate();
    }

    public int getScaledFontSizeInPixels() {
        // 18 sp scaled by the display's text density, e.g. 36 px at a scale of 2.0.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP, getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            for (T graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }
}
