/*
 * Provides the DataLocal message's extension-registration hook, which registers nothing; the
 * private constructor blocks instantiation.
 */
package com.selderix.acc.datastore.models;

import com.google.protobuf.ExtensionRegistryLite;

public final class DataLocalOuterClass {

    private DataLocalOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }
}
