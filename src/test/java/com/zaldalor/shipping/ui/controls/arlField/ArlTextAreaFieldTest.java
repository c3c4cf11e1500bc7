package com.zaldalor.shipping.ui.controls.arlField;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.zaldalor.shipping.general.uicontrols.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArlTextAreaFieldTest {

    public static class HostActivity extends Activity {
        final List<Object> events = new ArrayList<>();

        public void onFieldChanged(ArlField.OnValueChangedListener.EventArgs args) {
            events.add(args);
        }

        public void onFieldLongClick(View view) {
            events.add(view);
        }
    }

    private HostActivity host;
    private ArlTextAreaField field;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(HostActivity.class).setup().get();
        field = new ArlTextAreaField(host);
    }

    private TextView text(int id) {
        return field.findViewById(id);
    }

    @Test
    public void showsLabelAndValueKeepingSpans() {
        field.setLabel("Notes");
        SpannableString value = new SpannableString("bold text");
        value.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        field.setValue(value);

        assertEquals("Notes", text(R.id.arl_field_label).getText().toString());
        CharSequence shown = text(R.id.arl_field_value).getText();
        assertEquals("bold text", shown.toString());
        assertEquals(1, ((Spanned) shown).getSpans(0, shown.length(), StyleSpan.class).length);
        assertSame(value, field.getValue());
    }

    @Test
    public void listenerRunsOncePerRealChange() {
        List<ArlField.OnValueChangedListener.EventArgs> changes = new ArrayList<>();
        field.setOnValueChangedListener(changes::add);
        field.setValue("a");
        field.setValue("a");
        text(R.id.arl_field_value).setText("ab");

        assertEquals(2, changes.size());
        assertEquals("a", changes.get(1).getPrevious());
        assertEquals("ab", changes.get(1).getCurrent());
        assertSame(field, changes.get(1).getView());
        assertEquals("ab", field.getValue());
    }

    @Test
    public void declaredListenersCallTheHostActivity() {
        field = new ArlTextAreaField(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.label, "Notes")
                .addAttribute(R.attr.onValueChanged, "onFieldChanged")
                .addAttribute(R.attr.onLongClick, "onFieldLongClick").build());
        host.setContentView(field);
        field.setValue("x");
        field.performLongClick();

        assertEquals("Notes", field.getLabel());
        assertEquals(2, host.events.size());
        assertEquals("x", ((ArlField.OnValueChangedListener.EventArgs) host.events.get(0)).getCurrent());
        assertSame(field, host.events.get(1));
    }

    @Test
    public void aDeclaredMethodTheHostLacksFails() {
        field = new ArlTextAreaField(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.onValueChanged, "noSuchMethod").build());
        assertThrows(IllegalStateException.class, () -> field.setValue("x"));
    }

    @Test
    public void mandatoryShowsIndicatorAndIsInvalidUntilFilled() {
        field.setMandatory(true);
        assertEquals(View.VISIBLE, field.findViewById(R.id.arl_field_mandatory_indicator).getVisibility());
        assertFalse(field.isValid());
        field.setValue("x");
        assertTrue(field.isValid());
        field.clear();
        assertFalse(field.isValid());

        field.setMandatory(false);
        assertEquals(View.GONE, field.findViewById(R.id.arl_field_mandatory_indicator).getVisibility());
        assertTrue(field.isValid());
    }

    @Test
    public void disabledSwapsTheBackground() {
        View layout = field.findViewById(R.id.arl_field_layout);
        field.setEnabled(true);
        assertEquals(R.drawable.arl_field_enabled_background_ripple, shadowOf(layout.getBackground()).getCreatedFromResId());
        field.setEnabled(false);
        assertEquals(R.drawable.arl_field_disabled_background_ripple, shadowOf(layout.getBackground()).getCreatedFromResId());
        assertFalse(text(R.id.arl_field_value).isEnabled());
    }

    @Test
    public void backgroundColourShowsForAFilledValueOnly() {
        View background = field.findViewById(R.id.arl_field_background);
        View overlay = field.findViewById(R.id.arl_field_background_overlay);
        field.setBackgroundColorResource(android.R.color.holo_blue_dark);
        int blue = host.getResources().getColor(android.R.color.holo_blue_dark);

        field.setValue("x");
        assertEquals(blue, ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(0.3f, overlay.getAlpha(), 0.001f);
        field.setValue("");
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) background.getBackground()).getColor());
        assertEquals(0.5f, overlay.getAlpha(), 0.001f);
    }

    @Test
    public void stateSurvivesSaveAndRestore() {
        field.setBackgroundColorResource(android.R.color.holo_blue_dark);
        field.setLabel("Notes");
        field.setValue("typed");
        field.setMandatory(true);
        field.setEnabled(false);
        Parcelable state = field.onSaveInstanceState();

        ArlTextAreaField restored = new ArlTextAreaField(host);
        restored.onRestoreInstanceState(state);
        assertEquals("Notes", restored.getLabel());
        assertEquals("typed", restored.getValue());
        assertEquals("typed", ((TextView) restored.findViewById(R.id.arl_field_value)).getText().toString());
        assertTrue(restored.getMandatory());
        assertFalse(restored.getEnabled());
        assertEquals(field.getBackgroundColor(), restored.getBackgroundColor());
    }
}
