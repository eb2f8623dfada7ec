/*
 * Asks the view model's repository to load the default profile.
 */
package com.selderix.acc.ui.vm

internal suspend fun ClashViewModel.refreshDefaultProfileBlock() {

    repository.loadDefaultProfile()
}
