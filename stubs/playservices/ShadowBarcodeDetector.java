package playservices;

import android.graphics.Point;
import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Stand-in for the barcode engine of Google Play services, which can't run here: a Robolectric
 * shadow of BarcodeDetector that finds the barcodes in the frame's luminance with ZXing and reports
 * each with its text and its four corners in the upright frame.
 */
@Implements(BarcodeDetector.class)
public class ShadowBarcodeDetector {

    @Implementation
    protected SparseArray<Barcode> detect(Frame frame) {
        Frame.Metadata metadata = frame.getMetadata();
        int width = metadata.getWidth();
        int height = metadata.getHeight();
        byte[] luminance = new byte[width * height];
        ByteBuffer data = frame.getGrayscaleImageData().duplicate();
        data.rewind();
        data.get(luminance);

        SparseArray<Barcode> barcodes = new SparseArray<>();
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                new PlanarYUVLuminanceSource(luminance, width, height, 0, 0, width, height, false)));
        try {
            for (Result result : new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(bitmap)) {
                // Only the texts and corners are set; format and valueFormat stay 0, unlike the
                // real detector, which fills them in.
                Barcode barcode = new Barcode();
                barcode.rawValue = result.getText();
                barcode.displayValue = result.getText();
                ResultPoint[] points = result.getResultPoints();
                if (points.length == 2) {
                    points = box(bitmap.getBlackMatrix(), points);
                }
                barcode.cornerPoints = new Point[points.length];
                for (int i = 0; i < points.length; i++) {
                    barcode.cornerPoints[i] = upright(points[i], width, height, metadata.getRotation());
                }
                barcodes.append(barcodes.size(), barcode);
            }
        } catch (NotFoundException e) {
            // no barcode in this frame
        }
        return barcodes;
    }

    /**
     * Always true here, unlike Play services, which answers false while its barcode library is not
     * yet on the device.
     */
    @Implementation
    protected boolean isOperational() {
        return true;
    }

    /**
     * For a 1D code ZXing gives two points on the row it read: the corners of the bars about them, out
     * to a light gap wider than any between them, and over the rows that show the same bars.
     */
    private static ResultPoint[] box(BitMatrix bits, ResultPoint[] points) {
        int y = Math.round(points[0].getY());
        int left = Math.round(Math.min(points[0].getX(), points[1].getX()));
        int right = Math.round(Math.max(points[0].getX(), points[1].getX()));
        int gap = 0;
        for (int x = left, light = 0; x <= right; x++) {
            light = bits.get(x, y) ? 0 : light + 1;
            gap = Math.max(gap, light);
        }
        left = lastBar(bits, left, y, -1, gap);
        right = lastBar(bits, right, y, 1, gap);
        int top = y;
        int bottom = y;
        while (top > 0 && sameBars(bits, left, right, y, top - 1)) {
            top--;
        }
        while (bottom < bits.getHeight() - 1 && sameBars(bits, left, right, y, bottom + 1)) {
            bottom++;
        }
        return new ResultPoint[]{new ResultPoint(left, top), new ResultPoint(right + 1, top),
                new ResultPoint(right + 1, bottom + 1), new ResultPoint(left, bottom + 1)};
    }

    private static int lastBar(BitMatrix bits, int x, int y, int step, int gap) {
        int bar = x;
        for (int i = x + step; i >= 0 && i < bits.getWidth() && Math.abs(i - bar) <= gap + 1; i += step) {
            if (bits.get(i, y)) {
                bar = i;
            }
        }
        return bar;
    }

    private static boolean sameBars(BitMatrix bits, int left, int right, int row, int other) {
        for (int x = left; x <= right; x++) {
            if (bits.get(x, row) != bits.get(x, other)) {
                return false;
            }
        }
        return true;
    }

    /** Turns a point of the camera frame clockwise by the frame's rotation, in quarter turns. */
    private static Point upright(ResultPoint p, int width, int height, int rotation) {
        int x = Math.round(p.getX());
        int y = Math.round(p.getY());
        switch (rotation) {
            case Frame.ROTATION_90:
                return new Point(height - y, x);
            case Frame.ROTATION_180:
                return new Point(width - x, height - y);
            case Frame.ROTATION_270:
                return new Point(y, width - x);
            default:
                return new Point(x, y);
        }
    }
}
