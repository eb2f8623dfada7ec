// Stand-in for the kaidl runtime (the clash service's binder helper, not on Maven Central): runs a binder call's
// suspending body to completion and hands binders back as the interfaces they implement (all in one process here).
package com.github.kr328.kaidl

import android.os.IBinder
import android.os.Parcel
import kotlin.reflect.KClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

fun suspendTransaction(data: Parcel, reply: Parcel, block: suspend (Parcel) -> Unit) {
    runBlocking { block(reply) }
}

fun Parcel.suspendReply(reply: Parcel, block: suspend Parcel.() -> Unit) {
    suspendTransaction(this, reply) { reply.block() }
}

suspend fun IBinder.suspendTransact(code: Int, data: Parcel, reply: Parcel) {
    withContext(Dispatchers.IO) { transact(code, data, reply, 0) }
}

fun <T : Any> unwrap(binder: IBinder, type: KClass<T>): T =
    type.javaObjectType.cast(binder)
