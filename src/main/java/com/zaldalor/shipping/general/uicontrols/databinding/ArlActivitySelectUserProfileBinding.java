/*
 * Declares the typed binding for the select-user-profile layout: an add-user floating action
 * button, an empty-state TextView and a RecyclerView, all fixed at construction, plus a bindable
 * ArlUserProfileScreenViewModel whose setter a subclass must provide. The static inflate overloads
 * inflate R.layout.arl_activity_select_user_profile, and bind wraps an existing view of that
 * layout. The shorter overloads pass DataBindingUtil's default component to the longer ones.
 */
package com.zaldalor.shipping.general.uicontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileScreenViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ArlActivitySelectUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton userProfileSelectionAddUserFab;

  @NonNull
  public final TextView userProfileSelectionEmptyTextVieW;

  @NonNull
  public final RecyclerView userProfileSelectionRecyclerView;

  /**
   * Null until the subclass setter stores a model; the getter returns the stored reference.
   */
  @Bindable
  protected ArlUserProfileScreenViewModel mArlUserProfileScreenViewModel;

  /**
   * Each view argument is assigned to the field of the same name, and none is checked for null
   * here.
   */
  protected ArlActivitySelectUserProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton userProfileSelectionAddUserFab,
      TextView userProfileSelectionEmptyTextVieW,
      RecyclerView userProfileSelectionRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userProfileSelectionAddUserFab = userProfileSelectionAddUserFab;
    this.userProfileSelectionEmptyTextVieW = userProfileSelectionEmptyTextVieW;
    this.userProfileSelectionRecyclerView = userProfileSelectionRecyclerView;
  }

  /**
   * Subclasses store the model and schedule a rebind.
   */
  public abstract void setArlUserProfileScreenViewModel(
      @Nullable ArlUserProfileScreenViewModel arlUserProfileScreenViewModel);

  @Nullable
  public ArlUserProfileScreenViewModel getArlUserProfileScreenViewModel() {
    return mArlUserProfileScreenViewModel;
  }

  /**
   * When attachToRoot is true, the inflated views are added to root.
   */
  @NonNull
  public static ArlActivitySelectUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArlActivitySelectUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ArlActivitySelectUserProfileBinding)inflateInternal(inflater, R.layout.arl_activity_select_user_profile, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ArlActivitySelectUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArlActivitySelectUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ArlActivitySelectUserProfileBinding)inflateInternal(inflater, R.layout.arl_activity_select_user_profile, null, false, component);
  }

  /**
   * Use on a view already inflated from arl_activity_select_user_profile; the returned binding is
   * cast to this type.
   */
  @NonNull
  public static ArlActivitySelectUserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArlActivitySelectUserProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ArlActivitySelectUserProfileBinding)bind(component, view, R.layout.arl_activity_select_user_profile);
  }
}
