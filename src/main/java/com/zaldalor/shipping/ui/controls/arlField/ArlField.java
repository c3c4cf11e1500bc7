/*
 * Provides the base for a labelled form field that holds a value of type T and shows it as text,
 * with a mandatory marker, an enabled or disabled background and an optional label colour that
 * changes with emptiness. Construction builds the subclass layout first, then, if XML attributes
 * are given, feeds them through the public setters: value, label, text size, enabled, mandatory,
 * label colour and finally listeners named by method. Changing the value runs an equality check,
 * stores the value, refreshes the label background and value text, and reports the old and new
 * values to the one value-changed listener. Instance state is saved in a Bundle that wraps the
 * parent view's state, with the value written by the subclass.
 */
package com.zaldalor.shipping.ui.controls.arlField;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.internals.WidgetEventListener;

public abstract class ArlField<T> extends LinearLayout {
    //region Private Fields

    private int backgroundColor;

    /**
     * Kept alongside the View's own enabled state so getEnabled and the saved state can report it.
     */
    private boolean isEnabled;

    //endregion

    //region Constructor


    public ArlField(Context context) {
        super(context);
        initialize(context, null);
    }

    public ArlField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ArlField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    //endregion

    //region Initialization

    protected void initialize(Context context, AttributeSet attrs) {
        // The layout must exist first, because every setter called from the attributes finds its
        // child views by id.
        this.initializeLayout(context);
        setStateFromAttributes(context, attrs);

    }

    protected void setStateFromAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;

