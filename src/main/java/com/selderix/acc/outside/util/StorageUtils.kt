package com.selderix.acc.outside.util

import android.content.Context
import java.io.File

object StorageUtils {
    /** Folder of the core's geo databases (geoip, geosite, ASN), created on first use. */
    fun geoDir(context: Context): File {
        return File(context.filesDir, "clash").apply { mkdirs() }
    }
}
