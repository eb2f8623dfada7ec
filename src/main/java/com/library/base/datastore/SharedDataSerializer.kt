/*
 * Serializes SharedData for a DataStore as protocol buffer bytes: readFrom parses the stream,
 * writeTo writes the message, and defaultValue supplies the empty default instance when nothing is
 * stored yet.
 */
package com.library.base.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.library.common.datastore.models.SharedData
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object SharedDataSerializer : Serializer<SharedData> {
    override val defaultValue: SharedData
        get() = SharedData.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): SharedData {
        try {
            return SharedData.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // The parse error is rethrown as CorruptionException, the type DataStore treats as
            // corrupt stored data.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: SharedData,
        output: OutputStream
    ) {
        t.writeTo(output)
    }
}
