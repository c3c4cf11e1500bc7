package arl.terminal.marinelogger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldalor.shipping.general.barcode.BarcodeOptions;
import com.zaldalor.shipping.general.barcode.MainBarcodeActivity;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.ArlSelectUserProfileActivity;

/**
 * The app's main screen, opened after a user profile is selected: it shows the active user's
 * initials; tapping them opens the profile list, which returns here. Its scan action opens the
 * barcode scanner and shows the text that comes back.
 */
public class MainActivity extends AppCompatActivity {

    private static final int SCAN_BARCODE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Back from the profile list: the initials are read when the view is made.
        recreate();
    }

    public void onChangeUserProfileClick(View v) {
        startActivityForResult(new Intent(this, ArlSelectUserProfileActivity.class),
                ArlSelectUserProfileActivity.REDIRECT_TO_SELECT_USER_REQUEST);
    }

    public void onScanBarcodeClick(View v) {
        startActivityForResult(new Intent(this, MainBarcodeActivity.class), SCAN_BARCODE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SCAN_BARCODE_REQUEST && resultCode == RESULT_OK) {
            ((TextView) findViewById(R.id.main_scanned_text)).setText(TextUtils.join("\n",
                    data.getStringArrayListExtra(BarcodeOptions.BARCODE_RESULTS_RECOGNIZED_TEXT)));
        }
    }
}
