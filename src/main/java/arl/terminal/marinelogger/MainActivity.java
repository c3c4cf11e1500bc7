package arl.terminal.marinelogger;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaldalor.shipping.general.barcode.BarcodeOptions;
import com.zaldalor.shipping.general.barcode.MainBarcodeActivity;
import com.zaldalor.shipping.ui.controls.ArlFieldType;
import com.zaldalor.shipping.ui.controls.activities.arlComments.ArlAddCommentActivity;
import com.zaldalor.shipping.ui.controls.activities.arlComments.CommentItem;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.ArlSelectUserProfileActivity;
import com.zaldalor.shipping.ui.controls.arlViewModels.fields.ArlFieldViewModel;

import java.util.ArrayList;

/**
 * The app's main screen, opened after a user profile is selected: it shows the active user's
 * initials; tapping them opens the profile list, which returns here. Add comment opens the comment
 * screen with one text area and shows the comment that comes back; the scan action opens the
 * barcode scanner and shows the text that comes back.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * onActivityResult tells results apart only by request code, so these must differ from each
     * other and from REDIRECT_TO_SELECT_USER_REQUEST.
     */
    private static final int ADD_COMMENT_REQUEST = 322;
    private static final int SCAN_BARCODE_REQUEST = 323;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Opened again from the profile list: the initials are read when the view is made.
        recreate();
    }

    public void onChangeUserProfileClick(View v) {
        startActivityForResult(new Intent(this, ArlSelectUserProfileActivity.class),
                ArlSelectUserProfileActivity.REDIRECT_TO_SELECT_USER_REQUEST);
    }

    public void onAddCommentClick(View v) {
        // This single text area is the whole configuration, so the returned CommentItem's first
        // field holds its value.
        ArlFieldViewModel comment = new ArlFieldViewModel("comment", ArlFieldType.arlTextAreaField, true);
        comment.setLabel(getString(R.string.comment_label));
        ArrayList<ArlFieldViewModel> configuration = new ArrayList<>();
        configuration.add(comment);
        // The extra key is a plain string literal, not a constant.
        startActivityForResult(new Intent(this, ArlAddCommentActivity.class)
                .putParcelableArrayListExtra("commentConfigurationExtra", configuration), ADD_COMMENT_REQUEST);
    }

    public void onScanBarcodeClick(View v) {
        startActivityForResult(new Intent(this, MainBarcodeActivity.class), SCAN_BARCODE_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Recreates for any result code, including a cancel.
        if (requestCode == ArlSelectUserProfileActivity.REDIRECT_TO_SELECT_USER_REQUEST) {
            // Back from the profile list: the initials are read when the view is made.
            recreate();
        } else if (requestCode == ADD_COMMENT_REQUEST && resultCode == RESULT_OK) {
            // Reached only with RESULT_OK. The value is read from field 0, the text area added in
            // onAddCommentClick.
            CommentItem comment = data.getParcelableExtra(ArlAddCommentActivity.COMMENT_ITEM_EXTRA);
            ((TextView) findViewById(R.id.main_comment_value)).setText(comment.getFields().get(0).getValue());
        } else if (requestCode == SCAN_BARCODE_REQUEST && resultCode == RESULT_OK) {
            ((TextView) findViewById(R.id.main_scanned_text)).setText(TextUtils.join("\n",
                    data.getStringArrayListExtra(BarcodeOptions.BARCODE_RESULTS_RECOGNIZED_TEXT)));
        }
    }
}
