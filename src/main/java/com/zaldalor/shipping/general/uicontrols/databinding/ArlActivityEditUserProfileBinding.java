/*
 * Declares the typed binding for the layout arl_activity_edit_user_profile: a scroll view, a name
 * EditText, a save Button and two ImageViews, plus one bindable ArlUserProfileScreenViewModel
 * slot. Callers obtain it through the static inflate or bind methods, which go through
 * ViewDataBinding with this fixed layout id and return the concrete subclass. That subclass fills
 * the view fields through the protected constructor and provides the setter. The getter returns
 * the stored model and is null until a model is set.
 */
package com.zaldalor.shipping.general.uicontrols.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zaldalor.shipping.general.uicontrols.R;
import com.zaldalor.shipping.ui.controls.activities.userprofile.view.selectUserProfile.viewModels.ArlUserProfileScreenViewModel;

public abstract class ArlActivityEditUserProfileBinding extends ViewDataBinding {
  @NonNull
  public final ScrollView editUserProfileScrollView;

  @NonNull
  public final EditText enterUserNameEditText;

  @NonNull
  public final Button saveUserProfileButton;

  @NonNull
  public final ImageView userProfileAddPhotoImageView;

  @NonNull
  public final ImageView userProfilePhotoImageView;

  @Bindable
  protected ArlUserProfileScreenViewModel mArlUserProfileScreenViewModel;

  /**
   * The five views must arrive in this parameter order; two of them are ImageViews, so swapping
   * the add-photo and photo arguments would compile but bind the wrong view to each field.
   */
  protected ArlActivityEditUserProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ScrollView editUserProfileScrollView, EditText enterUserNameEditText,
      Button saveUserProfileButton, ImageView userProfileAddPhotoImageView,
      ImageView userProfilePhotoImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editUserProfileScrollView = editUserProfileScrollView;
    this.enterUserNameEditText = enterUserNameEditText;
    this.saveUserProfileButton = saveUserProfileButton;
    this.userProfileAddPhotoImageView = userProfileAddPhotoImageView;
    this.userProfilePhotoImageView = userProfilePhotoImageView;
  }

  /**
   * Left abstract so the subclass can store the model, set its dirty bit and request a rebind
   * together.
   */
  public abstract void setArlUserProfileScreenViewModel(
      @Nullable ArlUserProfileScreenViewModel arlUserProfileScreenViewModel);

  @Nullable
  public ArlUserProfileScreenViewModel getArlUserProfileScreenViewModel() {
    return mArlUserProfileScreenViewModel;
  }

  /**
   * Default-component form; attachToRoot decides whether the inflated root is added to root.
   */
  @NonNull
  public static ArlActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ArlActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ArlActivityEditUserProfileBinding>inflateInternal(inflater, R.layout.arl_activity_edit_user_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ArlActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false for attach, so the returned root is not yet in any hierarchy.
   */
  @Deprecated
  @NonNull
  public static ArlActivityEditUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ArlActivityEditUserProfileBinding>inflateInternal(inflater, R.layout.arl_activity_edit_user_profile, null, false, component);
  }

  public static ArlActivityEditUserProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind, which assumes the view was inflated from
   * arl_activity_edit_user_profile.
   */
  @Deprecated
  public static ArlActivityEditUserProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ArlActivityEditUserProfileBinding)bind(component, view, R.layout.arl_activity_edit_user_profile);
  }
}
