/*
 * Draws a string one character at a time down a diagonal, over a filled skewed quadrilateral.
 * onMeasure and drawBackground share one size formula built from text length, font metrics and
 * padding, so the shape fits the measured box. The setters for text, size and colors trigger a
 * redraw, plus a relayout when the size can change.
 */
package com.selderix.acc.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import kotlin.math.min

class DiagonalTextView(context: Context?) : View(context) {
    var text = ""
        set(text) {
            field = text
            requestLayout()
            invalidate()
        }
    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var padding = 0f
    private var backgroundColor = 0
    private var backgroundPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Guards the substring and last() calls below, which throw on an empty string.
        if (text.length == 0) {
            return
        }
        drawBackground(canvas)
        val fm = paint!!.fontMetrics
        val charHeight = fm.descent - fm.ascent
        val firstCharWidth = paint!!.measureText(text.substring(0, 1))
        val startX = padding + firstCharWidth / 2
        val startY = padding + charHeight
        val length = text.length
        for (i in 0 until length) {
            val charStr = text.substring(i, i + 1)
            // Each step is 0.7 of charHeight on both axes. With charHeight 20 and a first glyph 10
            // wide, characters land at (5,20), (19,34) and (33,48).
            val currentX = startX + charHeight * 0.7f * i
            val currentY = startY + charHeight * 0.7f * i
            canvas.drawText(charStr, currentX, currentY, paint!!)
        }
    }

    /**
     * Needs non-empty text because it reads text.last(); onDraw calls it only after its empty
     * check.
     */
    fun drawBackground(canvas: Canvas) {
        val fm = paint!!.fontMetrics
        val charHeight = fm.descent - fm.ascent
        val bgWidth =
            padding * 2 + (text.length - 1) * charHeight * 0.7f + paint!!.measureText(text.last().toString())
        val bgHeight =
            padding * 2 + text.length * charHeight * 0.7f + charHeight
        val path = Path()
        path.moveTo(0f, 0f)
        // The right edge drops and the bottom shifts left by 0.3 charHeight, so the band leans
        // with the text; the last corner has a negative x and falls outside the view.
        path.lineTo(bgWidth, charHeight * 0.3f)
        path.lineTo(bgWidth - charHeight * 0.3f, bgHeight)
        path.lineTo(-charHeight * 0.3f, bgHeight - charHeight * 0.3f)
        path.close()
        backgroundPaint!!.color = backgroundColor
        canvas.drawPath(path, backgroundPaint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (text.length == 0) {
            val resolvedWidth = resolveSize(minimumWidth, widthMeasureSpec)
            val resolvedHeight = resolveSize(minimumHeight, heightMeasureSpec)
            setMeasuredDimension(resolvedWidth, resolvedHeight)
            return
        }
        val fm = paint!!.fontMetrics
        val charHeight = fm.descent - fm.ascent
        // With padding 0, charHeight 20 and "ABC", the width is 28 plus the width of "C", and the
        // height is 3*14+20 = 62.
        val desiredWidth =
            (padding * 2 + (text.length - 1) * charHeight * 0.7f + paint!!.measureText(text.last().toString())).toInt()
        val desiredHeight = (padding * 2 + text.length * charHeight * 0.7f + charHeight).toInt()
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // EXACTLY takes the parent's size, AT_MOST caps the desired size at it, and UNSPECIFIED
        // uses the desired size.
        val computedWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> min(desiredWidth, widthSize)
            else -> desiredWidth
        }
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val computedHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(desiredHeight, heightSize)
            else -> desiredHeight
        }
        setMeasuredDimension(computedWidth, computedHeight)
    }

    fun setTextColor(textColor: Int) {
        paint!!.color = textColor
        invalidate()
    }

    fun setTextSize(textSize: Float) {
        paint!!.textSize = textSize
        requestLayout()
        invalidate()
    }

    override fun setBackgroundColor(backgroundColor: Int) {
        this.backgroundColor = backgroundColor
        invalidate()
    }
}
