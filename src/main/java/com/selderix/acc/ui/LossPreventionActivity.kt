/*
 * Shows the user's invitation link as a QR code with a logo in its centre and lets the user save
 * that code as a PNG to shared images. onCreate wires the views, reads the stored invitation code,
 * requests public settings while a loading dialog shows, and observes the result. When settings
 * arrive, the observer hides the loading dialog, builds invitationUrl1 from a fixed domain and the
 * invitation code, renders the QR bitmap and displays it. The save button reuses that cached
 * bitmap, building one only if the observer has not run. bitmapLogo, bitmap and invitationUrl1 are
 * state shared by both paths.
 */
package com.selderix.acc.ui

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.selderix.acc.R
import com.selderix.acc.databinding.LayoutActivityGoastrayBinding
import com.selderix.acc.dialog.ProgressLoadingDialog
import com.selderix.acc.util.MediaUtils
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.QRUtils
import com.selderix.acc.util.ToastUtils
import com.selderix.acc.vm.CusServiceViewModel
import java.io.IOException

class LossPreventionActivity : BaseActivity() {
    private var titleReturn: ImageView? = null
    private var titleTv: TextView? = null

    private var qrCodeImg: ImageView? = null
    private var qrCodeSave: TextView? = null

    private var bitmapLogo: Bitmap? = null
    /**
     * Holds the last rendered QR code. The observer sets it, and the save button sets it only
     * while it is still null.
     */
    private var bitmap: Bitmap? = null
    private var invitationCode: String? = null

    private var cusServiceViewModel: CusServiceViewModel? = null
    /**
     * Stays empty until public settings arrive. A save before then encodes an empty string at size
     * 600.
     */
    var invitationUrl1 = ""

    private var mediaUtils: MediaUtils? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutActivityGoastrayBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(binding.root)
        initView()
        initRefresh()
        initObserver()
    }

    private fun initView() {
        titleReturn = findViewById(R.id.titleReturn)
        titleReturn?.setOnClickListener {
            finish()
        }
        titleTv = findViewById(R.id.titleTv)
        qrCodeImg = findViewById(R.id.qrCodeImg)
        qrCodeSave = findViewById(R.id.qrCodeSave)
        qrCodeSave?.setOnClickListener {
            // getResourceAsBitmap can return null, so the logo is retried here before each first
            // render.
            if (bitmapLogo == null) {
                bitmapLogo = getResourceAsBitmap(this, R.mipmap.icon_fs_logo)
            }
            if (bitmap == null) {
                // Runs only when the observer has not produced a code yet; otherwise the saved
                // image is the one on screen.
                bitmap = QRUtils.createQRCode(invitationUrl1, 600, bitmapLogo)
            }

            bitmap?.let { bitmap ->
                saveImageToGallery(bitmap)
            }
        }
        titleTv?.text = getString(R.string.anti_loss_protection)
        val userInfo = PrefersUtil.getUserInfo()
        // Read in initView, which runs before initObserver, so the code is already set when the
        // URL is built.
        invitationCode = userInfo?.invitation_code
        cusServiceViewModel = ViewModelProvider(this).get(CusServiceViewModel::class.java)
        mediaUtils = MediaUtils()
        bitmapLogo = getResourceAsBitmap(this, R.mipmap.icon_fs_logo)
    }

    /**
     * Inserts a MediaStore image row named with the current millis, then writes the bitmap as PNG
     * into it. On success a toast confirms the save. An IOException shows its message in a toast.
     * A null uri or null stream falls through to the generic failure toast.
     */
    fun saveImageToGallery(bitmap: Bitmap) {
        val contentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "QRCode_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            // RELATIVE_PATH exists only from API 29; on older versions the row carries no folder
            // and MediaStore picks the location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(
                    MediaStore.Images.Media.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES
                ) // 存储到 Pictures 目录
            }
        }

        // 使用 MediaStore API 来保存图片
        val resolver = contentResolver
        val uri: Uri? =
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

        if (uri != null) {
            try {
                val outputStream = resolver.openOutputStream(uri)
                if (outputStream != null) {
                    // use closes the stream even if compress throws.
                    outputStream.use { stream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                        ToastUtils.toast("二维码已保存到相册")
                    }
                    // Returning here skips the failure toast below.
                    return
                }
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtils.toast("保存失败：${e.message}")
                return
            }
        }
        ToastUtils.toast("保存失败：无法创建文件")
    }

    private fun initRefresh() {
        // The loading dialog shown next is dismissed only in the publicSetting observer.
        cusServiceViewModel?.getPublicSetting()
        var brand = Build.BRAND;
        showLoading()

        Log.d("GoAstrayActivity", "brand==" + brand)

        Log.d("GoAstrayActivity", "Build.MODEL==" + Build.MODEL)


    }

    private fun initObserver() {
        cusServiceViewModel?.publicSetting()?.observe(this) {
            dismissDialog()
            if (null == bitmapLogo) {
                bitmapLogo = getResourceAsBitmap(this, R.mipmap.icon_fs_logo)
            }
            val domain1 = "https://share.service.example"
            invitationUrl1 = domain1 + "/#/login?aff=" + invitationCode
            // Called without a size, so the QRUtils default applies, unlike the 600 used by the
            // save button.
            bitmap = QRUtils.createQRCode(invitationUrl1, logo = bitmapLogo)

            qrCodeImg?.setImageBitmap(bitmap)
        }
    }

    /**
     * Returns the drawable's bitmap only for a BitmapDrawable. Any other drawable type yields
     * null, and QRUtils then receives a null logo.
     */
    fun getResourceAsBitmap(
        context: Context, @DrawableRes resourceId: Int
    ): Bitmap? {
        val drawable: Drawable? = ContextCompat.getDrawable(context, resourceId)
        var bitmap: Bitmap? = null

        // 如果 Drawable 是 BitmapDrawable，直接获取 Bitmap
        if (drawable is BitmapDrawable && drawable.bitmap != null) {
            bitmap = drawable.bitmap
        }
        return bitmap
    }

    private fun dismissDialog() {
        ProgressLoadingDialog.dismiss()
    }

    private fun showLoading() {
        ProgressLoadingDialog.show()
    }
}
