/*
 * After a ten-second wait, if the end-time label shows the expired-membership text, reloads user
 * info and starts the second expiry check.
 */
package com.selderix.acc.ui

import androidx.lifecycle.lifecycleScope
import com.selderix.acc.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//服务同步检测
internal suspend fun MainActivity.checkEndTime() {

    delay (10000)

    val endTime = binding?.lyMain?.endTime?.text

    if (endTime == this.getString(R.string.membership_expired)) {

        cusServiceViewModel1?.setUserInfo(this)

        lifecycleScope.launch {
            recheckMemberExpiry(this)
        }

    }

}
