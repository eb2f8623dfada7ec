/*
 * Runs the same sync as checkMemberExpiry once the expired label has been seen. A differing saved
 * expiry is replaced and the Clash view model is refreshed. ClashManager's check then schedules
 * refreshClashFirst on a mismatch or refreshClashSecond on an error.
 */
package com.selderix.acc.ui

import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.util.PrefersUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//过期第2次检测
internal suspend fun MainActivity.recheckMemberExpiry(scope: CoroutineScope) {


    delay (3000)

    val member_expiry_at_local = PrefersUtil.getString("member_expiry_at_local")

    val user_member_expiry_at = PrefersUtil.getString("member_expiry_at")

    if (member_expiry_at_local != user_member_expiry_at){
        PrefersUtil.save("member_expiry_at_local", user_member_expiry_at)
        //刷新clash（机场同步）
        clashViewModel.update(0)
        //重新检测是否和服务器一致，不一致则再次刷新
        delay(1000)
        ClashManager.checkExpireTime(user_member_expiry_at, success = {
            if (!it) {
                // Launched in the given scope so the fifteen-second wait runs outside the
                // callback.
                scope.launch {
                    refreshClashFirst()
                }
            }
        }, error = {
            scope.launch {
                refreshClashSecond()
            }
        })

    }



}
