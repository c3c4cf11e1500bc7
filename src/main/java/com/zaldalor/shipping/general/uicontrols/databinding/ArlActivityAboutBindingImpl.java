/*
 * Binds the about screen's layout to an ArlAboutViewModel. A 64-bit dirty mask records what must
 * be refreshed: bit 0x1 means the view model was replaced and bit 0x2 means a full refresh.
 * invalidateAll and setArlAboutViewModel set these bits and ask the framework for a rebind. The
 * framework later calls executeBindings, which takes and clears the mask under the object lock,
 * reads nine values from the model and pushes them into the views. Views with ids but no
 * expressions are located through a static id-to-slot table.
 */
package com.zaldalor.shipping.general.uicontrols.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaldalor.shipping.general.uicontrols.BR;
import com.zaldalor.shipping.general.uicontrols.R;

public class ArlActivityAboutBindingImpl extends ArlActivityAboutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the bindings array for views that need a field but carry no
     * binding expression; the bound views fill the other slots.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, R.id.device_name_title goes to slot 13, so the constructor reads
        // bindings[13] as deviceNameTitle.
        sViewsWithIds.put(R.id.arl_no_connection_panel, 10);
        sViewsWithIds.put(R.id.partnerLogo, 11);
        sViewsWithIds.put(R.id.version_title, 12);
        sViewsWithIds.put(R.id.device_name_title, 13);
        sViewsWithIds.put(R.id.user_name_title, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Scans the tree under root into 15 slots, one for each index from 0 to 14: the root layout,
     * nine bound views and the five id-only views in the table.
     */
    public ArlActivityAboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ArlActivityAboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. Slot 10 becomes
        // arlNoConnectionPanel and slot 3 becomes versionValue, so any change to the table or the
        // layout must keep these indices in step.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that the scan used to find bound views, so a later lookup does not take
        // them for binding markers.
        this.appLogo.setTag(null);
        this.appName.setTag(null);
        this.deviceNameValue.setTag(null);
        this.licenceTextHtml.setTag(null);
        this.licensedTo.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scopeNameTitle.setTag(null);
        this.scopeNameValue.setTag(null);
        this.userNameValue.setTag(null);
        this.versionValue.setTag(null);
        // Tags the root with this binding before the first invalidate, so a later bind on the same
        // view can find the existing instance.
        setRootTag(root);
        // Starts with a full refresh so the views get the model's values, or null when no model is
        // set, on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask rather than OR-ing into it, leaving only the full-refresh bit.
                // That is enough because executeBindings tests the combined mask 0x3.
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
            setArlAboutViewModel((com.zaldalor.shipping.ui.controls.activities.about.ArlAboutViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArlAboutViewModel(@Nullable com.zaldalor.shipping.ui.controls.activities.about.ArlAboutViewModel ArlAboutViewModel) {
        // The field is written before the lock is taken; only the mask update is synchronized, so
        // a concurrent executeBindings may see the new model with the old mask.
        this.mArlAboutViewModel = ArlAboutViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding learn that the model slot changed, and then schedules a
        // rebind that will see bit 0x1.
        notifyPropertyChanged(BR.arlAboutViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask in one locked step means a change made after this point
        // sets new bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence arlAboutViewModelDeviceName = null;
        android.graphics.drawable.Drawable arlAboutViewModelAppLogo = null;
        java.lang.CharSequence arlAboutViewModelLicensedTo = null;
        com.zaldalor.shipping.ui.controls.activities.about.ArlAboutViewModel arlAboutViewModel = mArlAboutViewModel;
        java.lang.CharSequence arlAboutViewModelScopeName = null;
        java.lang.CharSequence arlAboutViewModelAppName = null;
        java.lang.CharSequence arlAboutViewModelScopeNameLabel = null;
        java.lang.CharSequence arlAboutViewModelLicenseText = null;
        java.lang.CharSequence arlAboutViewModelAppVersion = null;
        java.lang.CharSequence arlAboutViewModelUserName = null;

        // Either bit forces every value to be reread, because the model exposes no observable
        // fields and a per-property refresh is not possible.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model all nine locals stay null, so the next block sets the logo and
                // every bound text view to null.
                if (arlAboutViewModel != null) {
                    // read arlAboutViewModel.deviceName
                    arlAboutViewModelDeviceName = arlAboutViewModel.getDeviceName();
                    // read arlAboutViewModel.licensedTo
                    arlAboutViewModelLicensedTo = arlAboutViewModel.getLicensedTo();
                    // read arlAboutViewModel.appLogo
                    arlAboutViewModelAppLogo = arlAboutViewModel.getAppLogo();
                    // read arlAboutViewModel.scopeName
                    arlAboutViewModelScopeName = arlAboutViewModel.getScopeName();
                    // read arlAboutViewModel.appName
                    arlAboutViewModelAppName = arlAboutViewModel.getAppName();
                    // read arlAboutViewModel.scopeNameLabel
                    arlAboutViewModelScopeNameLabel = arlAboutViewModel.getScopeNameLabel();
                    // read arlAboutViewModel.licenseText
                    arlAboutViewModelLicenseText = arlAboutViewModel.getLicenseText();
                    // read arlAboutViewModel.appVersion
                    arlAboutViewModelAppVersion = arlAboutViewModel.getAppVersion();
                    // read arlAboutViewModel.userName
                    arlAboutViewModelUserName = arlAboutViewModel.getUserName();
                }
        }
        // Repeats the same mask test, so the views are written only on a pass that followed a
        // model change or an invalidate.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.appLogo, arlAboutViewModelAppLogo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appName, arlAboutViewModelAppName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameValue, arlAboutViewModelDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licenceTextHtml, arlAboutViewModelLicenseText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.licensedTo, arlAboutViewModelLicensedTo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scopeNameTitle, arlAboutViewModelScopeNameLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scopeNameValue, arlAboutViewModelScopeName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameValue, arlAboutViewModelUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionValue, arlAboutViewModelAppVersion);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
