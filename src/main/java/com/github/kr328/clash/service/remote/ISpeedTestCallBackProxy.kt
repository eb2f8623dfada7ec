/*
 * Client side of the speed-test callback. It writes the delegate's descriptor and the result
 * string into a parcel, sends it while suspended, and then rethrows any exception the remote side
 * reported.
 */
package com.github.kr328.clash.service.remote

import android.os.IBinder
import android.os.Parcel
import com.github.kr328.kaidl.suspendTransact

internal class ISpeedTestCallBackProxy(private val remote: IBinder) : ISpeedTestCallBack {
    override suspend fun onResult(result: String) {
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        try {
            data.writeInterfaceToken(ISpeedTestCallBackDelegate.DESCRIPTOR)

            data.writeString(result)

            remote.suspendTransact(ISpeedTestCallBackDelegate.TRANSACTION_onResult, data, reply)

            reply.readException()

        } finally {
            data.recycle()
            reply.recycle()
        }
    }
}
