/*
 * Holds CouponsViewModel's class name as a string key for Hilt's view model map.
 */
package com.selderix.acc.vm;

public final class CouponsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.selderix.acc.vm.CouponsViewModel";
}
