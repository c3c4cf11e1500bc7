/*
 * Integer ids for bindable variable names; the same ids map back to these names in
 * DataBinderMapperImpl's InnerBrLookup.
 */
package com.zaldalor.shipping.general.uicontrols;

public class BR {
  public static final int _all = 0;

  public static final int arlAboutViewModel = 1;

  public static final int arlInitialSyncViewModel = 2;

  public static final int arlPairViewModel = 3;

  public static final int arlUserProfileScreenViewModel = 4;

  public static final int viewModel = 5;
}
