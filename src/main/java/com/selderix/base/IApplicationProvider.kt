/*
 * Supplies the Application to ApplicationService.register; a null return makes
 * ApplicationService.getApplication throw.
 */
package com.selderix.base

import android.app.Application

interface IApplicationProvider {

    fun getApplication(): Application?
}
