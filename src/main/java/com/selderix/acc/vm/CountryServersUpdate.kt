/*
 * Refreshes the view model's result when a list of country servers arrives.
 */
package com.selderix.acc.vm

import com.selderix.acc.model.SelectServersCountryEntity

internal suspend fun ClashViewModel.updateResultOnCountries(list: List<SelectServersCountryEntity>) {
    updateResult()
}
