/*
 * Provides the base for a comment-icon view that holds a value of type T and dims its icon when
 * disabled. Construction runs initialize, which asks the subclass to build the layout, reads the
 * enabled flag from XML attributes when there are any, and then draws the icon and its alpha.
 * Subclasses supply the layout, decide which icon the value shows (often through setFullImage),
 * and save and load the value in the same Bundle that keeps the enabled flag and the parent view's
 * state.
 */
package com.zaldalor.shipping.ui.controls.arlControls.arlComment;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaldalor.shipping.general.uicontrols.R;

public abstract class ArlComment<T extends Object> extends LinearLayout {

    /**
     * Alpha given to the comment icon while the view is disabled; enabled uses full opacity, 1.
     */
    private static final float disabledAlpha = 0.3f;
    /**
     * Starts false and is set to true (the attribute default) only when an AttributeSet is given,
     * so a view built in code with no attributes is drawn disabled at alpha 0.3 until
     * setEnabled(true) is called.
     */
    private boolean isEnabled;

    /**
     * A null value is what isValueEmpty treats as empty.
     */
    protected T value;

    //region Constructors

    public ArlComment(Context context) {
        super(context);
        initialize(context, null);
    }

    public ArlComment(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    public ArlComment(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    //endregion

    //region Initialization

    public void initialize(Context context, AttributeSet attrs) {
        // Order matters: the layout must exist before refresh, because the icon is looked up by
        // id, and initializeLayout runs inside the superclass constructor, before any subclass
        // field initialisers.
        initializeLayout(context);
        setStateFromAttributes(attrs);
        refresh();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        super.onSaveInstanceState();

        Bundle bundle = new Bundle();
        // The parent's own state is nested under its own key so onRestoreInstanceState can unwrap
        // it and hand it back unchanged.
        bundle.putParcelable(VARIABLES.instanceStateName, super.onSaveInstanceState());
        bundle.putBoolean(VARIABLES.isEnabledName, this.isEnabled);
        this.saveValueIntoBundle(bundle);
        return bundle;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) // implicit null check
        {
            Bundle bundle = (Bundle) state;
            // Uses the subclass's matching reader; setValue redraws the icon only if the restored
            // value differs from the current one.
            this.setValue(this.getValueFromBundle(bundle));
            this.setEnabled(bundle.getBoolean(VARIABLES.isEnabledName));
            // Swaps the Bundle for the nested parent state so the superclass receives the object
            // it produced.
            state = bundle.getParcelable(VARIABLES.instanceStateName);
        }

        super.onRestoreInstanceState(state);
    }

    private void setStateFromAttributes(AttributeSet attrs) {
        if (attrs == null) return;

        Context context = getContext();
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArlComment);
        this.initializeFromAttributes(typedArray);
        // The TypedArray is released as soon as the subclass hook has read it.
        typedArray.recycle();
    }

    /**
     * Subclasses may override this to read more attributes; when they do, they must still set
     * isEnabled, which defaults to true here.
     */
    protected void initializeFromAttributes(TypedArray typedArray) {
        this.isEnabled = typedArray.getBoolean(R.styleable.ArlComment_enabled, true);
    }
    //endregion

    //region Properties
    public void refresh() {
        this.refreshCommentImage();
        this.refreshEnabledView();
    }

    public void setValue(T value) {

        // Returns early for two nulls or for values equal by equals, so the icon is redrawn only
        // on a real change.
        if ((this.value == null && value == null) || (this.value != null && this.value.equals(value)))
            return;

        this.value = value;
        this.refreshCommentImage();
    }

    public T getValue() {
        return this.value;
    }

    public boolean isValueEmpty() {
        return this.value == null;
    }

    protected void setFullImage(int commentItemCount) {
        ImageView commentImageView = this.getCommentImageView();

        // Any count above zero shows the full icon; zero or a negative count shows the empty one.
        if (commentItemCount > 0)
            commentImageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_action_comment_full));
        else
            commentImageView.setImageDrawable(this.getResources().getDrawable(R.drawable.ic_action_comment_empty));
    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // The View's own enabled state and this field are both updated, so getEnabled and the
        // saved state agree with the view.
        super.setEnabled(isEnabled);
        this.isEnabled = isEnabled;
        this.refreshEnabledView();
    }

    public boolean getEnabled() {
        return this.isEnabled;
    }

    //endregion

    //region helper methods

    private void refreshEnabledView() {

        ImageView imageView = this.getCommentImageView();
        imageView.setAlpha(this.isEnabled ? 1 : disabledAlpha);
    }

    //endregion

    //region protected methods

    protected ImageView getCommentImageView() {
        // Returns a child of the layout built by initializeLayout; that layout must contain this
        // id, because callers use the result without a null check.
        return this.findViewById(R.id.arl_comment_image_view);
    }

    protected abstract T getValueFromBundle(Bundle bundle);

    public abstract void initializeLayout(Context context);

    public abstract void refreshCommentImage();

    /**
     * Must write under keys that getValueFromBundle reads back, and must not use the two keys in
     * VARIABLES, because the same Bundle holds them.
     */
    protected abstract void saveValueIntoBundle(Bundle bundle);

    //endregion

    //region nested classes

    private static final class VARIABLES {
        private static final String instanceStateName = "instanceState";
        private static final String isEnabledName = "isEnabled";
    }

    //endregion
}
