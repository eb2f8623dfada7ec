/*
 * Drives the email registration screen: it reads the form, checks it locally, and hands valid
 * input plus a device identifier to the shared user-info view model. Taps send requests out
 * through the view models, and results come back only through the collectors started in
 * initObserver. Those collectors update the buttons, toasts, the progress dialog and the agreement
 * checkbox image. The agreement state lives in an activity-scoped view model, where it is toggled
 * and observed, and the register click reads its current value. All view access goes through the
 * nullable binding, so calls made while no view is attached do nothing to the views.
 */
package com.selderix.acc.ui.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.blankj.utilcode.util.RegexUtils
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.selderix.acc.R
import com.selderix.acc.ui.vm.AccountViewModel
import com.selderix.acc.ui.vm.ClashViewModel
import com.selderix.acc.ui.vm.LoginManagerViewModel
import com.selderix.acc.ui.vm.NodeViewModel
import com.selderix.acc.ui.vm.UserInfoViewModel
import com.selderix.acc.util.ClickUtils
import com.selderix.acc.util.TimeCountdownUtils
import com.selderix.acc.util.ToastHelper

import dagger.hilt.android.AndroidEntryPoint

import com.selderix.acc.databinding.FragmentRegisterBinding

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import com.selderix.acc.util.ProgressHelper

/**
 * 注册页面
 */
@AndroidEntryPoint
class RegisterFragment : Hilt_RegisterFragment() {

    /**
     * Set in onCreateView. Every use goes through ?. so a callback arriving with a null binding
     * skips its view work instead of throwing.
     */
    private var binding: FragmentRegisterBinding? = null

