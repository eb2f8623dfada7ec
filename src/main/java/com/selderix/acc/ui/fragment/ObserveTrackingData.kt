/*
 * Mirrors each tracking emission into the first_start flag and logs every one.
 */
package com.selderix.acc.ui.fragment

import com.selderix.acc.util.KeyValueStore
import com.selderix.base.LocalLogUtils
import kotlinx.coroutines.flow.collectLatest

internal suspend fun HomeFragment.observeTrackingData() {
    userInfoViewModel.trackingDataFlow().collectLatest {
        LocalLogUtils.e("homemaidiansj","查询到埋点数据"+it)
        // A null value leaves the flag unchanged; a second value of 0 stores true, and anything
        // else stores false.
        it?.let {
            if(it.second==0) {
                KeyValueStore.putBoolean("first_start", true);
            }else{
                KeyValueStore.putBoolean("first_start", false);
            }
        }
    }
}
