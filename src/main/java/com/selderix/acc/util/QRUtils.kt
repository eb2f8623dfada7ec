/*
 * Renders text as a square QR code bitmap with ZXing, with an optional logo stamped over its
 * centre.
 */
package com.selderix.acc.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

object QRUtils {
    /**
     * 生成二维码图片，logo 不为空时画在中间（占边长的 1/5）。内容为空或编码失败时返回 null。
     */
    fun createQRCode(content: String, size: Int = 500, logo: Bitmap? = null): Bitmap? {
        if (content.isEmpty()) return null
        return try {
            // Level H is ZXing's highest error correction, so the modules under a logo covering
            // 1/25 of the area stay recoverable. Margin 1 keeps the quiet zone to one module.
            val hints = mapOf(
                EncodeHintType.CHARACTER_SET to "UTF-8",
                EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.H,
                EncodeHintType.MARGIN to 1
            )
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
            // Pixels are row-major at index y * size + x. With size 500, the pixel at x 3, y 2 is
            // entry 1003.
            val pixels = IntArray(size * size)
            for (y in 0 until size) {
                for (x in 0 until size) {
                    pixels[y * size + x] = if (matrix[x, y]) Color.BLACK else Color.WHITE
                }
            }
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size)
            if (logo != null) {
                // With size 500 the logo is scaled into a 100 px square spanning 200 to 300 on
                // both axes.
                val logoSize = size / 5
                val left = (size - logoSize) / 2
                Canvas(bitmap).drawBitmap(logo, null, Rect(left, left, left + logoSize, left + logoSize), null)
            }
            bitmap
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
