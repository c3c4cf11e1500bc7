/*
 * Binds the select-user-profile layout to its view model. It finds the add button, the empty-state
 * text and the list by id, and sets the root layout's background from the view model's
 * appBackground. Setting the model or invalidating sets dirty bits and requests a rebind.
 * executeBindings then reads and clears those bits under the lock and applies the background only
 * if a bit was set.
 */
package com.zaldalor.shipping.general.uicontrols.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldalor.shipping.general.uicontrols.BR;
import com.zaldalor.shipping.general.uicontrols.R;

public class ArlActivitySelectUserProfileBindingImpl extends ArlActivitySelectUserProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root, so there are 4
        // slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_profile_selection_add_user_fab, 1);
        sViewsWithIds.put(R.id.user_profile_selection_empty_TextVieW, 2);
        sViewsWithIds.put(R.id.user_profile_selection_RecyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ArlActivitySelectUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ArlActivitySelectUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the background is applied even without a model, in which
        // case it is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks everything stale and 0x1 marks a model change. Assigning 0x2 loses
                // nothing, because executeBindings treats either bit the same way.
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
        // Only the view model variable is recognised; any other id returns false, so the caller
        // knows it was not applied.
        if (BR.arlUserProfileScreenViewModel == variableId) {
            setArlUserProfileScreenViewModel((com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArlUserProfileScreenViewModel(@Nullable com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileScreenViewModel ArlUserProfileScreenViewModel) {
        this.mArlUserProfileScreenViewModel = ArlUserProfileScreenViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.arlUserProfileScreenViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits in one locked step means a change made during binding
            // sets a fresh bit and triggers its own rebind.
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable arlUserProfileScreenViewModelAppBackground = null;
        com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileScreenViewModel arlUserProfileScreenViewModel = mArlUserProfileScreenViewModel;

        // Either bit triggers the read. After invalidateAll, 0x2 & 0x3 = 2, so the background is
        // read again and set.
        if ((dirtyFlags & 0x3L) != 0) {



                if (arlUserProfileScreenViewModel != null) {
                    // read arlUserProfileScreenViewModel.appBackground
                    arlUserProfileScreenViewModelAppBackground = arlUserProfileScreenViewModel.getAppBackground();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, arlUserProfileScreenViewModelAppBackground);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        switch (localFieldId) {
        }
        return false;
    }
}
