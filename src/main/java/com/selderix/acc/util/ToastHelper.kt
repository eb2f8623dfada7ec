/*
 * Thin wrapper that shows a message as a short system toast through the given context.
 */
package com.selderix.acc.util

import android.content.Context
import android.widget.Toast

object ToastHelper {

    /**
     * Shows a short system toast.
     */
    fun show(context: Context, message: CharSequence) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
