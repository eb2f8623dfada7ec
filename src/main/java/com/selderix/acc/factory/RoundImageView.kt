/*
 * Clips a drawee image view to a circle or to a rectangle with separately sized corners. onLayout
 * records the view size and, in circle mode, the radius. onDraw then adds the shape to mPath and
 * clips the canvas before the parent draws, so the image shows only inside the shape. Callers set
 * the public fields, and mAsCircle must be true before layout for the circle to get a radius.
 */
package com.selderix.acc.factory

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet

import com.facebook.drawee.view.SimpleDraweeView

class RoundImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SimpleDraweeView(context, attrs) {

    @JvmField
    var mPath : Path? = Path()
    @JvmField
    var mAsCircle : Boolean = false
    @JvmField
    var mRadius = 0f
    @JvmField
    var mWidth = 0f
    @JvmField
    var mHeight = 0f
    @JvmField
    var mLeftTopRadius = 0f
    @JvmField
    var mRightTopRadius = 0f
    @JvmField
    var mLeftBottomRadius = 0f
    @JvmField
    var mRightBottomRadius = 0f
    @JvmField
    var mCornerRadius = 0f
    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        mWidth = width.toFloat()
        mHeight = height.toFloat()
        if (mAsCircle) {
            // For a 200 by 100 view the radius is min(100, 50) = 50, so the circle touches the two
            // long edges.
            mRadius =
                Math.min((mWidth / 2).toDouble(), (mHeight / 2).toDouble()).toFloat()
        }
    }

    public override fun onDraw(canvas: Canvas) {
        if (mAsCircle) {
            drawCircleImage(canvas)
        } else {
            drawCornerImage(canvas)
        }
        super.onDraw(canvas)
    }

    fun drawCircleImage(canvas: Canvas) {
        if (mPath != null) {
            mPath!!.addCircle(mWidth / 2, mHeight / 2, mRadius, Path.Direction.CW)
        }
        canvas.clipPath(mPath!!)
    }

    fun drawCornerImage(canvas: Canvas) {
        if (mWidth > mCornerRadius && mHeight > mCornerRadius) {
            // Path takes two values per corner, x then y, in the order top-left, top-right,
            // bottom-right, bottom-left; equal pairs give circular corners.
            val radius =
                floatArrayOf(mLeftTopRadius, mLeftTopRadius, mRightTopRadius, mRightTopRadius,
                    mRightBottomRadius, mRightBottomRadius, mLeftBottomRadius, mLeftBottomRadius)
            if (mPath != null) {
                mPath!!.addRoundRect(RectF(0f, 0f, mWidth, mHeight), radius, Path.Direction.CW)
            }
            canvas.clipPath(mPath!!)
        }
    }

    companion object
}
