/*
 * Starts loading the startup config on the application's background scope, and holds the
 * preference key names for the cached public settings and notices.
 */
package com.selderix.acc.manager

import com.selderix.acc.MyApplication
import com.selderix.acc.manager.auth.LoginManager

import kotlinx.coroutines.launch

object ConfigManager {
    const val TAG = "ConfigManager"

    const val cache_public_setting = "cache_public_setting"
    const val cache_information = "cache_information"

    sealed class ConfigState {
        object Idle : ConfigState()
        object Complete : ConfigState()
        object Error: ConfigState()
    }

    fun initConfig() {
        MyApplication.application.backgroundScope.launch {
            PublicSettingManager.checkPublicSetting()
            // Runs only after checkPublicSetting returns; if that call throws, this one is
            // skipped.
            LoginManager.getCusServiceList()
        }
    }
}
