/*
 * Handles each non-null user info emission: id 40101 logs the user out by disconnecting, opening
 * the login screen and finishing the activity, while any other id updates stored ids, the
 * adapter's member level and the visible member details.
 */
package com.selderix.acc.ui.fragment

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.blankj.utilcode.util.GsonUtils
import com.selderix.acc.ui.LoginManagerActivity
import com.selderix.acc.ui.MainActivity
import com.selderix.acc.util.KeyValueStore
import com.library.base.ChannelUtils
import com.selderix.base.LocalLogUtils
import kotlinx.coroutines.flow.collect

class HomeFragmentUserInfoObserver(private val fragment: HomeFragment) {

    suspend fun run() {
        HomeFragment.getUserInfoViewModelOf(fragment).userInfoFlow().collect { usBean ->
            if (usBean != null) {
                LocalLogUtils.e("homefragment", "返回json： " + GsonUtils.toJson(usBean))
                // 设备已解绑，则执行登出逻辑
                if (usBean.id == 40101) {
                    // Logout only proceeds while runningState() returns 0; otherwise this emission
                    // is dropped.
                    if (MainActivity.runningState() != 0) {
                        return@collect
                    }
                    // 检查是否已连接，如果连接则断开
                    if (HomeFragment.getClashViewModelOf(fragment).connectedState().value ?: false) {
                        HomeFragment.getClashViewModelOf(fragment).disconnect()
                    }
                    Toast.makeText(fragment.requireActivity(), "设备已解绑，请重新登录", Toast.LENGTH_SHORT).show()
                    val intent = Intent(fragment.requireActivity(), LoginManagerActivity::class.java)
                    intent.putExtra("errorCode", 40101)
                    fragment.startActivity(intent)
                    fragment.requireActivity().finish()
                } else {
                    if (ChannelUtils.hasAF()) {
                        fragment.getProxyViewModel().setAfUserId(usBean.id.toString())
                    }
                    KeyValueStore.put("user_id", usBean.id)
                    KeyValueStore.put("level_id", usBean.member_level)
                    // The list is redrawn with the USER_LEVEL tag only when the level differs, so
                    // repeated emissions with the same level leave it untouched.
                    if (HomeFragment.getNodeAdapterOf(fragment).memberLevel() != usBean.member_level) {
                        HomeFragment.getNodeAdapterOf(fragment).updateMemberLevel(usBean.member_level)
                        HomeFragment.notifyRecyclerViewByTagBridge(fragment, "USER_LEVEL")
                    }
                    // getBindingOf may return null, in which case these view updates are skipped;
                    // a null user name shows as empty text.
                    HomeFragment.getBindingOf(fragment)?.userNameView?.text = usBean.user_name ?: ""
                    HomeFragment.callRefreshMemberInfo(fragment)//刷新会员信息
                    HomeFragment.getBindingOf(fragment)?.memberInfoView?.visibility = View.VISIBLE
                    // first_test defaults to true when absent, so the event is reported on every
                    // emission until the key holds false.
                    if (KeyValueStore.get("first_test", true)) {
                        HomeFragment.getUserInfoViewModelOf(fragment).reportEvent("category", "connect_click", 0, 10)
                    }
                }
            }
        }
    }
}
