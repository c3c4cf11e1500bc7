/*
 * Declares the typed binding for the pair layout: seven public view references assigned once in
 * the constructor, plus a bindable ArlPairViewModel that the concrete subclass stores and applies.
 * Instances come from the static inflate overloads for R.layout.arl_activity_pair, or from bind on
 * an existing view of that layout. The shorter overloads pass DataBindingUtil's default component
 * to the longer forms.
 */
package com.zaldalor.shipping.general.uicontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.activities.pairing.ArlPairViewModel;

public abstract class ArlActivityPairBinding extends ViewDataBinding {
  @NonNull
  public final View arlNoConnectionPanel;

  @NonNull
  public final EditText authCode;

  @NonNull
  public final RelativeLayout loginBox;

  @NonNull
  public final Button pairButton;

  @NonNull
  public final TextView privacyPolicyTextLink;

  @NonNull
  public final ImageView syncCloud;

  @NonNull
  public final TextView tryOutTextLink;

  /**
   * Null until setArlPairViewModel runs. getArlPairViewModel returns the last value stored.
   */
  @Bindable
  protected ArlPairViewModel mArlPairViewModel;

  /**
   * Parameters are in field order, and the subclass supplies each one from its mapped view array.
   */
  protected ArlActivityPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View arlNoConnectionPanel, EditText authCode, RelativeLayout loginBox, Button pairButton,
      TextView privacyPolicyTextLink, ImageView syncCloud, TextView tryOutTextLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arlNoConnectionPanel = arlNoConnectionPanel;
    this.authCode = authCode;
    this.loginBox = loginBox;
    this.pairButton = pairButton;
    this.privacyPolicyTextLink = privacyPolicyTextLink;
    this.syncCloud = syncCloud;
    this.tryOutTextLink = tryOutTextLink;
  }

  /**
   * Implementations must store the model and request a rebind for the logo and background to
   * update.
   */
  public abstract void setArlPairViewModel(@Nullable ArlPairViewModel arlPairViewModel);

  @Nullable
  public ArlPairViewModel getArlPairViewModel() {
    return mArlPairViewModel;
  }

  @NonNull
  public static ArlActivityPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed to inflateInternal unchanged and may be null.
   */
  @Deprecated
  @NonNull
  public static ArlActivityPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ArlActivityPairBinding)inflateInternal(inflater, R.layout.arl_activity_pair, root, attachToRoot, component);
  }

  @NonNull
  public static ArlActivityPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent to supply layout parameters.
   */
  @Deprecated
  @NonNull
  public static ArlActivityPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ArlActivityPairBinding)inflateInternal(inflater, R.layout.arl_activity_pair, null, false, component);
  }

  @NonNull
  public static ArlActivityPairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding found or created for the view. The view should come from arl_activity_pair
   * for the cast to hold.
   */
  @Deprecated
  @NonNull
  public static ArlActivityPairBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArlActivityPairBinding)bind(component, view, R.layout.arl_activity_pair);
  }
}
