/*
 * Shows the account-management screen, whose buttons close the activity, call into
 * AccountManagerViewModel, log the user out through a confirmation dialog, or switch the stored
 * "live_type" value. The three view models come from the hosting activity's ViewModelProvider, so
 * this fragment shares their state with any other fragment of that activity. The binding exists
 * only between onCreateView and onDestroyView, and initView must run after it is set, because
 * every listener is attached through it.
 */
package com.selderix.acc.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selderix.acc.R
import com.selderix.acc.ui.LoginManagerActivity
import com.selderix.acc.ui.vm.AccountManagerViewModel
import com.selderix.acc.ui.vm.ClashViewModel
import com.selderix.acc.ui.vm.UserInfoViewModel
import com.selderix.acc.util.KeyValueStore
import com.selderix.acc.widget.LoginoutDialog
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import com.selderix.acc.databinding.FragmentAccountManagerBinding

@AndroidEntryPoint
class AccountManagerFragment : Hilt_AccountManagerFragment() {


    /**
     * Created lazily on first use from the activity's store, so the fragment must be attached
     * before any listener touches it.
     */
    private val userInfoViewModel: UserInfoViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[UserInfoViewModel::class.java]
    }

    private val clashViewModel: ClashViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[ClashViewModel::class.java]
    }

    private val accountManagerViewModel: AccountManagerViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[AccountManagerViewModel::class.java]
    }
    /**
     * Nullable because it is set in onCreateView and cleared in onDestroyView; every access uses
     * safe calls, so access outside that window does nothing.
     */
    var binding: FragmentAccountManagerBinding? = null


    private fun initData() {

    }

    private fun initView() {

        this.binding?.backView?.setOnClickListener {
            requireActivity().finish()
        }

        this.binding?.logoutView?.setOnClickListener {
            accountManagerViewModel.gotoForgetPassword()
        }

        this.binding?.loginView?.setOnClickListener {
            // A new dialog is built on each tap; only onSubmit triggers the logout.
            val loginoutDialog = LoginoutDialog()
            loginoutDialog.setActionListener(object : LoginoutDialog.LoginoutListener {
                override fun onSubmit(loginout: String) {
                    // Runs on the fragment's lifecycleScope, so the coroutine is cancelled if the
                    // fragment is destroyed partway through.
                    lifecycleScope.launch {
                        // Resets the type to 0, which the toggle below treats the same as 1.
                        KeyValueStore.setInt("live_type", 0)
                        userInfoViewModel.loginOut()
                        clashViewModel.changeNodeTag("")
                        clashViewModel.changeMode("Rule")
                        // Only stops the connection if it is currently connected.
                        if (clashViewModel.connectedFlow.value) {
                            clashViewModel.stopClash()
                        }
                        //跳转到登录页面
                        val intent = Intent(requireActivity(), LoginManagerActivity::class.java)
                        // NEW_TASK with CLEAR_TASK starts the login screen in a fresh task and
                        // clears the existing back stack, so Back cannot return to this screen.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                        startActivity(intent)
                        requireActivity().finish()
                    }
                }
            })
            loginoutDialog.show(childFragmentManager, "account_manager_login_outDialog")
        }

        this.binding?.manageView?.setOnClickListener {
            accountManagerViewModel.setStateDone()
        }

        // A stored 0 or 1 becomes 2, and 2 becomes 1, so repeated taps from 0 give 2, 1, 2. The
        // node list is fetched again after each change.
        this.binding?.liveTypeImage?.setOnClickListener {
            //等于0或者1是ic_live_type_1，等于2是ic_live_type_2
            val liveType = KeyValueStore.getInt("live_type")
            if (liveType == 0 || liveType == 1) {
                this.binding?.liveTypeImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_live_type_2))
                KeyValueStore.setInt("live_type", 2)
            } else {
                this.binding?.liveTypeImage?.setImageDrawable(resources.getDrawable(R.mipmap.ic_live_type_1))
                KeyValueStore.setInt("live_type", 1)
            }
            clashViewModel.fetchAllNodes()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in the field so that initView's listeners can reach the views; its root becomes the
        // fragment's view.
        this.binding = FragmentAccountManagerBinding.inflate(layoutInflater)
        return this.binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        userInfoViewModel.checkListFlow
        clashViewModel.nodeNameFlow

        this.initView()
        this.initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; the fragment itself can outlive its
        // view.
        this.binding = null
    }

}
