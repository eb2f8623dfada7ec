/*
 * Holds ClashViewModel's fully qualified class name as a string map key.
 */
package com.selderix.acc.repository.vm;

public final class ClashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.selderix.acc.repository.vm.ClashViewModel";
}
