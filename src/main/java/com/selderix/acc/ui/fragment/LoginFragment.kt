/*
 * Implements the email login screen and sends a login request tagged with a device ID. Taps on the
 * login button pass through ordered input checks and an agreement check, then a fingerprint
 * callback, and end in UserInfoViewModel.userLogin. The outcome comes back through
 * transactionFlow, which either opens MainActivity or shows a tip dialog. Most view models are
 * scoped to the activity, so they share state with other screens. Each time the view is created,
 * cached data and goods and prepay state are cleared before the collectors start.
 */
package com.selderix.acc.ui.fragment

import android.content.DialogInterface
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
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.fingerprintjs.android.fingerprint.DeviceIdResult
import com.fingerprintjs.android.fingerprint.Fingerprinter
import com.fingerprintjs.android.fingerprint.FingerprinterFactory
import com.selderix.acc.R
import com.selderix.acc.ui.MainActivity
import com.selderix.acc.ui.SplashActivity
import com.selderix.acc.ui.vm.AccountViewModel
import com.selderix.acc.ui.vm.ClashViewModel
import com.selderix.acc.ui.vm.LoginManagerViewModel
import com.selderix.acc.ui.vm.ShoppingViewModel
import com.selderix.acc.ui.vm.UserInfoViewModel
import com.selderix.acc.util.ClickUtils
import com.selderix.acc.util.DialogUtils
import com.selderix.acc.util.KeyValueStore
import com.selderix.base.ApplicationService
import com.library.base.DataStoreManager
import dagger.hilt.android.AndroidEntryPoint
import com.selderix.acc.databinding.FragmentLoginBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.selderix.acc.util.ProgressHelper

/**
 * login
 */
