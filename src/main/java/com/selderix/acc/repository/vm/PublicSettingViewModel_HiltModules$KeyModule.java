package com.selderix.acc.repository.vm;

/**
 * Marks PublicSettingViewModel as a view model that Hilt's factory may create (its key set entry).
 */
public final class PublicSettingViewModel_HiltModules$KeyModule {
  private PublicSettingViewModel_HiltModules$KeyModule() {
  }

  public static boolean provide() {
    return true;
  }
}
