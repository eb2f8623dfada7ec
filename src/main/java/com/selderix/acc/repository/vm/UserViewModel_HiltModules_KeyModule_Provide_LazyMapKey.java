/*
 * Holds UserViewModel's fully qualified class name as a string map key.
 */
package com.selderix.acc.repository.vm;

public final class UserViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.selderix.acc.repository.vm.UserViewModel";
}
