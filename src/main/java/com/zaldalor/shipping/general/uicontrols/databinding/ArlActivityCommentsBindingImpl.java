/*
 * Binding for the comments layout, whose only tracked view is the root ConstraintLayout. It keeps
 * the same dirty-mask protocol as the other bindings, but executeBindings only clears the mask
 * because no view reads the stored value. Setting the variable through setVariable or
 * setArlAboutViewModel therefore changes nothing on screen.
 */
package com.zaldalor.shipping.general.uicontrols.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldalor.shipping.general.uicontrols.BR;

public class ArlActivityCommentsBindingImpl extends ArlActivityCommentsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both tables are null because no view in this layout needs a field, so the scan records
        // only the root.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ArlActivityCommentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough, since only the root at index 0 is captured.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ArlActivityCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        // Slot 0 holds the root; clearing its tag stops it from being taken for a binding marker
        // later.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-refresh bit so that hasPendingBindings reports true until the next
                // executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.arlAboutViewModel == variableId) {
            setArlAboutViewModel((com.zaldalor.shipping.ui.controls.activities.arlComments.ArlAddCommentActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArlAboutViewModel(@Nullable com.zaldalor.shipping.ui.controls.activities.arlComments.ArlAddCommentActivity ArlAboutViewModel) {
        // Only stores the reference: no dirty bit, no property notification and no rebind request,
        // because nothing in executeBindings reads it.
        this.mArlAboutViewModel = ArlAboutViewModel;
    }

    @Override
    protected void executeBindings() {
        // Clears every dirty bit without touching any view, which is all a rebind needs to do
        // here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Empty switch: with a local field count of 0 there are no observed fields, so it always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
