/*
 * Shows an upgrade prompt built from a VersionBean. On confirm, a URL whose last path segment
 * contains ".apk" is downloaded through FileDownloadUtils; any other URL is opened with an
 * ACTION_VIEW intent after the dialog closes. UpgradeDownloadListener reports download progress
 * back into this dialog's views and calls installApk when the download finishes. The listener is
 * registered at the end of onCreate and unregistered by the dismiss listener. A forced update
 * makes the dialog uncancellable and hides the cancel button.
 */
package com.selderix.acc.dialog.updata

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.R
import com.selderix.acc.databinding.WidgetUpDialogViewBinding
import com.xuexiang.xupdate._XUpdate

import java.io.File

class UpgradeLoadingDialog(val activity: Activity, val version: VersionBean?): Dialog(activity, R.style.dialog_default) {

    /**
     * Set in onCreate, and UpgradeDownloadListener reads it, so callbacks must not arrive before
     * onCreate runs.
     */
    lateinit var mBinding: WidgetUpDialogViewBinding
    /**
     * Lazy, so the same instance is registered in onCreate and unregistered on dismiss.
     */
    private val mDownloadListener: UpgradeDownloadListener by lazy {
        UpgradeDownloadListener(this)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = WidgetUpDialogViewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setCanceledOnTouchOutside(false)
        // forceUpdate is nullable, and only an explicit true locks the dialog.
        if (version?.forceUpdate == true) {
            setCancelable(false)
            mBinding.tipCancel.visibility = View.GONE
        } else {
            mBinding.tipCancel.visibility = View.VISIBLE
        }
        mBinding.upText.text = version?.content ?: ""
        mBinding.tipOk.setOnClickListener {
            val url = version?.url
            // These two stored preference keys are cleared on every confirm tap, even when the URL
            // turns out to be unusable.
            SPUtils.getInstance().remove("HOST_DOMAIN")
            SPUtils.getInstance().remove("userInputUrl")
            // 下载apk
            if (url == null || url.isEmpty()) {
                Toast.makeText(activity, "下载地址出错", Toast.LENGTH_LONG).show()
            } else {
                // Hiding the confirm button stops a second tap from starting another download.
                mBinding.tipOk.visibility = View.GONE
                try {
                    val name = url.substring(url.lastIndexOf("/") + 1)
                    if (name.contains(".apk")) {
                        FileDownloadUtils.startDownload(url, name)
                    } else {
                        if (isShowing) {
                            dismiss()
                        }
                        //没有.apk跳转到浏览器
                        val intent = Intent(Intent.ACTION_VIEW)
                        val content_url = Uri.parse(url)
                        intent.data = content_url
                        ActivityUtils.startActivity(intent)
                    }
                } catch (e: Exception) {
                    Toast.makeText(activity, "下载地址出错", Toast.LENGTH_LONG).show()
                }
            }
        }
        mBinding.tipCancel.setOnClickListener {
            if (isShowing) {
                dismiss()
            }
        }

        setOnDismissListener {
            FileDownloadUtils.unregisterListener(mDownloadListener)
        }
        // The dismiss listener is attached first, so every dismiss path unregisters what is
        // registered here.
        FileDownloadUtils.registerListener(mDownloadListener)
    }

    /**
     * UpgradeDownloadListener calls this with the path of the finished download.
     */
    fun installApk(path: String) {
        val file = File(path)
        _XUpdate.startInstallApk(activity, file)
    }
}
