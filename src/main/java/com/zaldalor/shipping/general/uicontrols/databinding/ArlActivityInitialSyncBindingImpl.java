/*
 * Binds the initial-sync screen layout to an ArlInitialSyncViewModel and paints the root
 * RelativeLayout background from the model's getAppBackground(). Construction maps the layout's
 * views into a five-slot array, passes four id-bearing views to the parent, and calls
 * invalidateAll so a first rebind runs. Setting the model or invalidating raises bits in the
 * shared mDirtyFlags word while holding a lock on this object. requestRebind then schedules
 * executeBindings, which takes and clears those bits and applies the background only when bit 0x1
 * or 0x2 was set.
 */
package com.zaldalor.shipping.general.uicontrols.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.zaldalor.shipping.general.uicontrols.BR;
import com.zaldalor.shipping.general.uicontrols.R;

public class ArlActivityInitialSyncBindingImpl extends ArlActivityInitialSyncBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the array that mapBindings fills. Slot 0 is the root, and slots 1 to
        // 4 match the view casts in the private constructor, so changing one side without the
        // other casts the wrong view.
        sViewsWithIds.put(R.id.arl_no_connection_panel, 1);
        sViewsWithIds.put(R.id.sync_status, 2);
        sViewsWithIds.put(R.id.retry_label, 3);
        sViewsWithIds.put(R.id.initial_screen_sync_cloud, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ArlActivityInitialSyncBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 5 must exceed the highest slot used, which is 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ArlActivityInitialSyncBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Marks every bit dirty until invalidateAll below replaces the word with 0x2.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the marker tag that mapBindings used to find this view, now that the view is held
        // in a field.
        this.mboundView0.setTag(null);
        // Links the root view to this binding so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Schedules the first executeBindings so the background is applied even before any model
        // is set; with no model it is cleared to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2 passes the 0x3 mask in executeBindings, so every binding expression is evaluated
        // again.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit waits for executeBindings. There are no included layouts,
     * so only this object's flags count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true only for the view-model variable id. A matching id with an object of another
     * type fails the cast with ClassCastException, while null is accepted and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.arlInitialSyncViewModel == variableId) {
            setArlInitialSyncViewModel((com.zaldalor.shipping.ui.controls.activities.initial.ArlInitialSyncViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model before raising bit 0x1, so a rebind that picks up the bit reads the new
     * value. notifyPropertyChanged tells listeners about the bindable property.
     */
    @Override
    public void setArlInitialSyncViewModel(@Nullable com.zaldalor.shipping.ui.controls.activities.initial.ArlInitialSyncViewModel ArlInitialSyncViewModel) {
        this.mArlInitialSyncViewModel = ArlInitialSyncViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.arlInitialSyncViewModel);
        super.requestRebind();
    }

    /**
     * Always false because the binding observes zero local fields, so no field change triggers a
     * rebind here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means a change made while bindings run
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field
        com.zaldalor.shipping.ui.controls.activities.initial.ArlInitialSyncViewModel arlInitialSyncViewModel = mArlInitialSyncViewModel;
        // Field
        Drawable arlInitialSyncViewModelAppBackground = null;
        // Get
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after only setArlInitialSyncViewModel, dirtyFlags is 0x1 and 0x1 & 0x3 =
            // 0x1, so the background is read; a null model leaves it null.
            if (arlInitialSyncViewModel != null) {
                arlInitialSyncViewModelAppBackground = arlInitialSyncViewModel.getAppBackground();
            }
        }
        // Set

        if ((dirtyFlags & 0x3L) != 0) {

            // A null drawable removes the root background.
            ViewBindingAdapter.setBackground(this.mboundView0, arlInitialSyncViewModelAppBackground);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): arlInitialSyncViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