@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every view access goes through the
     * nullable binding, so calls made after the view is gone do nothing.
     */
    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding
    
    // ViewModels, created lazily on first use
    private val userInfoViewModel: UserInfoViewModel by lazy {
        // Scoped to the host activity, so this instance is shared with other fragments of the same
        // activity, including its userNameFlow and transactionFlow.
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(UserInfoViewModel::class.java)
    }
    
    private val clashViewModel: ClashViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(ClashViewModel::class.java)
    }
    
    private val loginManagerViewModel: LoginManagerViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(LoginManagerViewModel::class.java)
    }
    
    private val accountViewModel: AccountViewModel by lazy {
        // Unlike the others, this one is scoped to this fragment and uses the default provider.
        // Its reset() therefore only affects this fragment's copy.
        ViewModelProvider(this).get(AccountViewModel::class.java)
    }
    
    private val shoppingViewModel: ShoppingViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory).get(ShoppingViewModel::class.java)
    }

    private var lastValue: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and does not attach to the container.
        // The fragment framework adds the returned root itself.
        _binding = FragmentLoginBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // The JvmNames keep these apart from the properties' own getters (same JVM signatures).
    @JvmName("bindingOf")
    private fun getBinding(): FragmentLoginBinding? {
        return binding
    }

    @JvmName("clashViewModelOf")
    private fun getClashViewModel(): ClashViewModel {
        return clashViewModel
    }

    @JvmName("loginManagerViewModelOf")
    private fun getLoginManagerViewModel(): LoginManagerViewModel {
        return loginManagerViewModel
    }

    @JvmName("accountViewModelOf")
    fun getAccountViewModel(): AccountViewModel {
        return accountViewModel
    }

    @JvmName("shoppingViewModelOf")
    private fun getShoppingViewModel(): ShoppingViewModel {
        return shoppingViewModel
    }

    @JvmName("userInfoViewModelOf")
    private fun getUserInfoViewModel(): UserInfoViewModel {
        return userInfoViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Initialize views
        setupViews()
        
        // 输入框
        setupPasswordVisibility()
        // 监听
        initObservers()
    }

    private fun setupViews() {
        // 注册文本下划线
        getBinding()?.registerText?.paint?.isUnderlineText = true
        // 忘记密码文本下划线
        getBinding()?.forgotPasswordText?.paint?.isUnderlineText = true
        
        // Setup agreement text
        setupAgreementText()
        
        // Setup click listeners
        getBinding()?.closeButton?.setOnClickListener { view: View -> onCloseClick(view) }
        getBinding()?.loginModeImage?.setOnClickListener { view: View -> onLoginModeClick(view) }
        getBinding()?.forgotPasswordText?.setOnClickListener { view: View -> onForgotPasswordClick(view) }
        getBinding()?.registerText?.setOnClickListener { view: View -> onRegisterClick(view) }
        getBinding()?.quickLoginButton?.setOnClickListener { view: View -> onQuickLoginClick(view) }
        // Only the login button goes through ClickUtils throttling, with a value of 1000. The
        // other buttons use plain listeners.
        binding?.loginButton?.let { loginButton ->
            ClickUtils.setOnThrottledClickListener(
                loginButton,
                1000
            ) { view: View -> onLoginClick(view) }
        }
    }

    private fun onLoginClick(view: View?) {
        val email: String = binding?.emailInput?.text?.toString() ?: ""
        val password: String = binding?.passwordInput?.text?.toString() ?: ""
        if (TextUtils.isEmpty(email)) {
            Toast.makeText(
                context,
                "请输入邮箱",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (!RegexUtils.isEmail(email)) {
            Toast.makeText(
                context,
                "邮箱格式不正确",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(
                context,
                "请输入密码",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (password.length < 4) {
            Toast.makeText(
                context,
                "密码长度不够",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Agreement consent is held in passwordVisibleState, the same state that onLoginModeClick
        // toggles and that the loginModeImage icon displays. Login is refused until it is true.
        if (!getLoginManagerViewModel().passwordVisibleState.value) {
            Toast.makeText(
                context,
                "请同意服务协议和隐私政策",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // Disabled here so a second request cannot start. It is enabled again only when
        // transactionFlow emits, whatever the value.
        binding?.loginButton?.isClickable = false
        
        // Generate device ID asynchronously
        activity?.let { currentActivity ->
            val fingerprinter = FingerprinterFactory.create(currentActivity)
            
            // Gets the device ID asynchronously. Email and password are captured at tap time and
            // handed to onDeviceIdResult through the callback.
            fingerprinter.getDeviceId(Fingerprinter.Version.V_5) { result ->
                onDeviceIdResult(password, email, result)
            }
        }
    }

    /**
     * Saves the ID under "device_id" before logging in, so it is stored even if the request fails.
     * userLogin receives the ID, an empty string, the password and the email, in that order.
     */
    private fun onDeviceIdResult(password: String, email: String, result: DeviceIdResult) {
        val deviceId = result.deviceId
        KeyValueStore.putString("device_id", deviceId)
        
        // Use the userInfoViewModel for login
        getUserInfoViewModel().userLogin(deviceId, "", password, email)
    }

    private fun onCloseClick(view: View?) {
        // An empty userNameFlow means no user is logged in. In that case SplashActivity is started
        // before the host activity finishes. Otherwise the activity just finishes.
        if (getUserInfoViewModel().userNameFlow.value.isEmpty()) {
            ActivityUtils.startActivity(SplashActivity::class.java)
        }
        activity?.finish()
    }

    private fun onLoginModeClick(view: View?) {
        getLoginManagerViewModel().togglePasswordVisible()
    }

    private fun onForgotPasswordClick(view: View?) {
        getLoginManagerViewModel().gotoForgetPassword()
    }

    private fun onRegisterClick(view: View?) {
        getLoginManagerViewModel().gotoRegister()
    }

    private fun onQuickLoginClick(view: View?) {
        getLoginManagerViewModel().gotoLoggedIn()
    }

    private fun initObservers() {
        // Uses the fragment's lifecycleScope rather than the view's, so this clearing is not
        // cancelled with the view. It runs on every onViewCreated.
        lifecycleScope.launch {
            // Clear cached data except the token
            DataStoreManager.getInstance().clearCacheWithoutToken()
        }
        
        // Clear view models
        getClashViewModel().clearCache()
        // Resets shared goods and prepay state so nothing from a previous session carries over
        // into this login.
        getShoppingViewModel().clearGoodsList()
        getShoppingViewModel().cleanPrepayData()
        
        // Each flow gets its own child coroutine because collectLatest suspends indefinitely. All
        // four stop when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Transaction flow observer
            launch {
                // With collectLatest, a new value cancels the block still running for the previous
                // one. If another value arrives during the 900 ms or 100 ms delay, navigation for
                // the earlier success is dropped.
                getUserInfoViewModel().transactionFlow.collectLatest { value: String? ->
                    binding?.loginButton?.isClickable = true
                    if ("Request_Success" == value) {
                        // A success with an empty user name only re-enables the button. There is
                        // no navigation and no dialog.
                        if (getUserInfoViewModel().userNameFlow.value.isNotEmpty()) {
                            // Clear account data
                            getAccountViewModel().reset()
                            // Clears the shared YAML string together with the account data, so the
                            // next screen does not reuse the previous user's content.
                            ApplicationService.yamlString = ""
                            
                            // Load user info with delay
                            getUserInfoViewModel().getUserInfo()
                            // A fixed wait, not a wait for getUserInfo to finish. Together with
                            // the later 100 ms, MainActivity starts about 1000 ms after the
                            // success value.
                            delay(900)
                            
                            // Dismiss progress
                            ProgressHelper.dismiss()
                            delay(100)
                            
                            // Start MainActivity
                            activity?.let { currentActivity ->
                                val intent = Intent(currentActivity, MainActivity::class.java)
                                currentActivity.startActivity(intent)
                            }
                            
                            // Finish the current activity
                            activity?.finish()
                        }
                    } else {
                        // Any value other than "Request_Success" is treated as an error message.
                        // It is shown as the dialog body, and a null value only dismisses the
                        // progress indicator.
                        ProgressHelper.dismiss()
                        if (value != null) {
                            DialogUtils.showTipDialog(
                                requireActivity(),
                                "提示",
                                value,
                                "知道了",
                                { dialog: DialogInterface ->
                                    dismissDialog(
                                        dialog
                                    )
                                }
                            )
                        }
                    }
                }
            }
            
            // Balance flow observer
            launch {
                // true shows the progress indicator. false only suspends for 1200 ms with no other
                // effect, and a newer value cancels that wait. null is ignored.
                getUserInfoViewModel().balanceFlow.collectLatest { email: Boolean? ->
                    when (email) {
                        false -> {
                            delay(1200)
                        }
                        true -> {
                            ProgressHelper.show()
                        }
                        else -> {}
                    }
                }
            }
            
            // Password visible state observer
            launch {
                // Keeps the loginModeImage icon in sync with the state that gates login in
                // onLoginClick. It redraws on each toggle and once for the initial value.
                getLoginManagerViewModel().passwordVisibleState.collectLatest { isSelected ->
                    if (isSelected) {
                        binding?.loginModeImage?.setImageDrawable(
                            resources.getDrawable(R.mipmap.ic_selected)
                        )
                    } else {
                        binding?.loginModeImage?.setImageDrawable(
                            resources.getDrawable(R.mipmap.ic_unselected)
                        )
                    }
                }
            }
            
            // Error code state observer
            launch {
                // Only "40101" is handled: it logs the user out and hides the close button.
                // INVISIBLE keeps the button's space in the layout. Every other code is ignored
                // here.
                getLoginManagerViewModel().errorCodeState.collectLatest { errorCode ->
                    when (errorCode) {
                        "40101" -> {
                            getUserInfoViewModel().loginOut()
                            binding?.closeButton?.visibility = View.INVISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Named method used as the dialog's button action. It only closes the dialog.
     */
    private fun dismissDialog(dialog: DialogInterface) {
        dialog.dismiss()
    }

    /**
     * Masks the input from the start. This matches the toggle's checked meaning in
     * onPasswordVisibilityChanged only if the toggle starts out checked.
     */
    private fun setupPasswordVisibility() {
        // Set password input as password type
        binding?.passwordInput?.transformationMethod = PasswordTransformationMethod()
        // Set toggle button listener
        binding?.passwordVisibleToggle?.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            onPasswordVisibilityChanged(
                buttonView,
                isChecked
            )
        }
    }

    /**
     * A checked toggle masks the text and an unchecked one shows it. Both use the shared singleton
     * transformation instances.
     */
    private fun onPasswordVisibilityChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            // Hide password
            binding?.passwordInput?.transformationMethod =
                PasswordTransformationMethod.getInstance()
        } else {
            // Show password
            binding?.passwordInput?.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        }
        // Move the cursor to the end of the input
        val password: CharSequence? = binding?.passwordInput?.text
        // Changing the transformation method can move the caret, so it is put back at the end of
        // the text. For "abcd" the selection becomes 4..4.
        if (password is Spannable) {
            Selection.setSelection(password, password.length)
        }
    }
    
    
    /**
     * 设置协议文本
     */
    private fun setupAgreementText() {
        // Builds the prefix, a clickable span, "》《", a second clickable span, then "》". Each link
        // is a separate ClickableSpan that opens its own page.
        val builder = SpannableStringBuilder()
        builder.append("已阅读并同意以下协议：《")
        
        // 用户服务协议
        builder.append("用户服务协议", object : ClickableSpan() {
            // Opens the page with an ACTION_VIEW intent. Any exception, such as having no app that
            // can handle the link, is swallowed. Nothing happens if the fragment has no context.
            override fun onClick(widget: View) {
                val intent = Intent()
                try {
                    intent.action = "android.intent.action.VIEW"
                    val content_url = Uri.parse("https://app.example/service.html")
                    intent.data = content_url
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    // Ignore failures to open the link
                }
            }

            // When there is no context, the default link styling from super is kept. Otherwise the
            // span takes the link colour, with no underline and no shadow.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                context?.let {
                    ds.color = it.resources.getColor(R.color.link_color)   // 设置文本颜色
                    ds.isUnderlineText = false  // 去掉下划线
                    ds.clearShadowLayer()
                }
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        // Appended after the span with SPAN_EXCLUSIVE_EXCLUSIVE, so this text does not become part
        // of the clickable range.
        builder.append("》《")
        
        // 隐私政策
        builder.append("隐私政策", object : ClickableSpan() {
            // Same open-and-ignore-failure handling as the service agreement link, but for the
            // privacy page.
            override fun onClick(widget: View) {
                val intent = Intent()
                try {
                    intent.action = "android.intent.action.VIEW"
                    val content_url = Uri.parse("https://app.example/private.html")
                    intent.data = content_url
                    context?.startActivity(intent)
                } catch (e: Exception) {
                    // Ignore failures to open the link
                }
            }

            // Same styling as the first link, so both links look identical.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                context?.let {
                    ds.color = it.resources.getColor(R.color.link_color)   // 设置文本颜色
                    ds.isUnderlineText = false  // 去掉下划线
                    ds.clearShadowLayer()
                }
            }
        }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        
        builder.append("》")
        
        // 设置到TextView
        binding?.agreementText?.let { textView ->
            textView.setLinksClickable(true)
            // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpans.
            // highlightColor is set to the link colour, so a tapped link highlights in the same
            // colour.
            textView.movementMethod = LinkMovementMethod.getInstance()
            context?.let {
                textView.highlightColor = it.resources.getColor(R.color.link_color)
            }
            textView.text = builder
        }
    }
}
