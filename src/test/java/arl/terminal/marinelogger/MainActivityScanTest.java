package arl.terminal.marinelogger;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaldalor.shipping.general.barcode.BarcodeScans;
import com.zaldalor.shipping.general.barcode.MainBarcodeActivity;
import com.zaldalor.shipping.ui.controls.activities.userprofile.presenter.selectUserProfile.ArlSelectUserProfilePresenter;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.ArlSelectUserProfileActivity;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileListViewModel;

import java.util.ArrayList;
import java.util.List;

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
        Context app = RuntimeEnvironment.getApplication();
        ArlSelectUserProfilePresenter presenter = new ArlSelectUserProfilePresenter();
        presenter.setContext(app);
        presenter.setUserProfiles(new ArrayList<>());
        presenter.saveUserProfileArrayList(List.of(new ArlUserProfileListViewModel("id", "Ann Lee")));
        Activity profiles = Robolectric.buildActivity(ArlSelectUserProfileActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
        RecyclerView rows = profiles.findViewById(com.zaldalor.shipping.general.uicontrols.R.id.user_profile_selection_RecyclerView);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(profiles).getNextStartedActivity()).setup().get();
        main.findViewById(R.id.main_scan_barcode).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        MainBarcodeActivity scanner = Robolectric.buildActivity(MainBarcodeActivity.class, scan.intent).setup().get();
        BarcodeScans.createSurface(scanner);
        BarcodeScans.showFrame("HLXU 7654321");
        BarcodeScans.waitFor(scanner::isFinishing);

        shadowOf(main).receiveResult(scan.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("HLXU 7654321", ((TextView) main.findViewById(R.id.main_scanned_text)).getText().toString());
    }
}
