/*
 * Shows a profile screen that switches between a guest panel and a member panel depending on
 * whether the user name from UserInfoViewModel is empty. onCreate inflates the layout, pads its
 * bottom for the system bars, binds the two buttons and starts two flow collectors. One collector
 * toggles panel visibility from the user name, and the other fills in name, id and expiry text
 * from the referrer record. Both buttons open LoginManagerActivity, and the member button first
 * stops Clash if ClashViewModel reports a connection.
 */
package com.selderix.acc.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.selderix.acc.ui.vm.ClashViewModel
import com.selderix.acc.ui.vm.UserInfoViewModel
import com.selderix.acc.util.DateUtils
import dagger.hilt.android.AndroidEntryPoint
import com.selderix.acc.databinding.ActivityUserInfoBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 个人信息界面：根据登录状态切换显示对应的 UI 面板
 */
@AndroidEntryPoint
class UserInfoActivity : Hilt_UserInfoActivity() {

    /**
     * Every access uses safe calls, so while this is null, visibility and text updates are
     * silently skipped.
     */
    private var binding: ActivityUserInfoBinding? = null

    /**
     * Both view models are created lazily on first access and are scoped to this activity.
     */
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private val clashViewModel: ClashViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityUserInfoBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // 应用边缘到边缘 (Edge-to-Edge) 底部适配，防止内容被导航栏遮挡
        binding?.let { currentBinding ->
            ViewCompat.setOnApplyWindowInsetsListener(currentBinding.main) { view, windowInsets ->
                val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                // Only the bottom inset is applied, so the top of the layout can still draw under
                // the status bar.
                view.updatePadding(bottom = systemBars.bottom)
                // Returning CONSUMED stops the insets from being dispatched further, so child
                // views never pad for them again.
                WindowInsetsCompat.CONSUMED
            }
        }

        bindClickListeners()
        initObserver()
    }

    /**
     * 观察并驱动状态流
     */
    private fun initObserver() {
        // These collectors run in lifecycleScope until the activity is destroyed, including while
        // it is stopped in the background.
        lifecycleScope.launch {
            launch {
                // An empty user name counts as logged out, and collectLatest drops an unfinished
                // update when a newer name arrives.
                userInfoViewModel.userNameFlow.collectLatest { userName ->
                    if (userName.isNotEmpty()) {
                        binding?.guestSection?.visibility = View.GONE
                        binding?.loginButton?.visibility = View.GONE

                        binding?.memberSection?.visibility = View.VISIBLE
                        binding?.userNameView?.visibility = View.VISIBLE
                        binding?.userIdView?.visibility = View.VISIBLE
                        binding?.memberButton?.visibility = View.VISIBLE
                        binding?.balanceSection?.visibility = View.VISIBLE
                        binding?.deviceSection?.visibility = View.VISIBLE
                        binding?.expiryView?.visibility = View.VISIBLE
                        binding?.referralSection?.visibility = View.VISIBLE
                    } else {
                        binding?.guestSection?.visibility = View.VISIBLE
                        binding?.loginButton?.visibility = View.VISIBLE

                        binding?.memberSection?.visibility = View.GONE
                        binding?.userNameView?.visibility = View.GONE
                        binding?.userIdView?.visibility = View.GONE
                        binding?.memberButton?.visibility = View.GONE
                        binding?.balanceSection?.visibility = View.GONE
                        binding?.deviceSection?.visibility = View.GONE
                        binding?.expiryView?.visibility = View.GONE
                        binding?.referralSection?.visibility = View.GONE
                    }
                }
            }
            launch {
                userInfoViewModel.referrerFlow.collectLatest { referrer ->
                    if (referrer != null) {
                        binding?.userNameView?.text = referrer.user_name
                        binding?.userIdView?.text = referrer.id.toString()

                        // 展示订阅时间
                        val expiryAt = referrer.member_expiry_at ?: ""
                        binding?.expiryView?.text = "订阅到期时间：${DateUtils.formatDate(expiryAt)}"
                    }
                }
            }
        }
    }

    private fun bindClickListeners() {
        binding?.loginButton?.setOnClickListener { openLoginOnClick(it) }
        binding?.memberButton?.setOnClickListener { onMemberClick(it) }
    }

    private fun openLoginOnClick(view: View) {
        val intent = Intent(this, LoginManagerActivity::class.java)
        startActivity(intent)
    }

    private fun onMemberClick(view: View) {
        // The connection state is read once at click time, and Clash is stopped before the login
        // manager screen opens.
        if (clashViewModel.connected.value) {
            clashViewModel.stopClash()
        }
        val intent = Intent(this, LoginManagerActivity::class.java)
        startActivity(intent)
    }
}
