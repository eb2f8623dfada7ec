/*
 * Gives every subclass activity edge-to-edge drawing, bar icon colors that follow dark mode,
 * system-bar padding on its content root, a locale-wrapped context and activity-scoped view
 * models. attachBaseContext runs first and wraps the context. onCreate then configures the window,
 * registers the activity with AppActivityManager and calls shenmaLaunchApp. After that,
 * setContentView(Int) installs the insets listener through setupEdgeToEdge.
 */
package com.selderix.acc.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import com.selderix.acc.factory.AppActivityManager
import com.selderix.acc.util.MyContextWrapper
import com.selderix.acc.util.Utils
import com.selderix.acc.vm.AdjustViewModel
import com.selderix.acc.vm.AppsFlyerViewModel
import com.selderix.acc.vm.CusServiceViewModel
import com.selderix.acc.vm.MetaAdsViewModel
import com.selderix.acc.vm.ShenMaViewModel

/**
 * Activity基类
 */
abstract class BaseActivity : AppCompatActivity() {

    /**
     * Each view model is created on first access and scoped to this activity, so one instance is
     * shared for the activity's lifetime.
     */
    val metaAdsViewModel by lazy { ViewModelProvider(this)[MetaAdsViewModel::class.java] }
    val adjustViewModel by lazy { ViewModelProvider(this)[AdjustViewModel::class.java] }
    val appsFlyerViewModel by lazy { ViewModelProvider(this)[AppsFlyerViewModel::class.java] }
    private val cusServiceViewModel by lazy { ViewModelProvider(this)[CusServiceViewModel::class.java] }
    val shenMaViewModel by lazy { ViewModelProvider(this)[ShenMaViewModel::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        // 启用边到边显示
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        window?.run {
            WindowCompat.setDecorFitsSystemWindows(this, true)
            // 设置导航栏对比度处理
            // 适用于 Android Q及以上版本
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // This property exists only from Q onward; false keeps the system from adding its
                // own scrim behind the navigation bar.
                isNavigationBarContrastEnforced = false
            }
        }

        // 设置状态栏和导航栏图标颜色
        window?.let {
            // A light appearance means dark icons, so with dark mode off the bars get dark icons,
            // and with dark mode on they get light ones.
            val controller = WindowCompat.getInsetsController(it, it.decorView)
            // 根据深色模式状态决定状态栏图标颜色
            controller.isAppearanceLightStatusBars = !Utils.getDarkModeStatus(this)
            // 根据深色模式状态决定导航栏图标颜色
            controller.isAppearanceLightNavigationBars = !Utils.getDarkModeStatus(this)
        }

        // 添加当前Activity到应用管理器
        AppActivityManager.appManager?.addActivity(this)
        shenMaViewModel.shenmaLaunchApp()
    }

    /**
     * 设置边到边布局
     */
    override fun setContentView(layoutResID: Int) {
        // Only this Int overload applies setupEdgeToEdge; a subclass that passes a View to
        // setContentView must call it itself.
        super.setContentView(layoutResID)
        findViewById<View>(android.R.id.content)?.let { rootView ->
            setupEdgeToEdge(rootView)
        }
    }

    /**
     * 按系统栏内边距设置根视图padding，子类可重写
     */
    open fun setupEdgeToEdge(rootView: View) {
        // The padding follows the system bars, so a 24px status bar and a 48px navigation bar give
        // top padding 24 and bottom padding 48. The insets are returned unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())

            // 设置padding以避免内容被系统UI遮挡
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
    }

    /**
     * 菜单点击事件处理
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    // 应用语言设置
    override fun attachBaseContext(newBase: Context?) {
        // A null base is passed on as null; otherwise resources resolve in the locale chosen by
        // Utils.
        super.attachBaseContext(newBase?.let {
            val locale = Utils.getLocale(it)
            MyContextWrapper.wrap(it, locale)
        })
    }

}
