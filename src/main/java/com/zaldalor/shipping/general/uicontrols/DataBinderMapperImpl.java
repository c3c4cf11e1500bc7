/*
 * Connects androidx data binding to this module's seven layouts. getDataBinder turns an R.layout
 * id into a local constant from 1 to 7, checks that the root view's tag is the expected
 * "layout/<name>_0", and constructs the matching generated binding class. getLayoutId maps a tag
 * back to its layout id, and convertBrIdToString maps a BR id to its variable name.
 * collectDependencies adds the base adapters mapper, so bindings outside this table can be handled
 * there.
 */
package com.zaldalor.shipping.general.uicontrols;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zaldalor.shipping.general.uicontrols.databinding.ArlActivityAboutBindingImpl;
import com.zaldalor.shipping.general.uicontrols.databinding.ArlActivityCommentsBindingImpl;
import com.zaldalor.shipping.general.uicontrols.databinding.ArlActivityEditUserProfileBindingImpl;
import com.zaldalor.shipping.general.uicontrols.databinding.ArlActivityInitialSyncBindingImpl;
import com.zaldalor.shipping.general.uicontrols.databinding.ArlActivityNewPairBindingImpl;
import com.zaldalor.shipping.general.uicontrols.databinding.ArlActivityPairBindingImpl;
import com.zaldalor.shipping.general.uicontrols.databinding.ArlActivitySelectUserProfileBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ARLACTIVITYABOUT = 1;

  private static final int LAYOUT_ARLACTIVITYCOMMENTS = 2;

  private static final int LAYOUT_ARLACTIVITYEDITUSERPROFILE = 3;

  private static final int LAYOUT_ARLACTIVITYINITIALSYNC = 4;

  private static final int LAYOUT_ARLACTIVITYNEWPAIR = 5;

  private static final int LAYOUT_ARLACTIVITYPAIR = 6;

  private static final int LAYOUT_ARLACTIVITYSELECTUSERPROFILE = 7;

  /**
   * Local constants start at 1, so the 0 that SparseIntArray.get returns for an absent key means
   * the layout is not from this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arl_activity_about, LAYOUT_ARLACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arl_activity_comments, LAYOUT_ARLACTIVITYCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arl_activity_edit_user_profile, LAYOUT_ARLACTIVITYEDITUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arl_activity_initial_sync, LAYOUT_ARLACTIVITYINITIALSYNC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arl_activity_new_pair, LAYOUT_ARLACTIVITYNEWPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arl_activity_pair, LAYOUT_ARLACTIVITYPAIR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.arl_activity_select_user_profile, LAYOUT_ARLACTIVITYSELECTUSERPROFILE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag is an error rather than a null result.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ARLACTIVITYABOUT: {
          // A tag that does not match throws instead of falling back, so a stale or mismatched
          // layout fails loudly.
          if ("layout/arl_activity_about_0".equals(tag)) {
            return new ArlActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for arl_activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ARLACTIVITYCOMMENTS: {
          if ("layout/arl_activity_comments_0".equals(tag)) {
            return new ArlActivityCommentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for arl_activity_comments is invalid. Received: " + tag);
        }
        case  LAYOUT_ARLACTIVITYEDITUSERPROFILE: {
          if ("layout/arl_activity_edit_user_profile_0".equals(tag)) {
            return new ArlActivityEditUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for arl_activity_edit_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_ARLACTIVITYINITIALSYNC: {
          if ("layout/arl_activity_initial_sync_0".equals(tag)) {
            return new ArlActivityInitialSyncBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for arl_activity_initial_sync is invalid. Received: " + tag);
        }
        case  LAYOUT_ARLACTIVITYNEWPAIR: {
          if ("layout/arl_activity_new_pair_0".equals(tag)) {
            return new ArlActivityNewPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for arl_activity_new_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_ARLACTIVITYPAIR: {
          if ("layout/arl_activity_pair_0".equals(tag)) {
            return new ArlActivityPairBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for arl_activity_pair is invalid. Received: " + tag);
        }
        case  LAYOUT_ARLACTIVITYSELECTUSERPROFILE: {
          if ("layout/arl_activity_select_user_profile_0".equals(tag)) {
            return new ArlActivitySelectUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for arl_activity_select_user_profile is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids outside the table.
    return null;
  }

  /**
   * No layout here has a multi-view case, so a known layout whose first view has a tag still ends
   * with null. A missing first-view tag throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0–5 give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keyed by the same ids as BR, so the two must change together.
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

  /**
   * Reverse of INTERNAL_LAYOUT_ID_LOOKUP's source keys: it maps each expected root tag to its
   * layout resource id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/arl_activity_about_0", R.layout.arl_activity_about);
      sKeys.put("layout/arl_activity_comments_0", R.layout.arl_activity_comments);
      sKeys.put("layout/arl_activity_edit_user_profile_0", R.layout.arl_activity_edit_user_profile);
      sKeys.put("layout/arl_activity_initial_sync_0", R.layout.arl_activity_initial_sync);
      sKeys.put("layout/arl_activity_new_pair_0", R.layout.arl_activity_new_pair);
      sKeys.put("layout/arl_activity_pair_0", R.layout.arl_activity_pair);
      sKeys.put("layout/arl_activity_select_user_profile_0", R.layout.arl_activity_select_user_profile);
    }
  }
}
