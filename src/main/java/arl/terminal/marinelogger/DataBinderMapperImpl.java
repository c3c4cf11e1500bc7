/*
 * Maps layout resource ids and view tags to binding objects for its one known layout,
 * history_milestone_item_expanded, and maps binding variable ids back to their names. Two static
 * lookups work together: the resource id is first turned into a local id, and then the view's tag
 * picks the binding implementation. A layout missing from the table makes getDataBinder return
 * null. collectDependencies returns two further mappers, one from the base adapters library and
 * one from the uicontrols package.
 */
package arl.terminal.marinelogger;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import arl.terminal.marinelogger.databinding.HistoryMilestoneItemExpandedBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means the
   * layout is unknown here.
   */
  private static final int LAYOUT_HISTORYMILESTONEITEMEXPANDED = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.history_milestone_item_expanded, LAYOUT_HISTORYMILESTONEITEMEXPANDED);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.history_milestone_item_expanded gives 1, while any other layout id
    // gives 0 and falls through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_HISTORYMILESTONEITEMEXPANDED: {
          // The tag must match exactly; a view carrying any other tag fails with
          // IllegalArgumentException instead of returning null.
          if ("layout/history_milestone_item_expanded_0".equals(tag)) {
            return new HistoryMilestoneItemExpandedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for history_milestone_item_expanded is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before the lookup; otherwise only the first view's tag is
    // checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout is handled in the multi-view form, so even a known layout with a tag reaches the
      // null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unknown tags give 0, the same not-found value the layout lookup above uses.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0 to 5 returns null, because SparseArray.get gives null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zaldalor.shipping.general.uicontrols.DataBinderMapperImpl());
    return result;
  }

  /**
   * These names mirror the constants in BR, so the two must be changed together when a binding
   * variable is added.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "arlAboutViewModel");
      sKeys.put(2, "arlInitialSyncViewModel");
      sKeys.put(3, "arlPairViewModel");
      sKeys.put(4, "arlUserProfileScreenViewModel");
      sKeys.put(5, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      // The key is the same tag string that getDataBinder compares against, so both strings must
      // stay identical.
      sKeys.put("layout/history_milestone_item_expanded_0", R.layout.history_milestone_item_expanded);
    }
  }
}
