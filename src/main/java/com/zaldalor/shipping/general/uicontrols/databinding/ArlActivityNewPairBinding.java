/*
 * Declares the typed binding for the new-pair layout: nine public view references fixed at
 * construction, plus a bindable ArlPairViewModel that the concrete subclass stores and applies.
 * Callers get an instance from the static inflate overloads, which inflate
 * R.layout.arl_activity_new_pair, or from bind on a view already inflated from that layout. The
 * short overloads delegate to the longer forms with DataBindingUtil's default component.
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

public abstract class ArlActivityNewPairBinding extends ViewDataBinding {
  @NonNull
  public final View arlNoConnectionPanel;

  @NonNull
  public final EditText authCode;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final RelativeLayout loginBox;

  @NonNull
  public final RelativeLayout loginLayout;

  @NonNull
  public final Button pairButton;

  @NonNull
  public final TextView pairInfoTextview;

  @NonNull
  public final TextView pairedDepotNameTextview;

  @NonNull
  public final ImageView syncCloud;

  /**
   * Holds the last model passed to setArlPairViewModel. The subclass writes it, the getter returns
   * it, and it is null until set.
   */
  @Bindable
  protected ArlPairViewModel mArlPairViewModel;

  /**
   * View arguments arrive in the order the subclass casts them from its mapped array.
   * _localFieldCount is the number of observable fields the parent tracks.
   */
  protected ArlActivityNewPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View arlNoConnectionPanel, EditText authCode, Button cancelButton, RelativeLayout loginBox,
      RelativeLayout loginLayout, Button pairButton, TextView pairInfoTextview,
      TextView pairedDepotNameTextview, ImageView syncCloud) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arlNoConnectionPanel = arlNoConnectionPanel;
    this.authCode = authCode;
    this.cancelButton = cancelButton;
    this.loginBox = loginBox;
    this.loginLayout = loginLayout;
    this.pairButton = pairButton;
    this.pairInfoTextview = pairInfoTextview;
    this.pairedDepotNameTextview = pairedDepotNameTextview;
    this.syncCloud = syncCloud;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind so the views pick it up.
   */
  public abstract void setArlPairViewModel(@Nullable ArlPairViewModel arlPairViewModel);

  @Nullable
  public ArlPairViewModel getArlPairViewModel() {
    return mArlPairViewModel;
  }

  /**
   * With attachToRoot false the inflated hierarchy is not added to root, which then only supplies
   * layout parameters.
   */
  @NonNull
  public static ArlActivityNewPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArlActivityNewPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ArlActivityNewPairBinding)inflateInternal(inflater, R.layout.arl_activity_new_pair, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, the same as passing a null root and false for attachToRoot.
   */
  @NonNull
  public static ArlActivityNewPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArlActivityNewPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ArlActivityNewPairBinding)inflateInternal(inflater, R.layout.arl_activity_new_pair, null, false, component);
  }

  /**
   * Wraps an existing view inflated from arl_activity_new_pair instead of inflating a new
   * hierarchy.
   */
  @NonNull
  public static ArlActivityNewPairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArlActivityNewPairBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArlActivityNewPairBinding)bind(component, view, R.layout.arl_activity_new_pair);
  }
}
