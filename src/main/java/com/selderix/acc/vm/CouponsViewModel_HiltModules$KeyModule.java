package com.selderix.acc.vm;

/**
 * Marks CouponsViewModel as a view model that Hilt's factory may create (its key set entry).
 */
public final class CouponsViewModel_HiltModules$KeyModule {
  private CouponsViewModel_HiltModules$KeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
