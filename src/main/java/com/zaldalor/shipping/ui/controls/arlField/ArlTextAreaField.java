/*
 * Keeps a multi-line text box and the field's value in step in both directions. Typing reaches
 * afterTextChanged, which sets the value; a new value reaches refreshValueTextView, which writes
 * the text through the base class. The isSyncing flag is raised around each of these steps, so the
 * change each one causes is ignored instead of starting the other direction again.
 */
package com.zaldalor.shipping.ui.controls.arlField;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import com.zaldalor.shipping.general.uicontrols.R;

/**
 * A labelled multi-line text field; its value is the text typed into it.
 */
public class ArlTextAreaField extends ArlField<CharSequence> {
    private static final String VALUE_NAME = "value";

    // True while the typed text and the value are being brought in line, so neither echoes the other.
    private boolean isSyncing;

    public ArlTextAreaField(Context context) {
        super(context);
    }

    public ArlTextAreaField(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArlTextAreaField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initializeLayout(Context context) {
        inflate(context, R.layout.arl_field_text_area, this);
        // Only afterTextChanged is used; it runs after every edit of the text, whether typed or
        // set in code.
        this.getValueTextView().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // A text change caused by refreshValueTextView returns here, so it is not written
                // back as a new value.
                if (isSyncing)
                    return;
                isSyncing = true;
                // toString takes a copy of the text, so the value does not change later along with
                // the Editable.
                setValue(s.toString());
                isSyncing = false;
            }
        });
    }

    @Override
    protected void refreshValueTextView() {
        // Typed text is already shown; setting it again would move the cursor.
        if (isSyncing)
            return;
        // Raised while the base class writes the text, so the TextWatcher ignores the change that
        // write causes.
        isSyncing = true;
        super.refreshValueTextView();
        isSyncing = false;
    }

    @Override
    protected void refreshEnabledView() {
        super.refreshEnabledView();
        // The text box is enabled or disabled along with the field.
        this.getValueTextView().setEnabled(this.getEnabled());
    }

    @Override
    public CharSequence getValueFromBundle(Bundle bundle) {
        return bundle.getCharSequence(VALUE_NAME);
    }

    @Override
    public void saveValueIntoBundle(Bundle bundle) {
        bundle.putCharSequence(VALUE_NAME, this.value);
    }

    @Override
    public CharSequence getValueFromAttributes(TypedArray typedArray) {
        return null;
    }

    @Override
    public boolean isValueEmpty() {
        // Null or zero-length text is empty; text made only of spaces is not.
        return TextUtils.isEmpty(this.value);
    }
}
