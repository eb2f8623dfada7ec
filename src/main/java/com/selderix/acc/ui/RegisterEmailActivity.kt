/*
 * Runs the email sign-up screen: the user enters an email, requests a verification code, types a
 * password twice, accepts the terms and submits. initView wires the views, click handling,
 * password visibility toggles, terms text and LiveData observers, so it must run after
 * setContentView. Every tap goes through one shared listener that checks the input and then calls
 * LoginViewModel, either for a code or, after an asynchronous device ID lookup, for registration.
 * Two observers take the view model's results: one starts the resend countdown, the other records
 * the sign-up and hands off to NewLoginActivity.
 */
package com.selderix.acc.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.RegexUtils
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.selderix.acc.R
import com.selderix.acc.databinding.LayoutActivityRegisterEmailBinding
import com.selderix.acc.util.SpannableStringUtils
import com.selderix.acc.util.TimeCountdownUtils
import com.selderix.acc.util.ToastUtils
import com.selderix.acc.vm.LoginViewModel

class RegisterEmailActivity : BaseActivity() {

    private var titleReturn: ImageView? = null
    private var loginInputName: EditText? = null
    private var loginInputEmail: EditText? = null
    private var judeCodeEdit: EditText? = null
    private var redSendCode: TextView? = null
    private var loginInputPwd: EditText? = null
    private var eyeImg: CheckBox? = null

    private var loginInputRePwd: EditText? = null
    private var eyeReImg: CheckBox? = null

    private var loginInputCheck: CheckBox? = null
    private var loginInputText: TextView? = null

    private var reLogin: TextView? = null
    private var loginEmailReg: TextView? = null
    /**
     * Mirrors the terms checkbox. It starts false, so registration is refused until the box is
     * ticked.
     */
    private var isChexXY = false
    private var viewModel: LoginViewModel? = null
    private var referrerEdit: EditText? = null

