/*
 * Routes binder transactions to a subclass: the complete code passes the request parcel to
 * onComplete, the canceled code calls onCanceled, and any other code goes to Binder's default
 * handling.
 */
package com.github.kr328.kaidl

import android.os.Binder
import android.os.Parcel
import android.os.RemoteException

internal abstract class CompletableBinder : Binder() {
    companion object {
        const val TRANSACTION_COMPLETE = FIRST_CALL_TRANSACTION + 0x0
        const val TRANSACTION_CANCELED = FIRST_CALL_TRANSACTION + 0x1
    }

    abstract fun onComplete(data: Parcel)
    abstract fun onCanceled()

    @Throws(RemoteException::class)
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        when (code) {
            TRANSACTION_COMPLETE -> onComplete(data)
            TRANSACTION_CANCELED -> onCanceled()
            else -> return super.onTransact(code, data, reply, flags)
        }

        // True marks the code as handled, and the reply parcel is left untouched.
        return true
    }

}
