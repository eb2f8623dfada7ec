// Stand-in for com.pixplicity.sharp (SVG rendering library, not on Maven Central): reads the SVG
// text and shows its first fill colour as a plain circle in the target ImageView.
package com.pixplicity.sharp

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import java.io.InputStream

class Sharp private constructor(private val svg: String) {

    fun into(target: ImageView) {
        val fill = Regex("fill=\"(#[0-9a-fA-F]{6})\"").find(svg)?.groupValues?.get(1)
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(if (fill != null) Color.parseColor(fill) else Color.GRAY)
        }
        Handler(Looper.getMainLooper()).post { target.setImageDrawable(drawable) }
    }

    companion object {
        @JvmStatic
        fun loadInputStream(inputStream: InputStream?): Sharp =
            Sharp(inputStream?.bufferedReader()?.readText() ?: "")
    }
}
