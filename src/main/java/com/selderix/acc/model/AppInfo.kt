package com.selderix.acc.model

import android.graphics.drawable.Drawable

// 数据类：用来存放每个应用的信息
data class AppInfo(
    val appName: String,
    val packageName: String,
    val appIcon: Drawable,
    val isSystemApp: Boolean,
    var isSelected:Int
)
