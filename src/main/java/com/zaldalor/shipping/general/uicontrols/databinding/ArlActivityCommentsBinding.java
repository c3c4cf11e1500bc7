/*
 * Declares the typed binding for the layout arl_activity_comments. It exposes no view fields and
 * holds one bindable slot, named arlAboutViewModel, whose type is ArlAddCommentActivity. The
 * static inflate and bind methods go through ViewDataBinding, which returns the concrete subclass,
 * and the abstract setter is left for that subclass.
 */
package com.zaldalor.shipping.general.uicontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldalor.shipping.general.uicontrols.R;

public abstract class ArlActivityCommentsBinding extends ViewDataBinding {
  /**
   * Holds the ArlAddCommentActivity given to the binding; it stays null until the setter is
   * called.
   */
  @Bindable
  protected com.zaldalor.shipping.ui.controls.activities.arlComments.ArlAddCommentActivity mArlAboutViewModel;

  /**
   * Takes no view arguments because the layout has no views with ids or expressions that need
   * fields.
   */
  protected ArlActivityCommentsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the subclass decides whether storing the value also triggers a rebind.
   */
  public abstract void setArlAboutViewModel(@Nullable com.zaldalor.shipping.ui.controls.activities.arlComments.ArlAddCommentActivity arlAboutViewModel);

  @Nullable
  public com.zaldalor.shipping.ui.controls.activities.arlComments.ArlAddCommentActivity getArlAboutViewModel() {
    return mArlAboutViewModel;
  }

  /**
   * Uses the default binding component and attaches to root only when attachToRoot is true.
   */
  @NonNull
  public static ArlActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArlActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArlActivityCommentsBinding>inflateInternal(inflater, R.layout.arl_activity_comments, root, attachToRoot, component);
  }

  @NonNull
  public static ArlActivityCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and no attach, so the caller must place the returned root view
   * itself.
   */
  @Deprecated
  @NonNull
  public static ArlActivityCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArlActivityCommentsBinding>inflateInternal(inflater, R.layout.arl_activity_comments, null, false, component);
  }

  /**
   * Binds a view already inflated from arl_activity_comments; the cast assumes it came from that
   * layout.
   */
  public static ArlActivityCommentsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ArlActivityCommentsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ArlActivityCommentsBinding)bind(component, view, R.layout.arl_activity_comments);
  }
}
