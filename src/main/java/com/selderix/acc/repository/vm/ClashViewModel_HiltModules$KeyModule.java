package com.selderix.acc.repository.vm;

/**
 * Marks ClashViewModel as a view model that Hilt's factory may create (its key set entry).
 */
public final class ClashViewModel_HiltModules$KeyModule {
  private ClashViewModel_HiltModules$KeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
