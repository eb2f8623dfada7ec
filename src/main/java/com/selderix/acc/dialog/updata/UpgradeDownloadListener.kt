/*
 * Mirrors download callbacks onto the upgrade dialog's progress bar and label. On completion it
 * hides them, passes the file to the dialog's installApk and closes the dialog; on error it shows
 * a toast and closes it.
 */
package com.selderix.acc.dialog.updata

import android.util.Log
import android.view.View
import android.widget.Toast

import java.text.DecimalFormat

class UpgradeDownloadListener(private val dialog: UpgradeLoadingDialog) : FileDownloadListener {
    override fun start() {
        dialog.mBinding.progress.visibility = View.VISIBLE
        dialog.mBinding.tvProgress.visibility = View.VISIBLE
    }

    override fun onProgress(progress: Float) {
        val str = StringBuffer()
        // The ".00" pattern always shows two decimals, so 42.5 gives "42.50" and the label reads
        // 下载中(42.50 %). The bar then gets 42, because toInt truncates.
        str.append("下载中(").append(DecimalFormat(".00").format(progress)).append(" %)")
        dialog.mBinding.tvProgress.text = str.toString()
        dialog.mBinding.progress.progress = progress.toInt()
    }

    override fun onComplete(path: String) {
        dialog.mBinding.progress.visibility = View.GONE
        dialog.mBinding.tvProgress.visibility = View.GONE
        Log.e("==============>", "下载完成 $path")
        dialog.installApk(path)
        // The dismiss also runs the dialog's dismiss listener, which unregisters this listener
        // from FileDownloadUtils.
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    override fun onError(msg: String) {
        dialog.mBinding.progress.visibility = View.GONE
        dialog.mBinding.tvProgress.visibility = View.GONE

        Toast.makeText(dialog.activity, "下载出错", Toast.LENGTH_LONG).show()
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

}
