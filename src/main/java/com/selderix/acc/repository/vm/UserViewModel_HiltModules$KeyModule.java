package com.selderix.acc.repository.vm;

/**
 * Marks UserViewModel as a view model that Hilt's factory may create (its key set entry).
 */
public final class UserViewModel_HiltModules$KeyModule {
  private UserViewModel_HiltModules$KeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
