/*
 * Draws one detected barcode on a camera overlay as a translucent filled box with an outline and
 * the barcode's raw value near its lower-left corner, switching to yellow and a thicker stroke
 * when selected. The paints are static, shared by all instances and built lazily on the first
 * construction. draw and contains both map the bounding box through translateX and translateY in
 * the same way, so a tap hits exactly the box that is drawn.
 */
package com.zaldalor.shipping.general.barcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.zaldalor.shipping.general.barcode.ui.camera.GraphicOverlay;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Graphic instance for rendering barcode position, size, and raw value within an associated graphic
 * overlay view.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    /**
     * Unselected boxes get this translucent black fill, and selected ones get a darker fill with
     * alpha 130 instead of 100.
     */
    private static final int BACKGROUND_COLOR = Color.argb(100, 0, 0, 0);
    private static final int SELECTED_TEXT_COLOR = Color.rgb(255, 198, 0);
    private static final int SELECTED_BOX_COLOR = Color.rgb(255, 198, 0);
    private static final int SELECTED_BACKGROUND_COLOR = Color.argb(130, 0, 0, 0);

    /**
     * Each constructor reassigns this static value, but the two text paints read it only when they
     * are first created, so later instances do not change the text size.
     */
    private static int textSize;

    /**
     * These paints are shared by every instance and created only while still null, so the first
     * BarcodeGraphic fixes their style for the rest of the process.
     */
    private static Paint boxPaint;
    private static Paint backgroundPaint;
    private static Paint textPaint;
    private static Paint selectedBoxPaint;
    private static Paint selectedTextPaint;
    private static Paint selectedBackgroundPaint;

    /**
     * draw and contains copy this field into a local before the null check and then use only that
     * copy.
     */
    private volatile Barcode barcode;

    private boolean selected;

    BarcodeGraphic(GraphicOverlay overlay, Barcode barcode, boolean selected) {
        super(overlay);

        // The overlay supplies the font size already scaled to pixels, and initPaints reads it
        // just below.
        textSize = overlay.getScaledFontSizeInPixels();

        this.barcode = barcode;
        this.selected = selected;

        initPaints();
    }

    private void initPaints() {
        if (boxPaint == null) {
            boxPaint = new Paint();
            boxPaint.setColor(Color.WHITE);
            boxPaint.setStyle(Paint.Style.STROKE);
            boxPaint.setStrokeWidth(3.0f);
        }

        if (backgroundPaint == null) {
            backgroundPaint = new Paint();
            backgroundPaint.setColor(BACKGROUND_COLOR);
            backgroundPaint.setStyle(Paint.Style.FILL);
        }

        if (textPaint == null) {
            textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setTextSize(textSize);
        }

        if (selectedBoxPaint == null) {
            selectedBoxPaint = new Paint();
            selectedBoxPaint.setColor(SELECTED_BOX_COLOR);
            selectedBoxPaint.setStyle(Paint.Style.STROKE);
            selectedBoxPaint.setStrokeWidth(6.0f);
        }

        if (selectedBackgroundPaint == null) {
            selectedBackgroundPaint = new Paint();
            selectedBackgroundPaint.setColor(SELECTED_BACKGROUND_COLOR);
            selectedBackgroundPaint.setStyle(Paint.Style.FILL);
        }

        if (selectedTextPaint == null) {
            selectedTextPaint = new Paint();
            selectedTextPaint.setColor(SELECTED_TEXT_COLOR);
            selectedTextPaint.setTextSize(textSize);
        }
    }

    public Barcode getBarcode() {
        return barcode;
    }

    /**
     * Draws the barcode block annotations for position, size, and raw value on the supplied canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        Barcode b = barcode;
        if (b == null)
            return;

        // Draws the bounding box around the barcode.
        Paint tmpBoxPaint = selected ? selectedBoxPaint : boxPaint;
        Paint tmpBackgroundPaint = selected ? selectedBackgroundPaint : backgroundPaint;
        Paint tmpTextPaint = selected ? selectedTextPaint : textPaint;
        // The bounding box is in detector coordinates, so each edge is converted with translateX
        // or translateY before drawing.
        RectF rect = new RectF(b.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        // The fill is drawn before the outline, so the outline stays visible on top of the
        // translucent background.
        canvas.drawRect(rect, tmpBackgroundPaint);
        canvas.drawRect(rect, tmpBoxPaint);

        //  and the barcode value
        float left = translateX(b.getBoundingBox().left + 6);
        float bottom = translateY(b.getBoundingBox().bottom - 6);

        // The overlay shows rawValue, while a tap in MainBarcodeActivity copies displayValue into
        // the result field.
        canvas.drawText(b.rawValue, left, bottom, tmpTextPaint);
    }


    public void setSelected(boolean value) {
        selected = value;
    }

    @Override
    public boolean contains(float x, float y) {
        Barcode b = barcode;
        if (b == null) return false;
        RectF rect = new RectF(b.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        // The comparisons are strict, so a tap lying exactly on an edge of the box returns false.
        return (rect.left < x && rect.right > x && rect.top < y && rect.bottom > y);
    }
}
