package com.zaldalor.shipping.ui.controls.activities.arlComments;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.general.uicontrols.databinding.ArlActivityCommentsBinding;

/**
 * Hosts ArlAddCommentFragment, which reads the fields from this activity's intent; the comment
 * entered comes back to the caller as the activity's result.
 */
public class ArlAddCommentActivity extends AppCompatActivity {

    /**
     * The key under which the caller reads the CommentItem from the result data.
     */
    public static final String COMMENT_ITEM_EXTRA = "commentItemExtra";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArlActivityCommentsBinding binding = DataBindingUtil.setContentView(this, R.layout.arl_activity_comments);
        // The layout binds to this activity itself.
        binding.setArlAboutViewModel(this);
    }

    public void close(CommentItem item) {
        Intent data = new Intent();
        data.putExtra(COMMENT_ITEM_EXTRA, item);
        // RESULT_OK is set only here; leaving any other way gives the caller RESULT_CANCELED with
        // no data.
        setResult(RESULT_OK, data);
        finish();
    }
}
