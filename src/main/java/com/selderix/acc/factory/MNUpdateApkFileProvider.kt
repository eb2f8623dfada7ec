/*
 * Subclasses AndroidX FileProvider without overriding anything, so it serves files exactly as
 * FileProvider does.
 */
package com.selderix.acc.factory

import androidx.core.content.FileProvider

class MNUpdateApkFileProvider : FileProvider()
