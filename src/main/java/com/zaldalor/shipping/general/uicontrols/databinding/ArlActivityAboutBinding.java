/*
 * Declares the typed binding for the about screen's layout, arl_activity_about: fourteen view
 * fields and one bindable view-model slot. Callers get an instance through the static inflate or
 * bind methods, and each of these ends in ViewDataBinding, which builds the concrete subclass for
 * this layout. The subclass passes the views it found to the protected constructor and supplies
 * setArlAboutViewModel. The getter only reads the shared mArlAboutViewModel field. Nothing reaches
 * the views until a view model has been set and a rebind has run.
 */
package com.zaldalor.shipping.general.uicontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.activities.about.ArlAboutViewModel;

public abstract class ArlActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appLogo;

  @NonNull
  public final TextView appName;

  @NonNull
  public final View arlNoConnectionPanel;

  @NonNull
  public final TextView deviceNameTitle;

  @NonNull
  public final TextView deviceNameValue;

  @NonNull
  public final TextView licenceTextHtml;

  @NonNull
  public final TextView licensedTo;

  @NonNull
  public final ImageView partnerLogo;

  @NonNull
  public final TextView scopeNameTitle;

  @NonNull
  public final TextView scopeNameValue;

  @NonNull
  public final TextView userNameTitle;

  @NonNull
  public final TextView userNameValue;

  @NonNull
  public final TextView versionTitle;

  @NonNull
  public final TextView versionValue;

  @Bindable
  protected ArlAboutViewModel mArlAboutViewModel;

  /**
   * Receives the views already found by the subclass in a fixed parameter order, so swapping two
   * arguments of the same type would compile but wire the wrong widget to a field. The three
   * leading arguments go straight to ViewDataBinding.
   */
  protected ArlActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView appLogo, TextView appName, View arlNoConnectionPanel, TextView deviceNameTitle,
      TextView deviceNameValue, TextView licenceTextHtml, TextView licensedTo,
      ImageView partnerLogo, TextView scopeNameTitle, TextView scopeNameValue,
      TextView userNameTitle, TextView userNameValue, TextView versionTitle, TextView versionValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appLogo = appLogo;
    this.appName = appName;
    this.arlNoConnectionPanel = arlNoConnectionPanel;
    this.deviceNameTitle = deviceNameTitle;
    this.deviceNameValue = deviceNameValue;
    this.licenceTextHtml = licenceTextHtml;
    this.licensedTo = licensedTo;
    this.partnerLogo = partnerLogo;
    this.scopeNameTitle = scopeNameTitle;
    this.scopeNameValue = scopeNameValue;
    this.userNameTitle = userNameTitle;
    this.userNameValue = userNameValue;
    this.versionTitle = versionTitle;
    this.versionValue = versionValue;
  }

  /**
   * Left abstract so the subclass can mark its dirty state and schedule a rebind along with
   * storing the model.
   */
  public abstract void setArlAboutViewModel(@Nullable ArlAboutViewModel arlAboutViewModel);

  @Nullable
  public ArlAboutViewModel getArlAboutViewModel() {
    return mArlAboutViewModel;
  }

  /**
   * Uses the default binding component, so callers need no component of their own; attachToRoot
   * has the usual LayoutInflater meaning.
   */
  @NonNull
  public static ArlActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the parentless overload, and the layout id is fixed, so
   * this class can only wrap arl_activity_about.
   */
  @Deprecated
  @NonNull
  public static ArlActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArlActivityAboutBinding>inflateInternal(inflater, R.layout.arl_activity_about, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attach, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ArlActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArlActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArlActivityAboutBinding>inflateInternal(inflater, R.layout.arl_activity_about, null, false, component);
  }

  /**
   * Wraps a view that is already inflated; the cast in the two-argument form assumes the view came
   * from this same layout.
   */
  public static ArlActivityAboutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArlActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArlActivityAboutBinding)bind(component, view, R.layout.arl_activity_about);
  }
}