        // Without attributes no setter below runs, so isEnabled and isMandatory stay false and
        // backgroundColor stays 0 rather than UNDEFINED_RESOURCE.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArlField);
        // The TypedArray is recycled at the end of initializeFromAttributes.
        initializeFromAttributes(typedArray);
    }

    private void initializeFromAttributes(TypedArray typedArray) {

        // Runs first, while backgroundColor is still 0 and no declared listener is bound yet, so
        // the value from XML never reaches an onValueChanged method named in XML; in edit mode
        // setValue returns without storing anything.
        setValue(this.getValueFromAttributes(typedArray));
        this.setLabel(typedArray.getString(R.styleable.ArlField_label));
        // The default is read with getDimension, already in pixels, which matches the pixel unit
        // used by setValueTextSize.
        this.setValueTextSize(typedArray.getDimension(R.styleable.ArlField_valueTextSize, this.getResources().getDimension(R.dimen.arl_text_size_large)));
        this.setEnabled(typedArray.getBoolean(R.styleable.ArlField_enabled, ENABLED_DEFAULT));
        this.setMandatory(typedArray.getBoolean(R.styleable.ArlField_mandatory, MANDATORY_DEFAULT));
        // The attribute is read as a colour resource id; -1 means no colour and disables label
        // background refreshing.
        this.setBackgroundColorResource(typedArray.getResourceId(R.styleable.ArlField_backgroundResource, UNDEFINED_RESOURCE));
        this.setEventListeners(typedArray);
        typedArray.recycle();
    }

    private void setEventListeners(TypedArray typedArray) {
        // In the layout editor no declared listeners are bound.
        if (this.isInEditMode())
            return;

        // The attribute holds a method name, which is passed to WidgetEventListener together with
        // the argument type it expects.
        String onValueChangedMethodName = typedArray.getString(R.styleable.ArlField_onValueChanged);
        if (onValueChangedMethodName != null)
            this.onValueChangedListener = new DeclaredOnValueChangedListener(this, onValueChangedMethodName);

        String onLongClickMethodName = typedArray.getString(R.styleable.ArlField_onLongClick);
        if (onLongClickMethodName != null)
            this.setOnLongClickListener(new DeclaredOnLongClickListener(this, onLongClickMethodName));
    }

    //endregion

    //region Properties

    public void clear() {
        // Goes through setValue, so a non-null value is cleared with a background refresh and a
        // listener call, while an already null value changes nothing.
        this.setValue(null);
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Only stores the colour and does not call the View implementation, so the view's own
        // background is left alone; the colour is used only for the label background.
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundColorResource(int backgroundColorResource) {
        int backgroundColor = UNDEFINED_RESOURCE;
        // A resource id is resolved to a colour value here, so the field and the saved state hold
        // a colour, not an id.
        if (backgroundColorResource != UNDEFINED_RESOURCE)
            backgroundColor = this.getResources().getColor(backgroundColorResource);
        setBackgroundColor(backgroundColor);
        this.refreshLabelBackground();
    }

    //region backgroundColor

    protected void refreshLabelBackground() {
        // With no colour set, the label background and overlay are left as the layout defines
        // them.
        if (this.backgroundColor == UNDEFINED_RESOURCE)
            return;

        // Empty values get a transparent base with overlay alpha 0.5; a non-empty value gets the
        // set colour with overlay alpha 0.3.
        int baseLabelBackgroundColor = this.isValueEmpty() ?
                this.getResources().getColor(R.color.arl_transparent) :
                this.backgroundColor;

        this.getBackgroundRelativeLayout().setBackgroundColor(baseLabelBackgroundColor);
        this.getBackgroundOverlay().setAlpha(this.isValueEmpty() ? EMPTY_VALUE_BACKGROUND_OVERLAY_ALPHA : FULL_VALUE_BACKGROUND_OVERLAY_ALPHA);
    }

    public T getValue() {
        return this.value;
    }

    public void setValue(T value) {

        // In edit mode the value is never stored, so the editor preview shows no value.
        if (this.isInEditMode()) return;
        // Setting an equal value does nothing, so listeners only see real changes.
        if (this.areValuesEqual(value)) {
            return;
        }
        // The previous value is kept so the event can report both sides.
        T oldValue = this.value;
        this.value = value;

        this.refreshLabelBackground();
        this.refreshValueTextView();
        this.invokeValueChangeListener(oldValue, value);
    }

    protected boolean areValuesEqual(T value) {
        // Subclasses can override this for types whose equals does not suit.
        return (this.value == null && value == null) || (this.value != null && this.value.equals(value));
    }

    protected void refreshValueTextView() {
        CharSequence valueString;
        if (this.value == null)
            valueString = "";
        else {
            Class<?> cls = this.value.getClass();
            // CharSequence values are set as they are, so spans are kept; anything else goes
            // through String.valueOf, so an Integer 42 shows as "42", and null shows as an empty
            // string.
            if (CharSequence.class.isAssignableFrom(cls))
                valueString = (CharSequence) this.value;
            else
                valueString = String.valueOf(this.value);
        }
        this.getValueTextView().setText(valueString);
    }

    public boolean getEnabled() {
        return this.isEnabled;
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        this.isEnabled = isEnabled;
        this.refreshEnabledView();
    }

    protected void refreshEnabledView() {
        int backgroundResourceId = this.isEnabled ? R.drawable.arl_field_enabled_background_ripple : R.drawable.arl_field_disabled_background_ripple;
        ViewGroup arlFieldLayout = this.getArlFieldLayout();
        // The layout may lack this id, in which case the background is simply left unchanged.
        if (arlFieldLayout != null)
            arlFieldLayout.setBackground(getResources().getDrawable(backgroundResourceId));
    }

    protected void invokeValueChangeListener(T oldValue, T newValue) {
        if (this.onValueChangedListener == null)
            return;
        // The event is built per change with this view as its source.
        OnValueChangedListener.EventArgs eventArgs = OnValueChangedListener.EventArgs.create(this, oldValue, newValue);
        onValueChangedListener.onValueChanged(eventArgs);
    }

    //endregion

    //region label

    private CharSequence label;

    public void setLabel(CharSequence label) {
        this.label = label;
        this.refreshLabelTextView();
    }

    public CharSequence getLabel() {
        return this.label;
    }

    /**
     * Chosen over the CharSequence overload when the argument's static type is Spanned; the
     * behaviour is the same.
     */
    public void setLabel(Spanned label) {
        this.label = label;
        this.refreshLabelTextView();
    }

    private void refreshLabelTextView() {
        TextView labelTextView = this.getLabelTextView();

        labelTextView.setText(this.label);
    }

    //endregion

    //region isMandatory (isRequired)
    public boolean getMandatory() {
        return this.isMandatory;
    }

    public void setMandatory(boolean isMandatory) {
        this.isMandatory = isMandatory;
        this.refreshMandatoryIndicator();
    }

    private void refreshMandatoryIndicator() {
        View mandatoryIndicator = this.getMandatoryIndicator();

        // GONE, not INVISIBLE, so a hidden marker takes no space.
        mandatoryIndicator.setVisibility(this.isMandatory ? VISIBLE : GONE);
    }

    /**
     * A field that is not mandatory is always valid; a mandatory one is valid only when the
     * subclass's isValueEmpty returns false.
     */
    public boolean isValid() {

        //logic is always valid if it is not mandatory
        if (!this.isMandatory)
            return true;

        return !this.isValueEmpty();
    }
    //endregion

    //endregion

    //region Getters

    protected TextView getValueTextView() {
        return this.findViewById(R.id.arl_field_value);
    }

    protected ViewGroup getArlFieldLayout() {
        return this.findViewById(R.id.arl_field_layout);
    }
    //endregion

    //region Helper Methods

    private TextView getLabelTextView() {
        return this.findViewById(R.id.arl_field_label);
    }

    private View getBackgroundRelativeLayout() {
        return this.findViewById(R.id.arl_field_background);
    }

    private View getBackgroundOverlay() {
        return this.findViewById(R.id.arl_field_background_overlay);
    }

    private View getMandatoryIndicator() {
        return this.findViewById(R.id.arl_field_mandatory_indicator);
    }

    //endregion

    //region Save Instance State

    @Override
    protected Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        bundle.putParcelable(VARIABLES.instanceStateName, super.onSaveInstanceState());
        bundle.putInt(VARIABLES.labelBackgroundColorName, this.backgroundColor);
        bundle.putBoolean(VARIABLES.isEnabledName, this.isEnabled);
        bundle.putCharSequence(VARIABLES.labelName, this.label);
        bundle.putBoolean(VARIABLES.isMandatoryName, this.isMandatory);
        this.saveValueIntoBundle(bundle);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) // implicit null check
        {
            Bundle bundle = (Bundle) state;
            // Restored before the value, so a changed value redraws the label with the saved
            // colour; if the restored value equals the current one, setValue returns early and the
            // label background is not redrawn here.
            this.setBackgroundColor(bundle.getInt(VARIABLES.labelBackgroundColorName));
            // A value that differs from the current one fires the value-changed listener during
            // restore.
            this.setValue(this.getValueFromBundle(bundle));
            this.setLabel(bundle.getCharSequence(VARIABLES.labelName));
            this.setEnabled(bundle.getBoolean(VARIABLES.isEnabledName));
            this.setMandatory(bundle.getBoolean(VARIABLES.isMandatoryName));
            // The superclass gets back the nested state it produced, not the Bundle.
            state = bundle.getParcelable(VARIABLES.instanceStateName);
        }

        super.onRestoreInstanceState(state);
    }

