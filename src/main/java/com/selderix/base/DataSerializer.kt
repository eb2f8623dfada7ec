/*
 * Lets a DataStore persist the DataLocal protobuf message: reads parse the stream, writes
 * serialize the message, and a store with no data yet starts from the message's default instance.
 */
package com.selderix.base

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.selderix.acc.datastore.models.DataLocal
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream

object DataSerializer : Serializer<DataLocal> {
    override val defaultValue: DataLocal
        get() = DataLocal.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): DataLocal {
        try {
            return DataLocal.parseFrom(input)
        } catch (exception: InvalidProtocolBufferException) {
            // Wrapping the parse error in CorruptionException lets DataStore treat the stored file
            // as corrupt, rather than passing a raw protobuf error to the reader.
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(
        t: DataLocal,
        output: OutputStream
    ) {
        t.writeTo(output)
    }
}
