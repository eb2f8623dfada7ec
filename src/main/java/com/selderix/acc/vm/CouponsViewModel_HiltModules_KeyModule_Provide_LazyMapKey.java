/*
 * Holds the key-set entry's class name for CouponsViewModel as a plain string.
 */
package com.selderix.acc.vm;

public final class CouponsViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.selderix.acc.vm.CouponsViewModel";
}
