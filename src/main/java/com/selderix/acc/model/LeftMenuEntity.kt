/*
 * Left menu item: an optional drawable icon, name and count, all nullable.
 */
package com.selderix.acc.model

import android.graphics.drawable.Drawable

data class LeftMenuEntity(
        var draw: Drawable? = null,
        var name: String? = null,
        var num: Int? = null
)
