/*
 * Runs the screen for resetting a password with an email code, under AccountManagerActivity or any
 * other host activity, and the host type picks the title, the cancel action and what follows a
 * successful reset. Requests for a code and for the reset go through the activity-scoped
 * UserInfoViewModel, and their results come back on its flows, which initObservers collects for as
 * long as the view lives. Submitting checks the fields, gets a device ID from the fingerprint
 * library, and passes it with the email, code and new password to resetPassword. Every view access
 * goes through the nullable binding, which is set in onCreateView and cleared in onDestroyView.
 */
package com.selderix.acc.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.RegexUtils
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.fingerprintjs.android.fingerprint.DeviceIdResult
import com.selderix.acc.ui.AccountManagerActivity
import com.selderix.acc.ui.LoginManagerActivity
import com.selderix.acc.ui.vm.AccountManagerViewModel
import com.selderix.acc.ui.vm.ClashViewModel
import com.selderix.acc.ui.vm.LoginManagerViewModel
import com.selderix.acc.ui.vm.UserInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import com.selderix.acc.databinding.ForgetPasswordBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * 忘记密码Fragment
 */
@AndroidEntryPoint
class ForgetPasswordFragment : Hilt_ForgetPasswordFragment() {
    
    /**
     * Each ViewModel is held in a Lazy and read through its matching get method, so it is built on
     * first use, when requireActivity can succeed. All four are scoped to the host activity, so
     * they are shared with it and its other fragments.
     */
    private val lazyUserInfoViewModel = lazy { createUserInfoViewModel() }

    private val lazyClashViewModel = lazy { createClashViewModel() }

    private val lazyLoginManagerViewModel = lazy { createLoginManagerViewModel() }

    private val lazyAccountManagerViewModel = lazy { createAccountManagerViewModel() }
    
