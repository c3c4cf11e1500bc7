/*
 * Runs one barcode scan from the main screen through to its result under Robolectric, with camera,
 * detector and Play-services shadows. It opens the main screen through profile selection, taps the
 * scan button, builds the scanner activity from the intent that tap started, feeds it a frame, and
 * hands the scanner's result back to the main screen.
 */
package arl.terminal.marinelogger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.zaldalor.shipping.general.barcode.BarcodeScans;
import com.zaldalor.shipping.general.barcode.MainBarcodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import camera.ShadowPreviewCamera;
import playservices.ShadowBarcodeDetector;
import playservices.ShadowGoogleApiAvailability;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowPreviewCamera.class, ShadowBarcodeDetector.class, ShadowGoogleApiAvailability.class})
public class MainActivityScanTest {

    @Test
    public void fromTheAppsStartTheScanShowsTheBarcodeTextOnTheMainScreen() throws Exception {
        BarcodeScans.addBackCamera();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = MainScreens.startAs("Ann Lee");
        main.findViewById(R.id.main_scan_barcode).performClick();
        // Robolectric only records started activities, so the scanner is built by hand from the
        // recorded intent.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        MainBarcodeActivity scanner = Robolectric.buildActivity(MainBarcodeActivity.class, scan.intent).setup().get();
        BarcodeScans.createSurface(scanner);
        BarcodeScans.showFrame("HLXU 7654321");
        // Waits for the scanner to finish before its result is read.
        BarcodeScans.waitFor(scanner::isFinishing);

        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("HLXU 7654321", ((TextView) main.findViewById(R.id.main_scanned_text)).getText().toString());
    }
}
