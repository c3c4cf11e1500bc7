/*
 * Declares the typed binding for the layout arl_activity_initial_sync, exposing a no-connection
 * panel, a cloud ImageButton and two TextViews, plus a bindable ArlInitialSyncViewModel slot. The
 * static inflate and bind methods pass this layout's id to ViewDataBinding, which returns the
 * concrete subclass for it. That subclass hands its found views to the protected constructor and
 * implements the setter. The getter returns the stored model, which is null until it is set.
 */
package com.zaldalor.shipping.general.uicontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.activities.initial.ArlInitialSyncViewModel;

public abstract class ArlActivityInitialSyncBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so callers can change visibility or layout but get no widget-specific
   * methods without a cast.
   */
  @NonNull
  public final View arlNoConnectionPanel;

  @NonNull
  public final ImageButton initialScreenSyncCloud;

  @NonNull
  public final TextView retryLabel;

  @NonNull
  public final TextView syncStatus;

  @Bindable
  protected ArlInitialSyncViewModel mArlInitialSyncViewModel;

  /**
   * Parameter order matters: retryLabel and syncStatus are both TextViews, so swapping them would
   * compile and silently exchange the fields.
   */
  protected ArlActivityInitialSyncBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View arlNoConnectionPanel, ImageButton initialScreenSyncCloud,
      TextView retryLabel, TextView syncStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arlNoConnectionPanel = arlNoConnectionPanel;
    this.initialScreenSyncCloud = initialScreenSyncCloud;
    this.retryLabel = retryLabel;
    this.syncStatus = syncStatus;
  }

  /**
   * Abstract so the subclass can combine storing the model with its own dirty tracking and rebind
   * request.
   */
  public abstract void setArlInitialSyncViewModel(
      @Nullable ArlInitialSyncViewModel arlInitialSyncViewModel);

  @Nullable
  public ArlInitialSyncViewModel getArlInitialSyncViewModel() {
    return mArlInitialSyncViewModel;
  }

  /**
   * Uses the default component; with attachToRoot true the inflated root is added to root.
   */
  @NonNull
  public static ArlActivityInitialSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArlActivityInitialSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArlActivityInitialSyncBinding>inflateInternal(inflater, R.layout.arl_activity_initial_sync, root, attachToRoot, component);
  }

  @NonNull
  public static ArlActivityInitialSyncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attach, leaving the caller to add the root view to the screen.
   */
  @Deprecated
  @NonNull
  public static ArlActivityInitialSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArlActivityInitialSyncBinding>inflateInternal(inflater, R.layout.arl_activity_initial_sync, null, false, component);
  }

  /**
   * Wraps an already inflated view; the cast in the two-argument form expects a view from
   * arl_activity_initial_sync.
   */
  public static ArlActivityInitialSyncBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArlActivityInitialSyncBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArlActivityInitialSyncBinding)bind(component, view, R.layout.arl_activity_initial_sync);
  }
}
