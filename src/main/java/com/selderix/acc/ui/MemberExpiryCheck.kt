/*
 * Three seconds after being called, compares the locally saved membership expiry with the one from
 * the latest user info. When they differ, it stores the new value and refreshes the Clash view
 * model. A second later it asks ClashManager whether that expiry matches, and schedules a delayed
 * refresh on a mismatch or an error.
 */
package com.selderix.acc.ui

import android.util.Log
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.util.PrefersUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//服务同步检测
internal suspend fun MainActivity.checkMemberExpiry(scope: CoroutineScope) {

    delay (3000)

    val member_expiry_at_local = PrefersUtil.getString("member_expiry_at_local")

    val user_member_expiry_at = PrefersUtil.getString("member_expiry_at")

    Log.d("userinfo1", "WWWWW -读取值：member_expiry_at=$member_expiry_at_local，user_member_expiry_at=$user_member_expiry_at")

    if (member_expiry_at_local != user_member_expiry_at){
        Log.e("userinfo1", "WWWWW -执行保存：旧值=$member_expiry_at_local，新值=$user_member_expiry_at")
        // Because the new value is saved before the refresh, a later call with the same server
        // value skips this whole block.
        PrefersUtil.save("member_expiry_at_local", user_member_expiry_at)
        //刷新clash（机场同步）
        clashViewModel.update(0)
        //重新检测是否和服务器一致，不一致则再次刷新
        delay(1000)
        ClashManager.checkExpireTime(user_member_expiry_at, success = {
            Log.e("shijian", "WWWWWW -----shijianjiancejieguo:${it}")
            if (!it) {
                    scope.launch {
                        refreshClashAfterDelay2()
                    }
            }
        }, error = {
            scope.launch { refreshClashAfterDelay3() }
        })

    }



}