    // ViewModel 懒加载
    private val userInfoViewModel by lazy {
        // Scoped to the hosting activity, so this fragment shares one instance and its flows with
        // other screens in that activity.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(UserInfoViewModel::class.java)
    }
    private val clashViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)
            .get(ClashViewModel::class.java)
    }
    private val registerViewModel by lazy {
        // Scoped to this fragment, unlike the activity-scoped models, so its state lasts only as
        // long as this fragment instance.
        ViewModelProvider(this).get(NodeViewModel::class.java)
    }
    private val sessionViewModel by lazy {
        ViewModelProvider(this).get(AccountViewModel::class.java)
    }
    private val loginManagerViewModel by lazy {
        // Holds the agreement checkbox state and the reset and settings actions. Activity scope
        // keeps that state when this fragment is replaced.
        ViewModelProvider(
            requireActivity(),
            defaultViewModelProviderFactory
        ).get(LoginManagerViewModel::class.java)
    }

    /**
     * Remembers the first non-empty value from userNameFlow, so the observer can tell a value
     * already present on entry from a later one.
     */
    private var cachedToken = ""

    /**
     * 创建View时调用
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRegisterBinding.inflate(layoutInflater)
        return binding?.root
    }

    /**
     * View创建完成后调用
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initPasswordToggle()
        initObserver()
    }

    /**
     * 初始化Observer
     */
    private fun initObserver() {
        // Each child launch collects one flow on its own. viewLifecycleOwner's scope cancels them
        // all when the fragment's view is destroyed, so no collector outlives its view.
        viewLifecycleOwner.lifecycleScope.launch {
            // 监听用户登录状态变化
            launch {
                // collectLatest cancels the running block when a new value arrives. A second name
                // during the two-second wait restarts the wait rather than finishing twice.
                userInfoViewModel.userNameFlow.collectLatest { token ->
                    if (token.isNotEmpty()) {
                        // The first non-empty value is only recorded. Any later non-empty value is
                        // treated as the result of registering.
                        if (cachedToken.isEmpty()) {
                            cachedToken = token
                        } else {
                            // 注册成功后刷新用户信息，2秒后关闭页面
                            userInfoViewModel.getUserInfo()

                            // delay suspends without blocking the main thread. The finish runs
                            // only if no newer value arrives and the view stays alive for these
                            // two seconds.
                            kotlinx.coroutines.delay(2000L)
                            // activity is null when the fragment is detached, and finish is then
                            // skipped.
                            activity?.finish()
                        }
                    }
                }
            }

            // 监听验证码发送结果
            launch {
                userInfoViewModel.emailCodeFlow.collectLatest { checkListModel ->
                    // 不论结果如何都提示，以免邮件被放进垃圾箱
                    ToastHelper.show(
                        requireContext(),
                        "验证码已发送，收件箱若未收到，请查看垃圾箱",
                    )

                    // A null result shows only the toast. A non-zero code starts no countdown and
                    // makes the send button usable again.
                    checkListModel?.let {
                        // 0表示无错误，直接执行就行
                        if (it.first == 0) {
                            // 发送成功，启动60秒倒计时
                            val timer = TimeCountdownUtils(
                                60L,
                                1L,
                                binding?.tvSendCode,
                                requireActivity()
                            )
                            // The timer receives the send button and the activity. This branch
                            // does not re-enable the button that onSendCodeClick disabled.
                            timer.start()
                        } else {
                            binding?.tvSendCode?.isClickable = true
                        }
                    }
                }
            }

            // 监听注册结果
            launch {
                // first == 0 means success. A null result takes the failure branch.
                userInfoViewModel.checkinFlow.collectLatest { checkinModel ->
                    if (checkinModel != null && checkinModel.first == 0) {
                        // Only success re-enables the register button here; on failure its
                        // clickable state is left unchanged.
                        binding?.tvRegister?.isClickable = true
                        // 注册成功
                        Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show()

                        // On success, the two fragment-scoped models record the registration and
                        // reload. Then the activity-scoped login manager is reset.
                        registerViewModel.setRegistered(true)
                        sessionViewModel.reload()
                        loginManagerViewModel.reset()
                    } else {
                        // 注册失败
                        Toast.makeText(context, checkinModel?.second, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            // 监听注册加载状态
            launch {
                // Any value other than false shows the shared progress dialog, so showing and
                // dismissing follow the flow value by value.
                userInfoViewModel.registerLoadingFlow.collectLatest {
                    if (it == false) {
                        ProgressHelper.dismiss()
                    } else {
                        // 创建统一的等待弹窗
                        ProgressHelper.show()
                    }
                }
            }

            launch {
                // Redraws the checkbox image from the shared state, so a toggle or reset made
                // anywhere in the activity shows up here.
                loginManagerViewModel.agreementCheckedState.collectLatest { checked ->
                    if (checked) {
                        binding?.ivAgreement?.setImageDrawable(
                            resources.getDrawable(R.mipmap.ic_checked)
                        )
                    } else {
                        binding?.ivAgreement?.setImageDrawable(
                            resources.getDrawable(R.mipmap.ic_unchecked)
                        )
                    }
                }
            }


        }
    }

    /**
     * 初始化View
     */
    private fun initViews() {
        // 值为空时可编辑，否则显示固定值且不可编辑
        val fixedReferrerCode = ""
        // Empty, so the field stays editable and the referrer code the user types is sent.
        if (fixedReferrerCode.isEmpty()) {
            // In the editable branch, the text colour and both focus flags let the user type into
            // the field.
            binding?.etQq?.setTextColor(resources.getColor(R.color.text_editable))
            binding?.etQq?.isFocusable = true
            binding?.etQq?.isFocusableInTouchMode = true
        } else {
            // In the fixed branch, the value is filled in and focus is turned off in both modes,
            // so a touch cannot start editing it.
            binding?.etQq?.setTextColor(resources.getColor(R.color.text_fixed))
            binding?.etQq?.setText(fixedReferrerCode)
            binding?.etQq?.isFocusable = false
            binding?.etQq?.isFocusableInTouchMode = false
        }

        // The login link performs the same reset as the back button.
        binding?.tvLogin?.setOnClickListener {
            onSendCodeAgreementClick()
        }

        // 设置协议链接
        setupAgreementText()

        // 协议勾选
        binding?.ivAgreement?.setOnClickListener {
            onAgreementClick()
        }

        binding?.btnSettings?.setOnClickListener {
            onSettingsClick()
        }

        binding?.tvSendCode?.apply {
            setOnClickListener {
                onSendCodeClick()
            }
        }

        // 注册按钮点击事件（1秒内防重复点击）
        binding?.tvRegister?.apply {
            ClickUtils.setOnSingleClick(this, 1000L) {
                onRegisterClick(it)
            }

        }

        // 返回按钮点击事件
        binding?.btnBack?.setOnClickListener {
            onBackClick()
        }
    }

    /**
     * 注册按钮点击
     */
    private fun onRegisterClick(it: View) {
        // Fields are read without trimming, so a password keeps any spaces. A missing binding
        // yields empty strings, which the first check rejects.
        val email = binding?.etEmail?.text?.toString() ?: ""
        val password = binding?.etPassword?.text?.toString() ?: ""
        val verificationCode = binding?.etCode?.text?.toString() ?: ""
        val referrerCode = binding?.etQq?.text?.toString() ?: ""

        // 验证邮箱
        if (TextUtils.isEmpty(email)) {
            // Checks stop at the first failure, in a fixed order. An empty email is reported
            // before an empty code, and the email format is tested only after both are present.
            Toast.makeText(context, "请输入邮箱", Toast.LENGTH_SHORT).show()
            return
        }

        // 验证验证码
        if (TextUtils.isEmpty(verificationCode)) {
            Toast.makeText(context, "请输入邮箱验证码", Toast.LENGTH_SHORT).show()
            return
        }

        // 验证邮箱格式
        if (!RegexUtils.isEmail(email)) {
            Toast.makeText(context, "邮箱格式不正确", Toast.LENGTH_SHORT).show()
            return
        }

        // 验证密码
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show()
            return
        }

        // 验证密码长度
        if (password.length < 4) {
            // The length counts UTF-16 chars: "abc" is rejected and "abcd" passes.
            Toast.makeText(context, "密码长度不够", Toast.LENGTH_SHORT).show()
            return
        }

        // 验证协议是否同意
        if (!loginManagerViewModel.agreementCheckedState.value) {
            // Reads the StateFlow's current value rather than waiting for a change.
            Toast.makeText(context, "请同意服务协议和隐私政策", Toast.LENGTH_SHORT).show()
            return
        }

        // Registration is sent from the fingerprint callback, after this method returns. With no
        // attached activity, nothing is sent and no message is shown.
        activity?.let {
            FingerprinterFactory
                .create(it)
                .getDeviceId(Fingerprinter.Version.V_5) { fingerprintResult ->
                    val fp = fingerprintResult.deviceId

                    // 拿到设备标识后请求注册接口
                    userInfoViewModel.register(
                        fp,
                        verificationCode,
                        email,
                        password,
                        referrerCode
                    )
                }
        }
    }

    private fun onSendCodeAgreementClick() {
        // Same action as the back button: it resets the shared login manager state.
        loginManagerViewModel.reset()
    }

    /**
     * 协议勾选点击
     */
    private fun onAgreementClick() {
        loginManagerViewModel.toggleAgreement()
    }

    /**
     * 设置按钮点击
     */
    private fun onSettingsClick() {
        loginManagerViewModel.showSettings()
    }

    /**
     * 返回按钮点击
     */
    private fun onBackClick() {
        loginManagerViewModel.reset()
    }

    /**
     * 发送验证码按钮点击
     */
    private fun onSendCodeClick() {
        // Disabled first so repeated taps cannot queue requests. Each early return below turns it
        // back on, while a sent request leaves it off until emailCodeFlow emits.
        binding?.tvSendCode?.isClickable = false

        // Trims every char up to the space char, which removes control chars as well as spaces
        // from both ends.
        val email = binding?.etEmail?.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(email)) {
            ToastHelper.show(requireContext(), "请输入邮箱")
            binding?.tvSendCode?.isClickable = true
            return
        }

        // 验证邮箱格式
        if (!RegexUtils.isEmail(email)) {
            ToastHelper.show(requireContext(), "邮箱格式不正确")
            binding?.tvSendCode?.isClickable = true
            return
        }

        // 请求发送验证码
        userInfoViewModel.getEmailCode(
            email,
            "EMAIL_TYPE_USER_REGISTER"
        )
    }

    /**
     * 初始化密码显示开关
     * 1. 默认隐藏密码（PasswordTransformationMethod）
     * 2. 监听复选框状态变化
     * 3. 选中时隐藏密码（PasswordTransformationMethod）
     * 4. 未选中时显示密码（HideReturnsTransformationMethod）
     * 5. 切换后光标定位到末尾
     */
    private fun initPasswordToggle() {
        // 设置默认为隐藏密码
        binding?.etPassword?.transformationMethod = PasswordTransformationMethod()

        // 监听复选框状态变化
        binding?.cbPassword?.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // 选中状态：隐藏密码
                binding?.etPassword?.transformationMethod =
                    PasswordTransformationMethod.getInstance()
            } else {
                // 未选中状态：显示密码
                binding?.etPassword?.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }

            // 保持光标位置在密码末尾
            val pwd = binding?.etPassword?.text
            // An EditText's text is an Editable, which implements Spannable. So the check passes
            // whenever a binding exists, and the cursor moves to the end.
            val text: CharSequence? = pwd
            if (text is Spannable) {
                Selection.setSelection(text, text.length)
            }
        }
    }

    /**
     * 设置协议文字（带点击事件）
     */
    private fun setupAgreementText() {
        // Each append with a span attaches it to exactly the words just added.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps later appended text outside the link.
        val ss = SpannableStringBuilder()
        ss.append("已阅读并同意以下协议：《")

        // 服务协议
        ss.append("用户服务协议", object : ClickableSpan() {
            override fun onClick(widget: View) {
                // startActivity throws when no app can open the link. The exception is swallowed,
                // so the tap then does nothing.
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    var url = "https://app.example/service.html"
                    intent.data = Uri.parse(url)
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    // Ignore
                }
            }

            // Replaces the default link look with a fixed colour, no underline and no shadow. This
            // is skipped when the fragment has no context.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                context?.let {
                    ds.color = it.resources.getColor(R.color.agreement_link)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // The bracket pieces are plain text between the two links.
        ss.append("》《")

        // 隐私政策
        ss.append("隐私政策", object : ClickableSpan() {
            override fun onClick(widget: View) {
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    var url = "https://app.example/private.html"
                    intent.data = Uri.parse(url)
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    // Ignore
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                context?.let {
                    ds.color = it.resources.getColor(R.color.agreement_link)
                    ds.isUnderlineText = false
                    ds.clearShadowLayer()
                }
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        ss.append("》")

        // 设置TextView
        binding?.tvAgreement?.let { tv ->
            tv.linksClickable = true
            // LinkMovementMethod routes taps to the ClickableSpans; without it, onClick would
            // never run.
            tv.movementMethod = LinkMovementMethod.getInstance()
            context?.let {
                // highlightColor is the background shown while a link is pressed.
                tv.highlightColor = it.resources.getColor(R.color.agreement_link)
            }
            tv.text = ss
        }
    }
}
