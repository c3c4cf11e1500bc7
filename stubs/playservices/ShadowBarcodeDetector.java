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
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Stand-in for the barcode engine of Google Play services, which can't run here: a Robolectric
 * shadow of BarcodeDetector that finds the barcodes in the frame's luminance with ZXing and reports
 * each with its text and its corners in the upright frame.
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
                Barcode barcode = new Barcode();
                barcode.rawValue = result.getText();
                barcode.displayValue = result.getText();
                ResultPoint[] points = result.getResultPoints();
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

    @Implementation
    protected boolean isOperational() {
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
