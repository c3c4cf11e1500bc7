/*
 * Binds the history_milestone_item_expanded layout to a Milestone view model. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout id, using the default binding
 * component when none is given. bind wraps a view already inflated from the layout. The concrete
 * subclass implements setViewModel and decides what a new model updates.
 */
package arl.terminal.marinelogger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import arl.terminal.marinelogger.R;
import arl.terminal.marinelogger.domain.entities.Milestone;

public abstract class HistoryMilestoneItemExpandedBinding extends ViewDataBinding {
  @Bindable
  protected Milestone mViewModel;

  protected HistoryMilestoneItemExpandedBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable Milestone viewModel);

  @Nullable
  public Milestone getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HistoryMilestoneItemExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistoryMilestoneItemExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot work as in LayoutInflater.inflate: with attachToRoot false, the root
    // only supplies layout parameters.
    return ViewDataBinding.<HistoryMilestoneItemExpandedBinding>inflateInternal(inflater, R.layout.history_milestone_item_expanded, root, attachToRoot, component);
  }

  @NonNull
  public static HistoryMilestoneItemExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HistoryMilestoneItemExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view gets no layout parameters from a container and is not attached to
    // one.
    return ViewDataBinding.<HistoryMilestoneItemExpandedBinding>inflateInternal(inflater, R.layout.history_milestone_item_expanded, null, false, component);
  }

  public static HistoryMilestoneItemExpandedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HistoryMilestoneItemExpandedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding of the view against this layout id and casts the result to this type.
    return (HistoryMilestoneItemExpandedBinding)bind(component, view, R.layout.history_milestone_item_expanded);
  }
}
