@file:JvmName("ExtKt")

package com.selderix.acc.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Observes only values set after this call. A screen recreated with its view model kept would
 * otherwise get the held value again and append it a second time; a null is still delivered.
 */
fun <T> LiveData<T>.observeNew(owner: LifecycleOwner, observer: Observer<T>) {
    var held = value
    observe(owner) {
        val replayed = held
        held = null
        if (it == null || it !== replayed) observer.onChanged(it)
    }
}

fun Int?.orZero(): Int = this ?: 0
fun Float?.orZero(): Float = this ?: 0F
fun Long?.orZero(): Long = this ?: 0L
fun String?.orEmpty(): String = this ?: ""
/**
 * Despite the name, this shows a modal dialog. Here message is a string resource id, and call runs
 * only when the button is pressed.
 */
fun Context.toast(message: Int, sureButton: String = "知道了", call: (() -> Unit)? = null) {
    val dialog = AlertDialog.Builder(this)
        .setTitle("提示")
        .setMessage(message)
        .setPositiveButton(sureButton) { _: DialogInterface, _: Int ->
            call?.invoke()
        }
        .create()
    dialog.show()
    // Attributes are set after show(); the dialog takes the full screen width.
    dialog.window?.apply {
        val params = attributes
        params.width = resources.displayMetrics.widthPixels
        params.gravity = Gravity.CENTER
        attributes = params
    }
}


fun Context.toast(message: CharSequence, sureButton: String = "知道了", call: (() -> Unit)? = null) {
    val dialog = AlertDialog.Builder(this)
        .setTitle("提示")
        .setMessage(message)
        .setPositiveButton(sureButton) { _: DialogInterface, _: Int ->
            call?.invoke()
        }
        .create()
    dialog.show()
    dialog.window?.apply {
        val params = attributes
        params.width = resources.displayMetrics.widthPixels
        params.gravity = Gravity.CENTER
        attributes = params
    }
}

/**
 * Removes every whitespace run, including inner spaces and line breaks.
 */
fun String.removeWhiteSpace() = this.replace("\\s+".toRegex(), "")
