/*
 * Contract that supplies the Application returned by ApplicationService.getApplication.
 */
package com.library.base

import android.app.Application

interface IApplicationProvider {
    fun getApplication(): Application
}
