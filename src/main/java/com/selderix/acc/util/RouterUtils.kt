/*
 * Opens another installed app by package name, or falls back to an in-app web page, but only while
 * the stored membership expiry lies in the future.
 */
package com.selderix.acc.util

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.selderix.acc.R
import com.selderix.acc.ui.WebActivity
import java.util.Date

object RouterUtils {
    /**
     * 启动指定应用的 Activity（核心方法）
     * @param packageName 应用包名（如 com.tencent.mm）
     */
    fun launchApp(context: Context, packageName: String?, url: String?) {
        try {
            // Nothing happens when both the package name and the url are null or empty.
            if(packageName.orEmpty().length==0 && url.orEmpty().length==0) return
            val currentTime = System.currentTimeMillis()
            // If the expiry can't be parsed, getDate returns a new Date, which is not earlier than
            // currentTime read just above, so the launch goes ahead. A null result makes the !!
            // throw into the catch below.
            val dateCur = SSNameIconUtil.Companion.getDate(PrefersUtil.getString("member_expiry_at"));
            val endTimeTame = dateCur!!.time
            if (currentTime>endTimeTame){
                ToastUtils.toast( context.getString(R.string.membership_expired))
                return
            }
            // 1. 获取目标应用的启动 Intent（核心！）
            val intent = context.packageManager.getLaunchIntentForPackage(packageName.orEmpty())

            // The launch intent is null when the package isn't installed or has no launcher
            // activity. FLAG_ACTIVITY_NEW_TASK lets the start work from a non-Activity context.
            if (intent != null) {
                // 2. 给 Intent 加 FLAG_ACTIVITY_NEW_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // 3. 启动目标应用的 Activity
                context.startActivity(intent)
            } else {
                if(url!=null&&url!!.length>0) {
                    // 跳转内部浏览器并加载 URL
                    val browserIntent = Intent(context, WebActivity::class.java)
                    browserIntent.putExtra("url", url) // 传递 URL 参数
                    context.startActivity(browserIntent)
                }else
                // 应用未安装或无法启动
                Toast.makeText(context, "应用未安装或无法启动", Toast.LENGTH_SHORT).show()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(context, "启动失败: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }
}
