/*
 * Binder-side stub for the speed-test callback. It checks the interface token of an incoming
 * onResult transaction, reads its one string argument and forwards it to the wrapped
 * implementation inside a suspending reply. The descriptor and transaction code here are the ones
 * the proxy writes.
 */
package com.github.kr328.clash.service.remote

import android.os.Binder
import android.os.Parcel
import com.github.kr328.kaidl.suspendReply

open class ISpeedTestCallBackDelegate(private val impl: ISpeedTestCallBack) : Binder(),
    ISpeedTestCallBack {
    override fun getInterfaceDescriptor(): String {
        return DESCRIPTOR
    }

    override suspend fun onResult(result: String) {
        impl.onResult(result)
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            TRANSACTION_onResult -> {
                // A call without a reply parcel is refused, since the reply block writes its
                // status into it.
                if (reply == null) return false

                data.enforceInterface(DESCRIPTOR)

                // The !! throws if the caller sent a null string.
                val arg0 = data.readString()!!

                data.suspendReply(reply) {
                    onResult(arg0)
                    writeNoException()
                }

                return true
            }
        }
        // Unknown codes fall through to the base Binder handling.
        return super.onTransact(code, data, reply, flags)
    }

    companion object {
        val DESCRIPTOR = "com.github.kr328.clash.service.remote.ISpeedTestCallBack"

        val TRANSACTION_onResult = 1
    }
}
