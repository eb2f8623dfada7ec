/*
 * Collects the signed-in user's email, which is prefilled from stored user info, and a password,
 * and checks both locally. It then asks for confirmation and passes them to
 * AccountViewModel.deactivate. When the view model's deactivateLiveData emits, a tips dialog
 * appears, and its callback clears the cache, opens NewLoginActivity and finishes this screen. The
 * view model must be created before initView and initObserver run, because both use it.
 */
package com.selderix.acc.ui

import android.content.Intent
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.selderix.acc.R
import com.selderix.acc.databinding.ActivityLogoutAccountBinding
import com.selderix.acc.dialog.ConfirmDialog
import com.selderix.acc.dialog.TipsDialog
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.toast
import com.selderix.acc.vm.AccountViewModel

class LogoutAccountActivity : BaseVPNActivity() {
    lateinit var binding: ActivityLogoutAccountBinding
    var accountViewModel: AccountViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLogoutAccountBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        setupEdgeToEdge(binding.root)
        // The view model is scoped to this activity, so the observer and the confirm dialog's
        // deactivate call share one instance.
        accountViewModel = ViewModelProvider(this).get(AccountViewModel::class.java)
        initView()
        initObserver()
    }

    private fun initObserver() {
        // Every emission is treated as success, whatever its value, and the observer stops with
        // this activity's lifecycle.
        accountViewModel?.deactivateLiveData?.observe(this) {
            val title = getString(R.string.logout_success)
            val message = getString(R.string.logout_success_message)
            // The callback clears the cache before the login screen starts. finish then removes
            // this screen, so back cannot return to it.
            val tipsDialog = TipsDialog(title, message) {
                clearCache()
                val intent = Intent()
                intent.setClass(this@LogoutAccountActivity, NewLoginActivity::class.java)
                startActivity(intent)
                finish()
            }
            tipsDialog.show(supportFragmentManager,"ConfirmDialog")
        }
    }

    private fun initView() {
        binding.includeContainer.titleReturn.setOnClickListener{
            onBackPressedDispatcher.onBackPressed()
        }
        val userInfo = PrefersUtil.getUserInfo()
        binding.loginInputEmail.setText(userInfo?.user_name)
        // Checked means hidden: checked applies PasswordTransformationMethod and unchecked shows
        // the text as typed.
        binding.eyeImg.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                //隐藏
                binding.loginInputPwd?.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                //显示
                binding.loginInputPwd?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            //光标
            val text = binding.loginInputPwd.text
            // Puts the cursor back at the end after the transformation changes; for a 6-character
            // password the selection lands at index 6.
            if (text is Spannable) {
                Selection.setSelection(text, text.length)
            }
        }
        binding.tvLogoutAccount.setOnClickListener {
            var email = binding.loginInputEmail.text.trim().toString()
            var pwd = binding.loginInputPwd.text.trim().toString()
            // Empty text or text that RegexUtils rejects as an email stops here, and no request is
            // sent.
            if (email.isNullOrEmpty() || !RegexUtils.isEmail(email)) {
                toast("邮箱格式不正确")
                return@setOnClickListener
            }
            if (pwd.isEmpty()) {
                toast("请输入密码")
                return@setOnClickListener
            } else if (pwd.length < 4) {
                toast("密码长度不够")
                return@setOnClickListener
            }
            val title = getString(R.string.confirm_logout)
            val message = getString(R.string.logout_warning)
            // The first callback does nothing. Only the second sends email and pwd to deactivate,
            // so nothing is submitted until that choice is made.
            ConfirmDialog(title, message, {

            }, {
                //提交注销账号请求
                accountViewModel?.deactivate(this,email,pwd)
            }).show(this.supportFragmentManager,"logoutAccountConfirmDialog")
        }
    }
}
