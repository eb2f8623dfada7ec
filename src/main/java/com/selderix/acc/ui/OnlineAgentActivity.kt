/*
 * Contact screen offering several support channels, each reached from a button wired in
 * initClickListeners after the layout is inflated and inset handling is set. One button opens a
 * support URL, read from KeyValueStore with a built-in fallback, in whatever app handles
 * ACTION_VIEW. Two buttons copy fixed contact strings to the clipboard through ClipboardUtils, one
 * opens QuestionActivity, and back finishes the screen.
 */
package com.selderix.acc.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.selderix.acc.util.ClipboardUtils
import com.selderix.acc.util.KeyValueStore
import com.selderix.base.LocalLogUtils
import com.selderix.acc.databinding.OnlineAgentBinding

class OnlineAgentActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any listener is set; the button properties are nullable, so a
     * layout variant lacking a button simply leaves it unwired.
     */
    private lateinit var binding: OnlineAgentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = OnlineAgentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { v, insets ->
            applyWindowInsets(v, insets)
        }
        initClickListeners()
        setupExtras()
    }

    /**
     * 初始化点击监听器
     */
    private fun initClickListeners() {
        // 返回按钮
        binding.backButton?.setOnClickListener {
            onBackClicked()
        }

        // 客户服务按钮
        binding.customerServiceButton?.setOnClickListener {
            openCustomerService()
        }

        // 邮箱按钮
        binding.emailButton?.setOnClickListener {
            copyEmail()
        }

        // 联系账号按钮
        binding.wechatButton?.setOnClickListener {
            copyWechat()
        }

        // 问答按钮
        binding.questionsButton?.setOnClickListener {
            openQuestions()
        }
    }

    /**
     * 返回按钮点击事件
     */
    private fun onBackClicked() {
        finish()
    }

    /**
     * 客户服务点击事件
     */
    private fun openCustomerService() {
        try {
            // A null stored value falls back to the built-in URL, and whichever URL is chosen is
            // logged before the intent is built.
            val url = KeyValueStore.get("customer_url") ?: "https://chat.support.example"
            LocalLogUtils.e("userfragment",url)

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            LocalLogUtils.e("userfragment","获取客服链接失败")
        }
    }

    /**
     * 复制邮箱
     */
    private fun copyEmail() {
        val email = "support@mail.example"
        // Copies a fixed string, so the stored value never depends on KeyValueStore.
        ClipboardUtils.copy(this, email)
    }

    /**
     * 复制联系账号
     */
    private fun copyWechat() {
        val wechat = "@support_handle"
        ClipboardUtils.copy(this, wechat)
    }

    /**
     * 打开QA页面
     */
    private fun openQuestions() {
        // 跳转到QuestionActivity
        val intent = Intent(this, QuestionActivity::class.java)
        startActivity(intent)
    }

    private fun applyWindowInsets(
        v: View, windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Only the bottom inset is applied and the top keeps the layout's own padding, unlike the
        // other screens; e.g. a 48 px navigation bar gives 48 px bottom padding. CONSUMED stops
        // children from receiving the insets.
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
        return WindowInsetsCompat.CONSUMED
    }
    private fun setupExtras() {
    }
}
