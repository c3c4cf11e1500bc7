/*
 * Tests the text area field inside a Robolectric activity: label and value display, value-changed
 * events, a listener named in XML, mandatory and enabled states, the background colour and
 * instance-state save and restore. JUnit builds a new test instance for each test, so each test
 * starts with a fresh host activity and field. Tests that need XML attributes replace the field
 * with one built from a Robolectric AttributeSet.
 */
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
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.arlField.ArlField.OnValueChangedListener.EventArgs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArlTextAreaFieldTest {

    /**
     * The onValueChanged attribute names a method that is looked up on the hosting activity, so
     * this public onFieldChanged(EventArgs) records every event it receives for the test to check.
     */
    public static class HostActivity extends Activity {
        final List<EventArgs> changes = new ArrayList<>();

        public void onFieldChanged(EventArgs args) {
            changes.add(args);
        }
    }

    private final HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
    /**
     * The field is not reassigned by tests that only call setters; those use this field as it was
     * built.
     */
    private ArlTextAreaField field = new ArlTextAreaField(host);

    private View view(int id) {
        return field.findViewById(id);
    }

    @Test
    public void showsLabelAndValueKeepingSpans() {
        field.setLabel("Notes");
        SpannableString value = new SpannableString("bold text");
        value.setSpan(new StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        field.setValue(value);

        assertEquals("Notes", ((TextView) view(R.id.arl_field_label)).getText().toString());
        Spanned shown = (Spanned) ((TextView) view(R.id.arl_field_value)).getText();
        assertEquals(1, shown.getSpans(0, shown.length(), StyleSpan.class).length);
        assertSame(value, field.getValue());
    }

    @Test
    public void listenerRunsOncePerRealChange() {
        List<EventArgs> changes = new ArrayList<>();
        field.setOnValueChangedListener(changes::add);
        field.setValue("a");
        // Setting the same value again fires no event, but text typed straight into the inner
        // TextView does. That makes two events: the second goes from "a" to "ab", and getValue
        // then reads "ab" back from the view.
        field.setValue("a");
        ((TextView) view(R.id.arl_field_value)).setText("ab");

        assertEquals(2, changes.size());
        assertEquals("a", changes.get(1).getPrevious());
        assertEquals("ab", changes.get(1).getCurrent());
        assertEquals("ab", field.getValue());
    }

    @Test
    public void aListenerDeclaredInXmlCallsTheHostActivity() {
        field = new ArlTextAreaField(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.onValueChanged, "onFieldChanged").build());
        field.setValue("x");
        assertEquals("x", host.changes.get(0).getCurrent());

        // An attribute that names a method the activity lacks does not fail when the field is
        // built; the IllegalStateException comes only when the first change tries to call it.
        field = new ArlTextAreaField(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.onValueChanged, "noSuchMethod").build());
        assertThrows(IllegalStateException.class, () -> field.setValue("x"));
    }

    @Test
    public void mandatoryAndEnabledStates() {
        field.setMandatory(true);
        assertEquals(View.VISIBLE, view(R.id.arl_field_mandatory_indicator).getVisibility());
        // A mandatory field with no value is invalid, and it becomes valid once a non-empty value
        // is set.
        assertFalse(field.isValid());
        field.setValue("x");
        assertTrue(field.isValid());
        field.setMandatory(false);
        assertEquals(View.GONE, view(R.id.arl_field_mandatory_indicator).getVisibility());

        field.setEnabled(true);
        // shadowOf reports which drawable resource the background was inflated from, so enabled
        // and disabled are told apart by resource id, not by pixels.
        assertEquals(R.drawable.arl_field_enabled_background_ripple, shadowOf(view(R.id.arl_field_layout).getBackground()).getCreatedFromResId());
        field.setEnabled(false);
        assertEquals(R.drawable.arl_field_disabled_background_ripple, shadowOf(view(R.id.arl_field_layout).getBackground()).getCreatedFromResId());
        // Disabling the field also disables the inner value view, so it cannot be edited.
        assertFalse(view(R.id.arl_field_value).isEnabled());
    }

    @Test
    public void backgroundColourShowsForAFilledValueOnly() {
        // With backgroundResource set to black, a filled value shows black under an overlay at
        // alpha 0.3, while an empty value shows a transparent background and an overlay at 0.5.
        field = new ArlTextAreaField(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.backgroundResource, "@android:color/black").build());
        field.setValue("x");
        assertEquals(Color.BLACK, ((ColorDrawable) view(R.id.arl_field_background).getBackground()).getColor());
        assertEquals(0.3f, view(R.id.arl_field_background_overlay).getAlpha(), 0.001f);
        field.setValue("");
        assertEquals(Color.TRANSPARENT, ((ColorDrawable) view(R.id.arl_field_background).getBackground()).getColor());
        assertEquals(0.5f, view(R.id.arl_field_background_overlay).getAlpha(), 0.001f);

        field.setValue("y");
        // The value is filled first, so setting a new colour resource shows at once.
        field.setBackgroundColorResource(android.R.color.holo_blue_dark);
        assertEquals(host.getColor(android.R.color.holo_blue_dark), ((ColorDrawable) view(R.id.arl_field_background).getBackground()).getColor());
    }

    @Test
    public void stateSurvivesSaveAndRestore() {
        field.setLabel("Notes");
        field.setValue("typed");
        field.setMandatory(true);
        field.setEnabled(false);

        ArlTextAreaField restored = new ArlTextAreaField(host);
        // The saved state is passed directly between two field instances, so no view id or
        // hierarchy is needed; it carries the label, the value, the mandatory flag and the enabled
        // flag.
        restored.onRestoreInstanceState(field.onSaveInstanceState());
        assertEquals("Notes", restored.getLabel());
        assertEquals("typed", restored.getValue());
        assertTrue(restored.getMandatory());
        assertFalse(restored.getEnabled());
    }
}
