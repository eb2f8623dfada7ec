// Stand-in for the clash core (native engine, not on Maven Central): formats the packed traffic value
// (upload in the high 32 bits, download in the low 32 bits, bytes per second).
package com.github.kr328.clash.core.util

fun trafficUpload(traffic: Long): String = format(traffic ushr 32)

fun trafficDownload(traffic: Long): String = format(traffic and 0xFFFFFFFFL)

private fun format(bytes: Long): String = when {
    bytes < 1024 -> "$bytes B/s"
    bytes < 1024 * 1024 -> String.format("%.2f KiB/s", bytes / 1024.0)
    else -> String.format("%.2f MiB/s", bytes / 1024.0 / 1024.0)
}
