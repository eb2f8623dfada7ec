package com.selderix.acc.util

import com.selderix.acc.dialog.ProgressLoadingDialog

/**
 * The screens' name for the shared loading dialog.
 */
typealias ProgressHelper = ProgressLoadingDialog
