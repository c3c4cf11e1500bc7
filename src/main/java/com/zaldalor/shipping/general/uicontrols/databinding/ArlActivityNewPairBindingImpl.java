/*
 * Binds the new-pair layout to an ArlPairViewModel and applies three of its values: the app
 * background to the root ScrollView, the scope name as the text of pairedDepotNameTextview, and
 * the app logo as the drawable of syncCloud. The constructor maps eleven view slots, passes nine
 * to the parent, keeps the root and a LinearLayout itself, then invalidates so the first pass
 * runs. setArlPairViewModel and invalidateAll raise bits in mDirtyFlags under a lock on this
 * object and request a rebind. executeBindings takes and clears those bits and, when 0x1 or 0x2 is
 * among them, reads all three values and writes them together.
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

public class ArlActivityNewPairBindingImpl extends ArlActivityNewPairBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 4 to 10 are id-bearing views. Slots 0 to 3 come from tags on the root, the
        // LinearLayout, the depot-name text and the cloud image, as the casts and setTag calls
        // below show. Each slot must match the cast at the same index in the private constructor.
        sViewsWithIds.put(R.id.arl_no_connection_panel, 4);
        sViewsWithIds.put(R.id.pair_info_textview, 5);
        sViewsWithIds.put(R.id.login_layout, 6);
        sViewsWithIds.put(R.id.login_box, 7);
        sViewsWithIds.put(R.id.auth_code, 8);
        sViewsWithIds.put(R.id.pair_button, 9);
        sViewsWithIds.put(R.id.cancel_button, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ArlActivityNewPairBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots cover indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ArlActivityNewPairBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: pairedDepotNameTextview
        // comes from slot 2 and syncCloud from slot 3.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[8]
            , (android.widget.Button) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mDirtyFlags = -1L;
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the marker tags that mapBindings used, once each view is captured; only the four
        // tagged views need this.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.pairedDepotNameTextview.setTag(null);
        this.syncCloud.setTag(null);
        setRootTag(root);
        // Runs the first pass with no model, which clears the background, the text and the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces all three expressions to run again on the next pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while either bit is set and executeBindings has not yet consumed it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the pair view-model id is accepted. Other ids return false without changing state.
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
        // Stores the model before marking it dirty so the scheduled pass reads it. Passing null
        // clears all three bound values on that pass.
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
        // Taking the snapshot and clearing it under the lock keeps a concurrent setter's bit for
        // the next pass.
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
            // Each getter is called only for a non-null model; with null, the value stays null.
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
        // Field
        CharSequence arlPairViewModelScopeName = null;
        // Get
        if ((dirtyFlags & 0x3L) != 0) {
            if (arlPairViewModel != null) {
                arlPairViewModelScopeName = arlPairViewModel.getScopeName();
            }
        }
        // Set

        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, arlPairViewModelAppBackground);
            // Example: after setArlPairViewModel(model) the snapshot is 0x1, and 0x1 & 0x3 is
            // nonzero, so the scope name is read and set as the text here, alongside the
            // background and the logo.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pairedDepotNameTextview, arlPairViewModelScopeName);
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
