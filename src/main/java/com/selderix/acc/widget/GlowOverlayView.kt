/*
 * Draws a bitmap supplied by the caller, stretched over the whole view and blended additively, so
 * it brightens what lies beneath rather than covering it. The bitmap's opacity comes from
 * currentAlpha. Detaching from the window cancels any animator and recycles the bitmap.
 */
package com.selderix.acc.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class GlowOverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        // 发光效果使用加法混合模式
        xfermode = PorterDuffXfermode(PorterDuff.Mode.ADD)
    }
    private var glowBitmap: Bitmap? = null
    private var animatorSet: ValueAnimator? = null
    /**
     * A fraction from 0 to 1, scaled to a paint alpha of 0 to 255 when drawing; 0.5 gives 127.
     */
    private var currentAlpha = 0f

    fun stopAnimator() {
        animatorSet?.cancel()
        animatorSet = null
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimator()
        // Recycling frees the bitmap that was passed to setGlowBitmap, so the caller must not draw
        // that bitmap again after this view detaches.
        glowBitmap?.recycle()
        glowBitmap = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        glowBitmap?.let { bitmap ->
            paint.alpha = (currentAlpha * 255).toInt()
            val destRect = Rect(0, 0, canvas.width, canvas.height)
            val saveCount = canvas.save()
            try {
                canvas.drawBitmap(bitmap, null, destRect, paint)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }
    }


    fun setGlowBitmap(bitmap: Bitmap) {
        glowBitmap = bitmap
        invalidate()
    }

}
