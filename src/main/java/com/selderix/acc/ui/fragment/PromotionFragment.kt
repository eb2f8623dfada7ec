/*
 * Shows the referral screen: a description that embeds the user's invitation code, plus buttons to
 * enter a referrer's code, copy the code, share a link, read the rules and open the friends list.
 * setupViews builds the text and installs the click handlers from the current value of the
 * referrer flow, and observeBindResult runs it again on each referrer emission. An entered code
 * goes to bindReferrerUser, and the bind result flow then shows a toast and, on success, dismisses
 * the dialog kept in inviteDialog. The binding exists only between onCreateView and onDestroyView,
 * and every view access uses safe calls on it.
 */
package com.selderix.acc.ui.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.selderix.acc.ui.MyFriendActivity
import com.selderix.acc.ui.vm.ClashViewModel
import com.selderix.acc.ui.vm.LoginManagerViewModel
import com.selderix.acc.ui.vm.UserInfoViewModel
import com.selderix.acc.util.ClipboardUtils
import com.selderix.acc.util.StatusBarUtils
import com.selderix.acc.dialog.InviteDialog
import com.selderix.acc.dialog.InviteRuleDialog
import com.selderix.acc.dialog.LinkDialog
import dagger.hilt.android.AndroidEntryPoint
import com.selderix.acc.databinding.FragmentPromotionBinding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PromotionFragment : Hilt_PromotionFragment() {
    /**
     * Null outside the view lifecycle, so the safe calls on it then do nothing.
     */
    private var binding: FragmentPromotionBinding? = null
    /**
     * Holds the most recently opened entry dialog so the bind result collector can dismiss it;
     * each button click replaces it.
     */
    private var inviteDialog: InviteDialog? = null

    // Activity-scoped view models, created with this fragment's default factory
    private val userInfoViewModel: UserInfoViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[UserInfoViewModel::class.java]
    }
    private val clashViewModel: ClashViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[ClashViewModel::class.java]
    }
    private val loginViewModel: LoginManagerViewModel by lazy {
        ViewModelProvider(requireActivity(), defaultViewModelProviderFactory)[LoginManagerViewModel::class.java]
    }
    /**
     * Cached by setupViews from the referrer flow and used to build the share link.
     */
    private var invitationCode: String = ""

    private fun observeBindResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // setOnClickListener replaces the earlier listener, so rebuilding on each emission
                // refreshes the text and code without stacking handlers.
                userInfoViewModel.referrerFlow.collect { setupViews() }
            }
            launch {
                userInfoViewModel.bindReferrerFlow.filterNotNull().collect {
                    // A first value of 0 means the bind succeeded. Any other value shows the
                    // second value, the server's message.
                    if (it?.first == 0) {
                        Toast.makeText(context, "绑定成功", Toast.LENGTH_SHORT).show()
                        inviteDialog?.dismiss()
                    } else {
                        Toast.makeText(context, it?.second, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    private fun setupViews() {
        binding?.tvInviteDesc?.movementMethod = LinkMovementMethod.getInstance()
        val builder = SpannableStringBuilder()
        builder.append("好友通过分享链接，安装示例应用后，并填写您的邀请码(")
        // The highlight for the code starts right after the prefix, so its start is the prefix's
        // length.
        val firstStart = builder.toString().length
        // A missing referrer or code gives an empty string, and the first span then has zero
        // length and colours nothing.
        invitationCode = userInfoViewModel.referrerFlow.value?.invitation_code ?: ""
        builder.append(invitationCode)
        builder.append(")即算推荐成功；\n")
        builder.append("当其每次获得会员，您均可薅取")
        // The second span covers the three characters of "20%", from secondStart to secondStart +
        // 3.
        val secondStart = builder.toString().length
        builder.append("20%")
        builder.append("的时长，且永久有效！")
        // The spans are set on a fresh SpannableString built from the plain text, not on the
        // builder.
        val spannable = SpannableString(builder.toString())
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#3366FF")),
            firstStart,
            firstStart + invitationCode.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor("#3366FF")),
            secondStart,
            secondStart + "20%".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding?.tvInviteDesc?.text = spannable
        binding?.btnFillInviteCode?.setOnClickListener {
            inviteDialog = InviteDialog()
            inviteDialog?.setActionListener(object : InviteDialog.ActionListener {
                override fun onClick(code: String) {
                    // A code shorter than four characters, such as "abc", gets an error toast and
                    // sends no request.
                    if (!TextUtils.isEmpty(code) && code.length >= 4) {
                        userInfoViewModel.bindReferrerUser(code)
                    } else {
                        Toast.makeText(requireContext(), "请填写正确的邀请码", Toast.LENGTH_SHORT).show()
                    }

                }
            })
            inviteDialog?.show(childFragmentManager, "invitationDialog")
        }
        binding?.btnCopyCode?.setOnClickListener {
            // Reads the flow's current value directly instead of the cached invitationCode.
            ClipboardUtils.copy(requireContext(), userInfoViewModel.referrerFlow.value?.invitation_code)
        }
        binding?.btnShareLink?.setOnClickListener {
            // The invitation code is appended as the aff query value, and the same URL fills both
            // link slots of the dialog.
            val baseUrl =
                "https://share.example".plus("/#/login?aff=").plus(invitationCode)
            val linkDialog = LinkDialog()
            linkDialog.setLinkURL1(baseUrl)
            linkDialog.setLinkURL2(baseUrl)
            linkDialog.show(childFragmentManager, "linkDialog")
        }
        binding?.btnInviteRule?.setOnClickListener {
            // 邀请规则
            val ruleDialog = InviteRuleDialog()
            ruleDialog.show(childFragmentManager, "reRuleDialog")
        }
        binding?.btnMyFriends?.setOnClickListener {
            val intent = Intent()
            intent.setClass(requireContext(), MyFriendActivity::class.java)
            startActivity(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; the returned root is attached by the fragment manager.
        binding = FragmentPromotionBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // The top padding equals the status bar height so content starts below it; the other sides
        // are set to zero.
        binding?.root?.setPadding(0, statusBarHeight, 0, 0)
        setupViews()
        // Collection starts only after the click handlers exist. Results arrive on this fragment's
        // view lifecycle scope.
        observeBindResult()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so this fragment keeps no views after they are destroyed.
        binding = null
    }
}
