/*
 * Holds the integer ids, 0 to 5, of the data-binding variables; DataBinderMapperImpl maps these
 * ids back to their names.
 */
package arl.terminal.marinelogger;

public class BR {
  public static final int _all = 0;

  public static final int arlAboutViewModel = 1;

  public static final int arlInitialSyncViewModel = 2;

  public static final int arlPairViewModel = 3;

  public static final int arlUserProfileScreenViewModel = 4;

  public static final int viewModel = 5;
}
