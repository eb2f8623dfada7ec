/*
 * Hosts LoginFragment, RegisterFragment, ForgetPasswordFragment and DeactivateFragment in one
 * container and switches among them as the login view model's step value changes. onCreate sets up
 * edge-to-edge padding, passes any errorCode extra to the view model, fills the fragment map and
 * then starts collecting the step flow. showFragment hides the current fragment and adds or shows
 * the requested one, recording it in currentFragTag, which the back-key handler also reads.
 */
package com.selderix.acc.ui

import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.selderix.acc.R
import com.selderix.acc.databinding.ActivityLoginManagerBinding
import com.selderix.acc.ui.fragment.DeactivateFragment
import com.selderix.acc.ui.fragment.ForgetPasswordFragment
import com.selderix.acc.ui.fragment.LoginFragment
import com.selderix.acc.ui.fragment.RegisterFragment
import com.selderix.acc.ui.vm.LoginManagerViewModel
import com.selderix.acc.ui.vm.UserInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class LoginManagerActivity : Hilt_LoginManagerActivity() {
    var binding: ActivityLoginManagerBinding? = null
    private val loginViewModel by viewModels<LoginManagerViewModel>()
    /**
     * Created lazily, so this view model is only obtained the first time the back key is handled.
     */
    private val userInfoViewModel by lazy { ViewModelProvider(this, defaultViewModelProviderFactory)[UserInfoViewModel::class.java] }
    val fragments = mutableMapOf<Int, Fragment>()
    /**
     * -1 means no fragment has been shown by this instance yet.
     */
    private var currentFragTag = -1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityLoginManagerBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it.main) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
                // Returning CONSUMED stops child views from applying the same insets again.
                WindowInsetsCompat.CONSUMED
            }
        }
        if (this.intent.hasExtra("errorCode")) {
            val code = this.intent.getIntExtra("errorCode", 0);
            loginViewModel.showError(code.toString())
        }
        // Keys are the step values emitted by the view model
        fragments[0] = supportFragmentManager.findFragmentByTag("0") ?: LoginFragment()
        // After recreation the fragment manager restores added fragments under their tags, so they
        // are reused instead of adding duplicates.
        fragments[1] = supportFragmentManager.findFragmentByTag("1") ?: RegisterFragment()
        fragments[2] = supportFragmentManager.findFragmentByTag("2") ?: ForgetPasswordFragment()
        fragments[3] = supportFragmentManager.findFragmentByTag("3") ?: DeactivateFragment()
        // Runs after the map is filled, so the first emitted step finds its fragment.
        initObserver()
    }

    private fun showFragment(fragTag: Int, animate: Boolean = true) {
        // Repeated emissions of the same step cause no transaction.
        if (currentFragTag == fragTag) return
        val fragment = fragments[fragTag] ?: return
        val tx = supportFragmentManager.beginTransaction()
        if (currentFragTag != -1) {
            fragments[currentFragTag]?.let {
                tx.hide(it)
            }
        } else {
            // On the first switch, restored fragments may still be visible; for example, showing
            // step 1 with restored 0 and 3 hides both.
            fragments.forEach { (tag, f) ->
                if (tag != fragTag && f.isAdded) tx.hide(f)
            }
        }
        if (!fragment.isAdded) {
            // The tag string matches the findFragmentByTag lookups in onCreate.
            tx.add(R.id.B, fragment, fragTag.toString())
        } else {
            tx.show(fragment)
        }
        tx.commit()
        currentFragTag = fragTag
    }

    fun initObserver() {
        lifecycleScope.launch {
            //Step changed
            launch {
                loginViewModel.stepState.collectLatest {
                    showFragment(it)
                }
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.repeatCount == 0) // 解决当长按返回时，多次响应的问题
        {
            // Back does something only on step 0: with an empty user name it starts
            // SplashActivity, otherwise it resets the view model.
            if (currentFragTag == 0) {
                if (userInfoViewModel.userNameFlow.value.isEmpty()) {
                    ActivityUtils.startActivity(SplashActivity::class.java)
                } else {
                    loginViewModel.reset()
                }
            }
            // The key is consumed on every step, so back never reaches the default handling.
            return true // 不再执行该方法
        }
        return super.onKeyDown(keyCode, event) // 执行Activity的onKeyDown方法
    }
}