//endregion

    //region abstract methods
    public abstract void initializeLayout(Context context);

    /**
     * Must read the same keys saveValueIntoBundle writes and must avoid the keys in VARIABLES,
     * which share the Bundle.
     */
    public abstract T getValueFromBundle(Bundle bundle);

    public abstract void saveValueIntoBundle(Bundle bundle);

    public abstract T getValueFromAttributes(TypedArray typedArray);

    /**
     * Drives both the label background and isValid for mandatory fields.
     */
    public abstract boolean isValueEmpty();
    //endregion

    protected void setValueTextSize(float textSize) {
        if (this.getValueTextView() != null)
            this.getValueTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    //region OnValueChangedListener

    private OnValueChangedListener onValueChangedListener;

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener) {
        // Replaces any listener declared in XML, because only one is held.
        this.onValueChangedListener = onValueChangedListener;
    }

    public interface OnValueChangedListener {
        void onValueChanged(ArlField.OnValueChangedListener.EventArgs eventArgs);

        /**
         * Listeners receive it as a raw type, so callers must cast getPrevious and getCurrent to
         * the field's value type.
         */
        class EventArgs<T> {
            private final View view;
            private final T previous;
            private final T current;

            EventArgs(View view, T previous, T current) {
                this.view = view;
                this.previous = previous;
                this.current = current;
            }

            static <T> EventArgs<T> create(View view, T previous, T current) {
                return new EventArgs<>(view, previous, current);
            }

            public View getView() {
                return view;
            }

            public T getPrevious() {
                return previous;
            }

            public T getCurrent() {
                return current;
            }
        }
    }

    private class DeclaredOnValueChangedListener extends WidgetEventListener<OnValueChangedListener.EventArgs> implements OnValueChangedListener {
        DeclaredOnValueChangedListener(View view, String methodName) {
            // The EventArgs class is given as the argument type the named method must accept.
            super(view, methodName, OnValueChangedListener.EventArgs.class);
        }

        @Override
        public void onValueChanged(OnValueChangedListener.EventArgs eventArgs) {
            this.invoke(eventArgs);
        }
    }

    private class DeclaredOnLongClickListener extends WidgetEventListener<View>
            implements View.OnLongClickListener {
        public DeclaredOnLongClickListener(View view, String methodName) {
            super(view, methodName, View.class);
        }

        @Override
        public boolean onLongClick(View view) {
            this.invoke(view);
            // Returning false reports the long click as not consumed.
            return false;
        }
    }

    //endregion

    //region private fields

    private boolean isMandatory;

    protected T value;

    //endregion

    //region Nested Classes

    private static final class VARIABLES {
        private static final String labelBackgroundColorName = "backgroundColor";
        private static final String instanceStateName = "instanceState";
        private static final String isEnabledName = "isEnabled";
        private static final String labelName = "label";
        private static final String isMandatoryName = "isMandatory";
    }

    /**
     * Marks "no label colour"; the field starts at 0, not this value, until
     * setBackgroundColorResource runs.
     */
    private static final int UNDEFINED_RESOURCE = -1;
    private static final int INVALID_INPUT_BACKGROUND_COLOR = Color.RED;
    private static final float EMPTY_VALUE_BACKGROUND_OVERLAY_ALPHA = 0.5f;
    private static final float FULL_VALUE_BACKGROUND_OVERLAY_ALPHA = 0.3f;
    /**
     * Attribute defaults only; with no AttributeSet these setters never run.
     */
    private static final boolean ENABLED_DEFAULT = true;
    private static final boolean MANDATORY_DEFAULT = false;

    //endregion
}