    private var binding: ForgetPasswordBinding? = null
    /**
     * Holds the first non-empty user name seen on userNameFlow. Nothing here clears it, so every
     * later non-empty name takes the finishing branch in initObservers.
     */
    private var cachedText: String = ""
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The root is inflated without the container, and the fragment manager attaches the
        // returned view.
        binding = ForgetPasswordBinding.inflate(layoutInflater)
        return binding?.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs only after onCreateView has set binding, so all three steps find the views in
        // place.
        setupViews()
        setupPasswordFields()
        initObservers()
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // After this point, any code that still runs finds a null binding and skips its view
        // updates.
        binding = null
    }
    
    private fun setupViews() {
        // 设置标题
        if (requireActivity() is AccountManagerActivity) {
            // Under any other host activity, the title keeps the text from the layout.
            binding?.titleText?.text = "修改密码"
        }
        
        // 取消按钮
        binding?.cancelButton?.setOnClickListener {
            onCancelClicked()
        }
        
        // 输入框文本变化监听
        binding?.passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE keeps the clear button's space in the layout, so the field does not
                // shift as text comes and goes.
                if (s == null || s.length == 0) {
                    binding?.clearPasswordButton?.visibility = View.INVISIBLE
                } else {
                    binding?.clearPasswordButton?.visibility = View.VISIBLE
                }
            }
        })
        
        binding?.confirmPasswordInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s == null || s.length == 0) {
                    binding?.clearConfirmPasswordButton?.visibility = View.INVISIBLE
                } else {
                    binding?.clearConfirmPasswordButton?.visibility = View.VISIBLE
                }
            }
        })
        
        // 清除按钮
        binding?.clearPasswordButton?.setOnClickListener {
            clearPassword()
        }
        
        binding?.clearConfirmPasswordButton?.setOnClickListener {
            clearConfirmPassword()
        }
        
        // 提交按钮
        binding?.submitButton?.setOnClickListener {
            onSubmitClicked()
        }
        
        // 发送验证码按钮
        binding?.sendCodeButton?.setOnClickListener {
            sendEmailCode()
        }
    }
    
    private fun sendEmailCode() {
        val email = binding?.emailInput?.text.toString()
        
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(context, "请输入邮箱", Toast.LENGTH_SHORT).show()
            return
        }
        // These two checks match the first two in onSubmitClicked, so a code is never requested
        // for an address that submit would reject.
        if (!RegexUtils.isEmail(email)) {
            Toast.makeText(context, "邮箱格式不正确", Toast.LENGTH_SHORT).show()
            return
        }
        
        // Only a well-formed email is sent. The result arrives through emailCodeFlow, which
        // starts the resend countdown.
        getUserInfoViewModel().getEmailCode(email, "EMAIL_TYPE_USER_RESETPWD")
    }
    
    private fun onCancelClicked() {
        // Cancel goes back through the host's own ViewModel, and this fragment does nothing else
        // itself.
        if (requireActivity() is AccountManagerActivity) {
            getAccountManagerViewModel().resetState()
        } else {
            getLoginManagerViewModel().reset()
        }
    }
    
    private fun togglePasswordVisibility(buttonView: CompoundButton, isChecked: Boolean) {
        // A checked toggle masks the text and an unchecked one shows it. For example, checking it
        // turns "abcd" into four dots.
        if (isChecked) {
            binding?.passwordInput?.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            binding?.passwordInput?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        
        // 保持光标位置
        binding?.passwordInput?.text?.let { text ->
            if (text is Spannable) {
                // After the transformation changes, the cursor is placed at the end of the text.
                Selection.setSelection(text, text.length)
            }
        }
    }
    
    /**
     * Uses the same checked-to-masked mapping as togglePasswordVisibility, applied to the
     * confirmation field.
     */
    private fun toggleConfirmPasswordVisibility(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding?.confirmPasswordInput?.transformationMethod = PasswordTransformationMethod.getInstance()
        } else {
            binding?.confirmPasswordInput?.transformationMethod = HideReturnsTransformationMethod.getInstance()
        }
        
        // 保持光标位置
        binding?.confirmPasswordInput?.text?.let { text ->
            if (text is Spannable) {
                Selection.setSelection(text, text.length)
            }
        }
    }
    
    private fun clearPassword() {
        // Emptying the field fires its TextWatcher, which hides this clear button again.
        binding?.passwordInput?.setText("")
    }
    
    private fun clearConfirmPassword() {
        binding?.confirmPasswordInput?.setText("")
    }
    
    private fun onSubmitClicked() {
        val email = binding?.emailInput?.text.toString()
        val emailCode = binding?.codeInput?.text.toString()
        val password = binding?.passwordInput?.text.toString()
        val confirmPassword = binding?.confirmPasswordInput?.text.toString()
        
        // Checks run in a fixed order and stop at the first failure, so only one toast appears:
        // email present, email well formed, code present, password present, length, then match.
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(context, "请输入邮箱", Toast.LENGTH_SHORT).show()
            return
        }
        if (!RegexUtils.isEmail(email)) {
            Toast.makeText(context, "邮箱格式不正确", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(emailCode)) {
            Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show()
            return
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show()
            return
        }
        
        // Length counts characters, so "abc" fails and "abcd" passes. An empty confirmation field
        // has no check of its own and fails the equality test below.
        if (password.length < 4) {
            Toast.makeText(context, "请输入至少4位数密码", Toast.LENGTH_SHORT).show()
            return
        }
        
        if (password != confirmPassword) {
            Toast.makeText(context, "两次密码不一致", Toast.LENGTH_SHORT).show()
            return
        }
        
        // 获取设备指纹
        activity?.let { ctx ->
            FingerprinterFactory
                .create(ctx)
                .getDeviceId(Fingerprinter.Version.V_5) { result ->
                    onFingerprintResult(email, emailCode, password, result)
                }
        }
    }

    /**
     * Called from the fingerprint callback. Only deviceId is used, and resetPassword takes device
     * ID, code, password, email, which is a different order from these parameters.
     */
    private fun onFingerprintResult(email: String, emailCode: String, password: String, result: DeviceIdResult) {
        val responseId = result.deviceId
        
        getUserInfoViewModel().resetPassword(responseId, emailCode, password, email)
    }
    
    private fun initObservers() {
        // The three collectors run as children of the view lifecycle scope, so they stop when the
        // view is destroyed and start again with the next view.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                getUserInfoViewModel().resetPasswordFlow.collectLatest { code ->
                    code?.let {
                        // A first value of 0 means success. Any other value shows second as the
                        // message.
                        if (it.first == 0) {
                            // 修改密码成功
                            Toast.makeText(context, "密码修改成功，请重新登录", Toast.LENGTH_SHORT).show()
                            
                            getUserInfoViewModel().clearResetPassword()
                            
                            // When the password is changed from the account screen, the session
                            // ends: logout, node tag reset to "", mode reset to "Rule", and
                            // stopClash if connectedFlow is true.
                            if (requireActivity() is AccountManagerActivity) {
                                // 登出处理
                                getUserInfoViewModel().loginOut()
                                getClashViewModel().changeNodeTag("")
                                getClashViewModel().changeMode("Rule")
                                
                                if (getClashViewModel().connectedFlow.value) {
                                    getClashViewModel().stopClash()
                                }
                                
                                // 跳转到登录页面
                                val intent = Intent(requireActivity(), LoginManagerActivity::class.java)
                                // CLEAR_TASK together with NEW_TASK drops the existing back stack,
                                // so LoginManagerActivity becomes the only screen and Back cannot
                                // return here.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                                requireActivity().finish()
                            } else {
                                // Under any other host, resetting LoginManagerViewModel hands
                                // control back to that activity.
                                getLoginManagerViewModel().reset()
                            }
                        } else {
                            Toast.makeText(context, it.second, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            
            launch {
                getUserInfoViewModel().emailCodeFlow.collectLatest { checkPair ->
                    checkPair?.let {
                        if(it.first == 0){
                            Toast.makeText(context , "验证码已发送，收件箱若未收到，请查看垃圾箱" , Toast.LENGTH_SHORT).show()
                            // The countdown runs in its own coroutine on the view lifecycle scope.
                            // A new emission cancels only the collector block and leaves this
                            // countdown running, but destroying the view stops it.
                            viewLifecycleOwner.lifecycleScope.launch {
                                var interval = 60
                                binding?.sendCodeButton?.isEnabled = false
                                // interval is decremented before it is shown, so the label reads
                                // "59 (s)" down to "0 (s)", one step per second. After about 60
                                // seconds the label is restored and the button is enabled again.
                                repeat(60) {
                                    interval--
                                    binding?.sendCodeButton?.setText("$interval (s)")
                                    delay(1000L)
                                }
                                binding?.sendCodeButton?.setText("获取验证码")
                                binding?.sendCodeButton?.isEnabled = true
                            }
                        }else{
                            Toast.makeText(context, it.second, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            
            launch {
                getUserInfoViewModel().userNameFlow.collectLatest {
                    // Empty names are ignored, so they neither fill cachedText nor trigger
                    // finishing.
                    if (it.length <= 0){
                        return@collectLatest
                    }
                    // The first name only fills the cache. Any later non-empty name refreshes user
                    // info, waits 2 seconds and finishes the activity.
                    if (cachedText.length == 0){
                        cachedText = it
                    } else {
                        getUserInfoViewModel().getUserInfo()
                        // With collectLatest, a new name arriving during this wait cancels the
                        // block before finish, and the new value is handled from the start.
                        delay(2000L)
                        activity?.finish()
                    }
                }
            }
        }
    }
    
    /**
     * Both fields begin masked with a fresh PasswordTransformationMethod, and each toggle changes
     * the masking only for its own field.
     */
    private fun setupPasswordFields() {
        // 设置密码输入框样式
        binding?.passwordInput?.transformationMethod = PasswordTransformationMethod()
        
        // 设置密码切换开关
        binding?.passwordToggle?.setOnCheckedChangeListener { buttonView, isChecked ->
            togglePasswordVisibility(buttonView, isChecked)
        }
        
        binding?.confirmPasswordInput?.transformationMethod = PasswordTransformationMethod()
        
        binding?.confirmPasswordToggle?.setOnCheckedChangeListener { buttonView, isChecked ->
            toggleConfirmPasswordVisibility(buttonView, isChecked)
        }
    }
    
    private fun createUserInfoViewModel(): UserInfoViewModel {
        // Passing requireActivity makes the ViewModel activity-scoped, so the host receives the
        // same instance. This throws if the fragment is not attached.
        return ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(UserInfoViewModel::class.java)
    }
    
    private fun createClashViewModel(): ClashViewModel {
        return ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(ClashViewModel::class.java)
    }
    
    private fun createLoginManagerViewModel(): LoginManagerViewModel {
        return ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(LoginManagerViewModel::class.java)
    }
    
    private fun createAccountManagerViewModel(): AccountManagerViewModel {
        return ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(AccountManagerViewModel::class.java)
    }
    
    private fun getUserInfoViewModel(): UserInfoViewModel {
        // The first call runs createUserInfoViewModel, and later calls return the cached instance.
        return lazyUserInfoViewModel.value
    }
    
    private fun getClashViewModel(): ClashViewModel {
        return lazyClashViewModel.value
    }
    
    private fun getLoginManagerViewModel(): LoginManagerViewModel {
        return lazyLoginManagerViewModel.value
    }
    
    private fun getAccountManagerViewModel(): AccountManagerViewModel {
        return lazyAccountManagerViewModel.value
    }
}
