package com.selderix.acc.util

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface

object DialogUtils {

    /**
     * Shows a message with one button; the button hands the dialog to onClick, which decides
     * whether it closes.
     */
    fun showDialog(
        activity: Activity,
        title: String,
        message: String,
        button: String,
        onClick: (DialogInterface) -> Unit
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button) { dialog, _ -> onClick(dialog) }
            .show()
    }

    fun showTipDialog(
        activity: Activity,
        title: String,
        message: String,
        button: String,
        onClick: (DialogInterface) -> Unit
    ) {
        showDialog(activity, title, message, button, onClick)
    }
}
