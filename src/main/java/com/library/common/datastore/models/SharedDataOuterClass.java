/*
 * Non-instantiable holder whose extension registration hook adds nothing to the given registry.
 */
package com.library.common.datastore.models;

public final class SharedDataOuterClass {
  private SharedDataOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
}
