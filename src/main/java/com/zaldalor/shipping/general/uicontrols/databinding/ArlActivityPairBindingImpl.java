/*
 * Binds the pair layout to an ArlPairViewModel, setting the root RelativeLayout background from
 * getAppBackground() and the syncCloud image from getAppLogo(). The constructor maps eight view
 * slots, gives seven to the parent, keeps the root, and invalidates so a first pass runs. Model
 * changes and invalidation set bits in mDirtyFlags under a lock on this object and request a
 * rebind. executeBindings consumes the bits and writes both values whenever 0x1 or 0x2 is present.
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

public class ArlActivityPairBindingImpl extends ArlActivityPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 7 hold id-bearing views, slot 0 holds the root and slot 1 the tagged cloud
        // image. Each index must match its cast in the private constructor.
        sViewsWithIds.put(R.id.arl_no_connection_panel, 2);
        sViewsWithIds.put(R.id.login_box, 3);
        sViewsWithIds.put(R.id.auth_code, 4);
        sViewsWithIds.put(R.id.pair_button, 5);
        sViewsWithIds.put(R.id.tryOutTextLink, 6);
        sViewsWithIds.put(R.id.privacyPolicyTextLink, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ArlActivityPairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ArlActivityPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the parent's parameters, so slot 7 (privacyPolicyTextLink) comes
        // before slot 1 (syncCloud) and slot 6 (tryOutTextLink).
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the root and syncCloud carried marker tags, so only those two are cleared.
        this.syncCloud.setTag(null);
        setRootTag(root);
        // The first pass runs with a null model and clears the background and the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the word instead of adding a bit, since bit 0x2 already selects every
                // expression.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit not yet consumed means a pass is pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and leave the model unchanged.
        boolean variableSet = true;
        if (BR.arlPairViewModel == variableId) {
            setArlPairViewModel((com.zaldalor.shipping.ui.controls.activities.pairing.ArlPairViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArlPairViewModel(@Nullable com.zaldalor.shipping.ui.controls.activities.pairing.ArlPairViewModel ArlPairViewModel) {
        // Null is allowed, and both values are cleared on the next pass.
        this.mArlPairViewModel = ArlPairViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.arlPairViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together lets a setter that runs during this pass set bits
        // for the next pass to handle.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field
        com.zaldalor.shipping.ui.controls.activities.pairing.ArlPairViewModel arlPairViewModel = mArlPairViewModel;
        // Field
        Drawable arlPairViewModelAppLogo = null;
        // Get
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after invalidateAll with no model, dirtyFlags is 0x2 and the mask passes.
            // The model is null, so the logo stays null and setImageDrawable clears the image.
            if (arlPairViewModel != null) {
                arlPairViewModelAppLogo = arlPairViewModel.getAppLogo();
            }
        }
        // Field
        Drawable arlPairViewModelAppBackground = null;
        // Get
        if ((dirtyFlags & 0x3L) != 0) {
            if (arlPairViewModel != null) {
                arlPairViewModelAppBackground = arlPairViewModel.getAppBackground();
            }
        }
        // Set

        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, arlPairViewModelAppBackground);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.syncCloud, arlPairViewModelAppLogo);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): arlPairViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
