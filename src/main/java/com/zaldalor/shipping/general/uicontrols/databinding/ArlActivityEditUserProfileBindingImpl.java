/*
 * Binds the edit-profile layout to an ArlUserProfileScreenViewModel. The only binding expression
 * sets the root RelativeLayout's background from the model's getAppBackground. The other five
 * views are found through the id-to-slot table and exposed as fields, and the caller drives them
 * directly. Changes follow the dirty-mask protocol: a setter or invalidateAll sets a bit and
 * requests a rebind, and executeBindings later takes the mask and applies the background.
 */
package com.zaldalor.shipping.general.uicontrols.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldalor.shipping.general.uicontrols.BR;
import com.zaldalor.shipping.general.uicontrols.R;

public class ArlActivityEditUserProfileBindingImpl extends ArlActivityEditUserProfileBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id-only view a fixed slot from 1 to 5; slot 0 is the root, the only view with
        // an expression.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_user_profile_ScrollView, 1);
        sViewsWithIds.put(R.id.user_profile_add_photo_imageView, 2);
        sViewsWithIds.put(R.id.user_profile_photo_imageView, 3);
        sViewsWithIds.put(R.id.enter_user_name_editText, 4);
        sViewsWithIds.put(R.id.save_user_profile_button, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ArlActivityEditUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans into six slots, index 0 plus the five table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ArlActivityEditUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow base-constructor order, not slot order: slot 4 is the EditText and slot
        // 2 the add-photo ImageView, so changing the table needs matching edits here.
        super(bindingComponent, root, 0
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.EditText) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        // The root is kept privately because it is the target of the background expression; its
        // tag is cleared so the scan marker is not mistaken for a binding later.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 rather than OR-ing suffices, because executeBindings treats bits
                // 0x1 and 0x2 alike through the 0x3 mask.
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
        // Accepts only BR.arlUserProfileScreenViewModel and returns false for any other id; a
        // value of another type fails the cast.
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
            // Bit 0x1 marks a model replacement. The lock guards the mask only, not the field
            // written just above.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.arlUserProfileScreenViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the mask atomically, so updates arriving during the view writes
        // trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable arlUserProfileScreenViewModelAppBackground = null;
        com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileScreenViewModel arlUserProfileScreenViewModel = mArlUserProfileScreenViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the drawable null, so the root's background is set to null
                // on that pass.
                if (arlUserProfileScreenViewModel != null) {
                    // read arlUserProfileScreenViewModel.appBackground
                    arlUserProfileScreenViewModelAppBackground = arlUserProfileScreenViewModel.getAppBackground();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when a dirty bit was set, so repeated rebinds without a change do not
            // reapply the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, arlUserProfileScreenViewModelAppBackground);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never marks the binding dirty and always
        // returns false.
        switch (localFieldId) {
        }
        return false;
    }
}
