/*
 * Drives the barcode scanning activity end to end under Robolectric, with native graphics and
 * shadows for the preview camera, the barcode detector and Play services availability. Each test
 * starts from setUp's back camera and granted camera permission, builds the activity and creates
 * its preview surface. It then feeds frames through BarcodeScans and asserts on the activity
 * result, the camera's preview state, the motion layout's state and drawn pixels. Taps are mapped
 * from barcode coordinates to screen coordinates through the graphic's translation. settle keeps
 * drawing the motion layout so its transition runs to the end.
 */
package com.zaldalor.shipping.general.barcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zaldalor.shipping.general.barcode.BarcodeScans.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.zaldalor.shipping.general.barcode.ui.camera.GraphicOverlay;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;

import java.time.Duration;
import java.util.List;

import camera.ShadowPreviewCamera;
import playservices.ShadowBarcodeDetector;
import playservices.ShadowGoogleApiAvailability;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowPreviewCamera.class, ShadowBarcodeDetector.class, ShadowGoogleApiAvailability.class})
public class MainBarcodeActivityTest {

    // Highlight colour expected on the edge of a tapped barcode's box and at the centre of the
    // torch icon while the torch is on.
    private static final int SELECTED = Color.rgb(255, 198, 0);

    @Before
    public void setUp() {
        addBackCamera();
        // Granted for every test; the permission test revokes it before building the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    private static MainBarcodeActivity startScanner() {
        // setup() runs the activity through create, start and resume and makes it visible.
        // createSurface follows so the preview surface exists before any frame is shown.
        MainBarcodeActivity scanner = Robolectric.buildActivity(MainBarcodeActivity.class).setup().get();
        createSurface(scanner);
        return scanner;
    }

    @Test
    public void oneBarcodeReturnsItsText() throws Exception {
        MainBarcodeActivity scanner = startScanner();
        showFrame("MSCU 1234567");
        // With a single code in the frame the scanner finishes by itself, so the test waits on
        // isFinishing and then reads the result intent.
        waitFor(scanner::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(List.of("MSCU 1234567"), shadowOf(scanner).getResultIntent()
                .getStringArrayListExtra(BarcodeOptions.BARCODE_RESULTS_RECOGNIZED_TEXT));
    }

    @Test
    public void severalBarcodesArePickedByTap() throws Exception {
        MainBarcodeActivity scanner = startScanner();
        MotionLayout motion = scanner.findViewById(R.id.mainBarcodeMotionLayout);
        GraphicOverlay<BarcodeGraphic> overlay = scanner.findViewById(R.id.graphicOverlay);
        EditText field = scanner.findViewById(R.id.editTextScanResults);
        Camera camera = ShadowPreviewCamera.getLastOpened();
        showTwoBarcodes(motion);

        // With two codes the scanner stops the preview and stays open, waiting for the user to
        // choose one.
        assertFalse(shadowOf(camera).isPreviewing());
        assertFalse(scanner.isFinishing());
        // Tapping the centre of one code copies its text into the field and redraws its box in the
        // highlight colour.
        BarcodeGraphic gate = tap(scanner, overlay, "GATE 12");
        assertEquals("GATE 12", field.getText().toString());
        assertEquals(SELECTED, edgePixel(overlay, gate));

        // Redo must empty the field, settle the layout back at progress 0 in the collapsed state,
        // and restart the preview. The camera is looked up again through getLastOpened.
        scanner.findViewById(R.id.barcodeButtonRedo).performClick();
        settle(motion, 0f);
        assertEquals("", field.getText().toString());
        assertEquals(R.id.barcodeResultsCollapsed, motion.getCurrentState());
        assertTrue(shadowOf(ShadowPreviewCamera.getLastOpened()).isPreviewing());

        // The second round picks the other code and confirms with OK, so the result list holds
        // only the tapped text.
        showTwoBarcodes(motion);
        tap(scanner, overlay, "BERTH 4");
        scanner.findViewById(R.id.barcodeButtonOk).performClick();
        assertEquals(List.of("BERTH 4"), shadowOf(scanner).getResultIntent()
                .getStringArrayListExtra(BarcodeOptions.BARCODE_RESULTS_RECOGNIZED_TEXT));
    }

    @Test
    public void withoutCameraPermissionTheScannerEndsWith1405() {
        // Permission is denied before the activity is built; the scanner must then finish at once
        // with result code 1405.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        MainBarcodeActivity scanner = Robolectric.buildActivity(MainBarcodeActivity.class).setup().get();

        assertTrue(scanner.isFinishing());
        assertEquals(1405, shadowOf(scanner).getResultCode());
    }

    @Test
    public void torchAndPinchDriveTheCamera() {
        MainBarcodeActivity scanner = startScanner();
        // Flash and zoom support are set on this Parameters object after startup, and the
        // assertions read flash mode and zoom back from the same object.
        Camera.Parameters parameters = ShadowPreviewCamera.getLastOpened().getParameters();
        shadowOf(parameters).setSupportedFlashModes(Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_TORCH);
        parameters.set("zoom-supported", "true");
        parameters.set("max-zoom", 30);
        Menu menu = shadowOf(scanner).getOptionsMenu();
        MenuItem torch = menu.findItem(R.id.barcodeTorch);

        // Each torch action toggles the flash. The first turns the torch on and highlights the
        // icon centre; the second turns it off and greys the icon to 158,158,158.
        menu.performIdentifierAction(R.id.barcodeTorch, 0);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, parameters.getFlashMode());
        assertEquals(SELECTED, centerPixel(torch));
        menu.performIdentifierAction(R.id.barcodeTorch, 0);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, parameters.getFlashMode());
        assertEquals(Color.rgb(158, 158, 158), centerPixel(torch));

