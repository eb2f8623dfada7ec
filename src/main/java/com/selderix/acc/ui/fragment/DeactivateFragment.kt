/*
 * Lets a user deactivate an account by entering a username and password, sending them to the
 * activity-scoped UserInfoViewModel and reacting to its result and loading flows. The four view
 * models come lazily from the host activity, so they share state with it. What happens on success
 * and on the deactivate button depends on whether the host is AccountManagerActivity. onCreateView
 * inflates the binding and onViewCreated then binds clicks and starts observers; onDestroyView
 * clears the binding, so every binding access uses safe calls.
 */
package com.selderix.acc.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selderix.acc.ui.AccountManagerActivity
import com.selderix.acc.ui.LoginManagerActivity
import com.selderix.acc.ui.vm.AccountManagerViewModel
import com.selderix.acc.ui.vm.ClashViewModel
import com.selderix.acc.ui.vm.LoginManagerViewModel
import com.selderix.acc.ui.vm.UserInfoViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.selderix.acc.databinding.DeactivateBinding
import com.selderix.acc.util.ProgressHelper

@AndroidEntryPoint
class DeactivateFragment : Hilt_DeactivateFragment() {

    /**
     * Lazy creation postpones requireActivity until first use, which comes from onViewCreated or
     * later, after the fragment is attached.
     */
    private val userInfoViewModel: UserInfoViewModel by lazy { createUserInfoViewModel() }
    private val clashViewModel: ClashViewModel by lazy { createClashViewModel() }
    private val loginViewModel: LoginManagerViewModel by lazy { createLoginViewModel() }
    private val accountViewModel: AccountManagerViewModel by lazy { createAccountViewModel() }

    private var pendingName = ""
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: DeactivateBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DeactivateBinding.inflate(layoutInflater)
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        initObserver()
    }

    private fun initObserver() {
        // The view lifecycle scope cancels these collectors when the view is destroyed; each inner
        // launch lets the flows be collected concurrently.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                userInfoViewModel
                    .userNameFlow
                    .collectLatest {
                    }
            }
            launch {
                userInfoViewModel
                    .statementFlow
                    .collectLatest {
                        // Runs on every result, success or failure, undoing the disable done on
                        // submit.
                        _binding?.submitButton?.isClickable = true
                        // A result whose first value converts to 0 counts as success; a null
                        // result or any other code takes the else branch, which shows the second
                        // value or a default message.
                        if (it?.first?.toInt() == 0) {
                            //notify success, then delay 1s log out
                            Toast.makeText(context, "注销成功", Toast.LENGTH_SHORT).show()
                            // The pause lets the toast appear before leaving; collectLatest
                            // cancels this wait if a newer result arrives.
                            delay(1000L)
                            // Inside AccountManagerActivity the user is logged out, the node tag
                            // is set to empty and the mode to "Rule", Clash is stopped only if
                            // connected, and the login screen replaces the task.
                            if (requireActivity() is AccountManagerActivity) {
                                userInfoViewModel.loginOut()
                                clashViewModel.changeNodeTag("")
                                clashViewModel.changeMode("Rule")
                                if (clashViewModel.connectedFlow.value) {
                                    clashViewModel.stopClash()
                                }
                                startActivity(Intent(
                                    requireActivity(),
                                    LoginManagerActivity::class.java
                                ).apply {
                                    // NEW_TASK with CLEAR_TASK drops the existing activities, so
                                    // back cannot return to the account screens.
                                    flags =
                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                })
                                requireActivity().finish()
                            } else {
                                loginViewModel.reset()
                            }
                        } else {
                            Toast.makeText(
                                context,
                                it?.second ?: "注销失败",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
            }
            launch {
                userInfoViewModel
                    .deactivateLoadingFlow
                    .collectLatest {
                        // Only an exact false hides the progress; true or null shows it.
                        if (it == false) {
                            ProgressHelper.dismiss()
                        } else ProgressHelper.show()
                    }
            }
        }
    }

    private fun bindClickListeners() {
        _binding?.deactivateButton?.setOnClickListener {
            // Uses the same host check as the success path to choose which view model is reset.
            if (requireActivity() is AccountManagerActivity) {
                accountViewModel.resetState()
            } else {
                loginViewModel.reset()
            }
        }
        _binding?.submitButton?.setOnClickListener {
            // Disabled so repeated taps do not send duplicate requests; it is re-enabled on empty
            // input here or when statementFlow emits.
            _binding?.submitButton?.isClickable = false
            val username = _binding?.usernameInput?.text?.toString() ?: ""
            val password = _binding?.passwordInput?.text?.toString() ?: ""
            // Both fields must be non-empty; text is not trimmed, so whitespace counts as input.
            if (username.isNotEmpty() && password.isNotEmpty()) {
                userInfoViewModel.deactivate(username, password)
            } else {
                _binding?.submitButton?.isClickable = true
                Toast.makeText(context, "请输入用户名和密码", Toast.LENGTH_SHORT)
                    .show()
            }
        }

    }

    /**
     * Using the activity as owner scopes the instance to the activity, so it is shared with the
     * activity and any fragment that asks the same way; the other create methods follow this
     * pattern.
     */
    private fun createLoginViewModel(): LoginManagerViewModel {
        val activity = requireActivity()
        val factory = defaultViewModelProviderFactory
        return ViewModelProvider(activity, factory).get(LoginManagerViewModel::class.java)
    }

    private fun createUserInfoViewModel(): UserInfoViewModel {
        val activity = requireActivity()
        val factory = defaultViewModelProviderFactory
        return ViewModelProvider(activity, factory).get(UserInfoViewModel::class.java)
    }

    private fun createAccountViewModel(): AccountManagerViewModel {
        val activity = requireActivity()
        val factory = defaultViewModelProviderFactory
        return ViewModelProvider(activity, factory).get(AccountManagerViewModel::class.java)
    }

    private fun createClashViewModel(): ClashViewModel {
        val activity = requireActivity()
        val factory = defaultViewModelProviderFactory
        return ViewModelProvider(activity, factory).get(ClashViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not keep it after the view is gone.
        _binding = null
    }
}
