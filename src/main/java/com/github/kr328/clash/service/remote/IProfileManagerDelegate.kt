/*
 * Receives IProfileManager calls that arrive as Binder transactions and runs them on the wrapped
 * implementation. onTransact picks a branch by transaction code and checks the interface token. It
 * reads the arguments from data in a fixed order, then passes a lambda to kaidl's
 * suspendTransaction that calls the method and writes the reply. Each branch's read order and
 * reply layout must match what the sender writes and expects, field for field.
 */
package com.github.kr328.clash.service.remote

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import com.github.kr328.clash.service.model.Profile
import com.github.kr328.kaidl.suspendTransaction
import com.github.kr328.kaidl.unwrap
import java.util.UUID

/**
 * Kotlin delegation with "by impl" sends every IProfileManager method called inside onTransact to
 * impl, so this class only converts between parcels and calls.
 */
open class IProfileManagerDelegate(impl: IProfileManager) : Binder(), IProfileManager by impl {
    companion object {
        /**
         * Each branch checks this token with enforceInterface, and getInterfaceDescriptor returns
         * it, so any sender must write the same string.
         */
        val DESCRIPTOR: String = "com.github.kr328.clash.service.remote.IProfileManager"

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, for example setActive is
         * FIRST_CALL_TRANSACTION + 10, so any sender must use the same numbering.
         */
        val TRANSACTION_create: Int = IBinder.FIRST_CALL_TRANSACTION

        val TRANSACTION_clone: Int = IBinder.FIRST_CALL_TRANSACTION + 1

        val TRANSACTION_commit: Int = IBinder.FIRST_CALL_TRANSACTION + 2

        val TRANSACTION_release: Int = IBinder.FIRST_CALL_TRANSACTION + 3

        val TRANSACTION_delete: Int = IBinder.FIRST_CALL_TRANSACTION + 4

        val TRANSACTION_patch: Int = IBinder.FIRST_CALL_TRANSACTION + 5

        val TRANSACTION_update: Int = IBinder.FIRST_CALL_TRANSACTION + 6

        val TRANSACTION_queryByUUID: Int = IBinder.FIRST_CALL_TRANSACTION + 7

        val TRANSACTION_queryAll: Int = IBinder.FIRST_CALL_TRANSACTION + 8

        val TRANSACTION_queryActive: Int = IBinder.FIRST_CALL_TRANSACTION + 9

        val TRANSACTION_setActive: Int = IBinder.FIRST_CALL_TRANSACTION + 10
    }

    /**
     * Binder's default onTransact uses this value to answer interface queries.
     */
    override fun getInterfaceDescriptor(): String = DESCRIPTOR

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            TRANSACTION_create -> {
                // A null reply means the caller expects no answer; every branch returns false
                // then, so none of these methods runs one-way.
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                // The enum travels as its ordinal, so an int outside the range of values() throws
                // instead of choosing a type.
                val _arg0: Profile.Type = Profile.Type.values()[data.readInt()]
                // A null string in the parcel fails at the non-null assertion before the
                // implementation is called.
                val _arg1: String = data.readString()!!
                val _arg2: String = data.readString()!!
                // Arguments are read from data before suspendTransaction is entered; the lambda
                // only calls the method and writes to reply.
                suspendTransaction(data, reply) { reply ->
                    val _result: UUID = create(_arg0, _arg1, _arg2)
                    reply.writeNoException()
                    // The UUID result is sent with Java serialization, and the other branches read
                    // incoming UUIDs the same way.
                    reply.writeSerializable(_result)
                }
                return true
            }
            TRANSACTION_clone -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val _arg0: UUID = data.readSerializable() as java.util.UUID
                suspendTransaction(data, reply) { reply ->
                    val _result: UUID = clone(_arg0)
                    reply.writeNoException()
                    reply.writeSerializable(_result)
                }
                return true
            }
            TRANSACTION_commit -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val _arg0: UUID = data.readSerializable() as java.util.UUID
                // An int flag comes before the optional observer: 0 gives null, and any other
                // value is followed by a binder that unwrap turns into an IFetchObserver.
                val _arg1: IFetchObserver? = if (data.readInt() != 0) {
                    val _input: IBinder = data.readStrongBinder()!!
                    unwrap(_input, IFetchObserver::class)
                } else {
                    null
                }
                suspendTransaction(data, reply) { reply ->
                    commit(_arg0, _arg1)
                    reply.writeNoException()
                }
                return true
            }
            TRANSACTION_release -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val _arg0: UUID = data.readSerializable() as java.util.UUID
                suspendTransaction(data, reply) { reply ->
                    release(_arg0)
                    reply.writeNoException()
                }
                return true
            }
            TRANSACTION_delete -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val _arg0: UUID = data.readSerializable() as java.util.UUID
                suspendTransaction(data, reply) { reply ->
                    delete(_arg0)
                    reply.writeNoException()
                }
                return true
            }
            TRANSACTION_patch -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val _arg0: UUID = data.readSerializable() as java.util.UUID
                val _arg1: String = data.readString()!!
                val _arg2: String = data.readString()!!
                // Wire order for patch is UUID, two strings, then a long; changing it on only one
                // side shifts every later field.
                val _arg3: Long = data.readLong()
                suspendTransaction(data, reply) { reply ->
                    patch(_arg0, _arg1, _arg2, _arg3)
                    reply.writeNoException()
                }
                return true
            }
            TRANSACTION_update -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val _arg0: UUID = data.readSerializable() as java.util.UUID
                suspendTransaction(data, reply) { reply ->
                    update(_arg0)
                    reply.writeNoException()
                }
                return true
            }
            TRANSACTION_queryByUUID -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                val _arg0: UUID = data.readSerializable() as java.util.UUID
                suspendTransaction(data, reply) { reply ->
                    val _result: Profile? = queryByUUID(_arg0)
                    reply.writeNoException()
                    // A lookup may find nothing, so the reply holds a presence flag, 1 followed by
                    // the profile or 0 alone.
                    if (_result != null) {
                        reply.writeInt(1)
                        _result.writeToParcel(reply, 0)
                    } else {
                        reply.writeInt(0)
                    }
                }
                return true
            }
            TRANSACTION_queryAll -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                suspendTransaction(data, reply) { reply ->
                    val _result: List<Profile> = queryAll()
                    reply.writeNoException()
                    // The list is sent as a count followed by that many profiles; an empty list
                    // writes just 0.
                    reply.writeInt(_result.size)
                    _result.forEach {
                        it.writeToParcel(reply, 0)
                    }
                }
                return true
            }
            TRANSACTION_queryActive -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                suspendTransaction(data, reply) { reply ->
                    val _result: Profile? = queryActive()
                    reply.writeNoException()
                    if (_result != null) {
                        reply.writeInt(1)
                        _result.writeToParcel(reply, 0)
                    } else {
                        reply.writeInt(0)
                    }
                }
                return true
            }
            TRANSACTION_setActive -> {
                if (reply == null) return false
                data.enforceInterface(DESCRIPTOR)
                // Unlike the query replies, this profile has no presence flag, so the sender must
                // always write a full Profile.
                val _arg0: Profile = Profile.CREATOR.createFromParcel(data)!!
                suspendTransaction(data, reply) { reply ->
                    setActive(_arg0)
                    reply.writeNoException()
                }
                return true
            }
            else -> {
                // Codes not listed here go to Binder's default handling, which includes the
                // interface-descriptor query.
                return super.onTransact(code, data, reply, flags)
            }
        }
    }
}