    /**
     * Holds the device ID from the most recent fingerprint callback. It stays empty until the
     * first registration attempt gets an ID back.
     */
    private var device_id = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LayoutActivityRegisterEmailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(binding.root)
        initView()
    }

    /**
     * Views are looked up after onCreate has set the content view. viewModel is created before
     * initObserver, which subscribes to its LiveData.
     */
    private fun initView() {
        titleReturn = findViewById<View?>(R.id.titleReturn) as ImageView?
        titleReturn?.setOnClickListener(onClickListener)

        loginInputName = findViewById<View?>(R.id.loginInputName) as EditText?
        loginInputEmail = findViewById<View?>(R.id.loginInputEmail) as EditText?
        judeCodeEdit = findViewById<View?>(R.id.judeCodeEdit) as EditText?
        redSendCode = findViewById<View?>(R.id.redSendCode) as TextView?
        loginInputPwd = findViewById<View?>(R.id.loginInputPwd) as EditText?
        eyeImg = findViewById<View?>(R.id.eyeImg) as CheckBox?
        loginInputRePwd = findViewById<View?>(R.id.loginInputRePwd) as EditText?
        eyeReImg = findViewById<View?>(R.id.eyeReImg) as CheckBox?
        loginInputCheck = findViewById<View?>(R.id.loginInputCheck) as CheckBox?
        loginInputText = findViewById<View?>(R.id.loginInputText) as TextView?
        reLogin = findViewById<View?>(R.id.reLogin) as TextView?
        loginEmailReg = findViewById<View?>(R.id.loginEmailReg) as TextView?
        referrerEdit = findViewById(R.id.referrerEdit)
        findViewById<TextView>(R.id.tvCustomer)?.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.example"))
            startActivity(intent)
        }

        // A non-empty referrer fills the field, greys it out and makes it unfocusable so it cannot
        // be edited. An empty referrer leaves the field editable in the normal text colour.
        val referrer: String = "ggqd2"
        if (referrer.isEmpty()) {
            referrerEdit?.setTextColor(resources.getColor(R.color.colorPrimary_text))
            referrerEdit?.setFocusable(true)
            referrerEdit?.setFocusableInTouchMode(true)
        } else {
            referrerEdit?.setTextColor(resources.getColor(R.color.color_ffc8c7c7))
            referrerEdit?.setText(referrer)
            referrerEdit?.setFocusable(false)
            referrerEdit?.setFocusableInTouchMode(false)
        }

        redSendCode?.setOnClickListener(onClickListener)
        reLogin?.setOnClickListener(onClickListener)
        loginEmailReg?.setOnClickListener(onClickListener)

        // Scoped to this activity. It must exist before initObserver runs, because the observers
        // attach to its LiveData.
        viewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        initCheckBox()
        initService()

        initObserver()
    }

    /**
     * 用户服务协议
     */
    private fun initService() {
        // Without LinkMovementMethod the URL spans would be drawn but would not respond to taps.
        loginInputText?.movementMethod = LinkMovementMethod.getInstance()
        val spannableStringUtils = SpannableStringUtils(this)
        spannableStringUtils.add("已阅读并同意《")
        spannableStringUtils.addUrlSpan(
            "用户服务协议",
            "https://help.example/service.html",
            R.color.color_3274a9, true
        )
        spannableStringUtils.add("》及《")
        spannableStringUtils.addUrlSpan(
            "隐私政策",
            "https://help.example/private.html",
            R.color.color_3274a9, true
        )
        spannableStringUtils.add("》")
        // Puts the assembled agreement sentence, with its two link spans, on the label. The !!
        // throws if the label view was not found.
        spannableStringUtils.setSpan(loginInputText!!)
    }

    /**
     * 初始化-CheckBox
     */
    private fun initCheckBox() {
        // Both password fields start masked, which matches an unchecked eye box only after its
        // first toggle.
        loginInputPwd?.transformationMethod = PasswordTransformationMethod()
        // A checked box masks the password and an unchecked box shows it as plain text.
        eyeImg?.setOnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                loginInputPwd?.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                loginInputPwd?.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
            // keep the cursor at the end of the text
            val charSequence: CharSequence? = loginInputPwd?.text
            if (charSequence is Spannable) {
                Selection.setSelection(charSequence, charSequence.length)
            }
        }

        loginInputRePwd?.transformationMethod = PasswordTransformationMethod()
        // Same toggle for the confirmation field, driven by its own checkbox.
        eyeReImg?.setOnCheckedChangeListener { button: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                loginInputRePwd?.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                loginInputRePwd?.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            }
            val charSequence: CharSequence? = loginInputRePwd?.text
            if (charSequence is Spannable) {
                Selection.setSelection(charSequence, charSequence.length)
            }
        }

        loginInputCheck?.setOnCheckedChangeListener { buttonView, isChecked ->
            isChexXY = isChecked
        }
    }

    /**
     * 观察者
     */
    private fun initObserver() {
        // Each code-sent event shows the inbox and spam-folder hint and starts a new
        // TimeCountdownUtils on the send button, passing 60 and 1.
        viewModel?.emailCodeLive?.observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                ToastUtils.toast("验证码已发送，收件箱若未收到，请查看垃圾箱")
                val timeCountdownUtils =
                    TimeCountdownUtils(60, 1, redSendCode, this@RegisterEmailActivity)
                timeCountdownUtils.start()
            }
        })
        // Fires on successful registration. It reports the sign-up to the three tracking view
        // models, then replaces this screen with the login screen.
        viewModel?.registerLive?.observe(this, object : Observer<String?> {
            override fun onChanged(s: String?) {
                metaAdsViewModel.metaRegisterEvent(true)
                adjustViewModel.register()
                appsFlyerViewModel.register()

                val intent = Intent()
                val bundle = Bundle()
                // NewLoginActivity receives the success notice under the errorMsg key.
                bundle.putString("errorMsg", "注册成功，请登录")
                intent.putExtras(bundle)
                intent.setClass(this@RegisterEmailActivity, NewLoginActivity::class.java)
                startActivity(intent)
                finish()
            }
        })
    }

    /**
     * One listener serves all four tappable views and dispatches on view ID. The checks are
     * separate ifs, but the IDs differ, so each tap matches one branch at most.
     */
    private var onClickListener = object : View.OnClickListener {
        override fun onClick(v: View) {
            val intent = Intent()
            if (v.id == R.id.titleReturn) {
                finish()
            }

            if (v.id == R.id.redSendCode) {
                // Disabled first to block repeat taps. Every validation failure below re-enables
                // the button before returning.
                redSendCode?.isClickable = false
                val loginName: String = loginInputName?.text.toString()
                val loginEmail: String =
                    loginInputEmail?.text.toString().trim { it <= ' ' }
                if (loginEmail.isEmpty()) {
                    ToastUtils.toast("请输入邮箱")
                    redSendCode?.isClickable = true
                    return
                }
                if (!RegexUtils.isEmail(loginEmail)) {
                    ToastUtils.toast("邮箱格式不正确")
                    redSendCode?.isClickable = true
                    return
                }

                // Re-enabled 10 seconds later whatever the request's outcome. For example, a tap
                // at 0 s allows another at 10 s.
                redSendCode?.postDelayed({
                    redSendCode?.isClickable = true
                }, 10000)
                // The purpose tag tells the view model this code is for user registration.
                viewModel?.getEmailCode(this@RegisterEmailActivity, loginEmail, "EMAIL_TYPE_USER_REGISTER")
            }
            if (v.id == R.id.reLogin) {
                val loginName: String = loginInputName?.text.toString()
                val loginEmail: String =
                    loginInputEmail?.text.toString().trim { it <= ' ' }
                val codeEdit: String = judeCodeEdit?.text.toString()
                val inputPwd: String = loginInputPwd?.text.toString()

                var referrerName: String
                // With this constant non-empty, referrerName is always the constant, and the text
                // in referrerEdit is not read.
                val referrerCode = "ggqd2"
                referrerName =
                    if (referrerCode.isEmpty()) referrerEdit?.text.toString().trim { it <= ' ' } else referrerCode


                // Checks run in a fixed order: email present, email format, code, password
                // present, password length, terms accepted. The first failure shows a toast and
                // stops the tap.
                if (loginEmail.isEmpty()) {
                    ToastUtils.toast("请输入邮箱")
                    return
                }
                if (!RegexUtils.isEmail(loginEmail)) {
                    ToastUtils.toast("邮箱格式不正确")
                    return
                }
                if (TextUtils.isEmpty(codeEdit)) {
                    ToastUtils.toast(ContextCompat.getString(this@RegisterEmailActivity, R.string.enter_verification_code))
                    return
                }
                if (TextUtils.isEmpty(inputPwd)) {
                    ToastUtils.toast(ContextCompat.getString(this@RegisterEmailActivity, R.string.enter_password))
                    return
                }
                // This is a lower bound only: "abc" is rejected and "abcd" passes.
                if (inputPwd.length < 4) {
                    ToastUtils.toast(ContextCompat.getString(this@RegisterEmailActivity, R.string.password_length_hint))
                    return
                }

                if (!isChexXY) {
                    ToastUtils.toast("请同意服务协议和隐私政策")
                    return
                }

                val email_suffix = StringBuilder()
                try {
                    val emails = loginEmail.split("@".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    val client_id = emails[0]
                    email_suffix.append("@").append(emails[1])
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

                // getDeviceId returns through a callback. The registration request is sent only
                // inside that callback, once the ID is known.
                val fingerprinter = FingerprinterFactory.create(this@RegisterEmailActivity)
                fingerprinter.getDeviceId(
                    Fingerprinter.Version.V_5,
                ) { deviceIdResult ->
                    val device_id = deviceIdResult.deviceId
                    this@RegisterEmailActivity.device_id = device_id

                    // Sends the device ID, code, email suffix, both password entries, referrer and
                    // full email. The confirmation password is passed on without being compared
                    // here.
                    viewModel?.setRegister(
                        this@RegisterEmailActivity,
                        device_id,
                        codeEdit,
                        email_suffix.toString(),
                        inputPwd, loginInputRePwd?.text.toString(),
                        referrerName,
                        loginEmail
                    )
                }
            }
            // Switches to the login screen and removes this one from the back stack.
            if (v.id == R.id.loginEmailReg) {
                intent.setClass(this@RegisterEmailActivity, NewLoginActivity::class.java)
                startActivity(intent)
                finish()
            }
        }
    }
}
