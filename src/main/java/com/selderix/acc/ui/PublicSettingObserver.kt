/*
 * On each public-settings update, saves the review flag and the backend URL list. Then, unless the
 * main-login flag is set, it passes the node update time to ClashManager.
 */
package com.selderix.acc.ui

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.manager.clash.ClashManager
import com.selderix.acc.model.PublicSettingEntity
import com.selderix.acc.util.PrefersUtil

class PublicSettingObserver : Observer<PublicSettingEntity> {
    override fun onChanged(value: PublicSettingEntity) {
        SPUtils.getInstance().put("is_reviewing", value.android_reviewing)
        PrefersUtil.save(
            "base_url_list",
            value.backend_url
        )

        val my_main_login =
            SPUtils.getInstance().getBoolean("my_main_login", false)
        // Both stores above run before this check, so they still happen when the main-login flag
        // is set.
        if (my_main_login) return
        ClashManager.update(value.node_updated_at)

        val my_onclick_login =
            SPUtils.getInstance().getBoolean("my_onclick_login", false)
        if (my_onclick_login) return

        if (TextUtils.isEmpty(MyApplication.getApplication().authToken)) {
            value.enable_guest_register
        }
    }

}
