package callback

/**
 * Callback run when the user confirms a dialog.
 */
typealias SureCallback = () -> Unit