        // A pinch is one finger down, then a second finger down with pointer index 1 shifted into
        // the action. Moving the fingers from a span of 200 to 300 leaves zoom at 0, and widening
        // to 400 raises it.
        scanner.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200));
        scanner.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200));
        scanner.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 300));
        assertEquals(0, parameters.getZoom());
        scanner.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 400));
        assertTrue(parameters.getZoom() > 0);
    }

    @Test
    public void aCameraThatFailsToStartLeavesPinchAndTorchHarmless() {
        // Registers a front-facing camera info under id 0, the id setUp used for the back camera.
        // A pause and resume cycle follows. The pinch, the finger lift and the torch action that
        // come after must not finish the activity.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ActivityController<MainBarcodeActivity> controller = Robolectric.buildActivity(MainBarcodeActivity.class).setup();
        MainBarcodeActivity scanner = controller.get();
        createSurface(scanner);
        controller.pause().resume();

        scanner.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 200));
        scanner.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 200));
        scanner.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 400));
        scanner.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400));
        shadowOf(scanner).getOptionsMenu().performIdentifierAction(R.id.barcodeTorch, 0);
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void barcodeGraphicDrawsBoxAndValueAndContainsOnlyInside() {
        // A 200x200 overlay over a 100x100 preview. The assertions match a scale of two: box
        // corners (10,20) to (90,60) put the left edge at x 20 and the middle row at y 80.
        GraphicOverlay<BarcodeGraphic> overlay = new GraphicOverlay<>(RuntimeEnvironment.getApplication(), null);
        overlay.layout(0, 0, 200, 200);
        overlay.setCameraInfo(100, 100, Camera.CameraInfo.CAMERA_FACING_BACK);
        Barcode barcode = new Barcode();
        barcode.rawValue = "GATE 12";
        barcode.cornerPoints = new Point[]{new Point(10, 20), new Point(90, 20), new Point(90, 60), new Point(10, 60)};
        BarcodeGraphic graphic = new BarcodeGraphic(overlay, barcode, false);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        graphic.draw(new Canvas(bitmap));

        assertEquals(Color.WHITE, bitmap.getPixel(20, 80));
        // Outside the box on the same row the bitmap stays fully transparent.
        assertEquals(0, bitmap.getPixel(10, 80));
        boolean valueDrawn = false;
        // Any white pixel inside the box area counts as the drawn value text.
        for (int x = 25; x < 175; x++) {
            for (int y = 45; y < 115; y++) {
                valueDrawn |= bitmap.getPixel(x, y) == Color.WHITE;
            }
        }
        assertTrue(valueDrawn);
        assertTrue(graphic.contains(100, 80));
        // A point on the drawn left edge is not reported as inside, while the box centre (100,80)
        // is.
        assertFalse(graphic.contains(20, 80));
    }

    @Test
    public void emptyFramesKeepScanningAndATapFreezesThePreview() throws Exception {
        MainBarcodeActivity scanner = startScanner();
        Camera camera = ShadowPreviewCamera.getLastOpened();
        // With no texts, showFrame sends a blank white frame. The 500 ms sleep and looper drain
        // give the detector time to respond, and the scanner must still be previewing.
        showFrame();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scanner.isFinishing());
        assertTrue(shadowOf(camera).isPreviewing());

        // (160,235) is the same centre the pinch helper uses. Tapping there with no barcode found
        // still freezes the preview and expands the result sheet with an empty field.
        tap(scanner, 160, 235);
        assertFalse(shadowOf(camera).isPreviewing());
        assertEquals(R.id.barcodeResultsExpanded, ((MotionLayout) scanner.findViewById(R.id.mainBarcodeMotionLayout)).getCurrentState());
        assertEquals("", ((EditText) scanner.findViewById(R.id.editTextScanResults)).getText().toString());
    }

    private static BarcodeGraphic graphicOf(GraphicOverlay<BarcodeGraphic> overlay, String value) {
        // findFirst().get() throws when no graphic carries that value, which fails the test at
        // this point.
        return overlay.getGraphics().stream().filter(g -> value.equals(g.getBarcode().rawValue)).findFirst().get();
    }

    private static BarcodeGraphic tap(Activity scanner, GraphicOverlay<BarcodeGraphic> overlay, String value) {
        BarcodeGraphic graphic = graphicOf(overlay, value);
        Rect box = graphic.getBarcode().getBoundingBox();
        int[] location = new int[2];
        overlay.getLocationOnScreen(location);
        // The box centre is in camera coordinates. It is translated into overlay coordinates and
        // offset by the overlay's screen position, so the event sent to the activity lands on the
        // graphic.
        tap(scanner, location[0] + graphic.translateX(box.exactCenterX()), location[1] + graphic.translateY(box.exactCenterY()));
        return graphic;
    }

    private static void tap(Activity scanner, float x, float y) {
        long now = SystemClock.uptimeMillis();
        scanner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        scanner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The up event comes 50 ms after the down. The clock is then advanced a second so handlers
        // posted with a delay also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int edgePixel(GraphicOverlay<BarcodeGraphic> overlay, BarcodeGraphic graphic) {
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        graphic.draw(new Canvas(bitmap));
        Rect box = graphic.getBarcode().getBoundingBox();
        // Samples the translated left edge at mid-height, where the box outline is drawn.
        return bitmap.getPixel(Math.round(graphic.translateX(box.left)), Math.round(graphic.translateY(box.exactCenterY())));
    }

    private static void showTwoBarcodes(MotionLayout motion) throws Exception {
        showFrame(new BarcodeFormat[]{BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128}, "BERTH 4", "GATE 12");
        waitFor(() -> motion.getCurrentState() == R.id.barcodeResultsExpanded);
        settle(motion, 1f);
    }

    /** Draws the motion layout, as the screen would, until its transition reaches the progress. */
    private static void settle(MotionLayout motion, float progress) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(motion.getWidth(), motion.getHeight(), Bitmap.Config.ARGB_8888));
        // At most 100 rounds of 20 ms. Drawing continues while the progress differs from the
        // target or the current state is -1, which the layout reports while between states.
        for (int i = 0; i < 100 && (motion.getProgress() != progress || motion.getCurrentState() == -1); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            motion.draw(canvas);
        }
    }

    private static int centerPixel(MenuItem item) {
        // The icon must be a BitmapDrawable, or this cast throws.
        Bitmap icon = ((BitmapDrawable) item.getIcon()).getBitmap();
        return icon.getPixel(icon.getWidth() / 2, icon.getHeight() / 2);
    }

    private static MotionEvent touch(int action, float span) {
        // ACTION_DOWN carries one pointer and every other action two, so pointer 1 appears from
        // the second finger onward.
        int pointers = action == MotionEvent.ACTION_DOWN ? 1 : 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 160;
            // Pointers are spread vertically around (160,235). A span of 200 puts pointer 0 at y
            // 135 and pointer 1 at y 335.
            coords[i].y = 235 + (i == 0 ? -span : span) / 2;
        }
        long now = SystemClock.uptimeMillis();
        // Builds the event with the pointer count, properties and coordinates, precision 1 in both
        // axes, and zero for meta state, buttons, device, edge flags, source and flags.
        return MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
