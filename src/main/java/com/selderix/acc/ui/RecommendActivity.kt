/*
 * Shows the referral rewards screen: the user's invitation code, a share dialog with invitation
 * links, a dialog for binding another user's code, and a link to the invited-friends list.
 * onCreate runs initView, initRefresh and initObserver in that order. Both ViewModels are created
 * inside initView, and the later calls reach them only through safe calls, so creating them any
 * later would make the fetch and the observers silently do nothing. The public-settings result
 * fills in the invitation URLs and a review flag, and a successful bind result closes the input
 * dialog. Every click goes through one shared listener that checks the view id.
 */
package com.selderix.acc.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.R
import com.selderix.acc.dialog.InviteDialog
import com.selderix.acc.dialog.InviteRuleDialog
import com.selderix.acc.dialog.LinkDialog
import com.selderix.acc.model.PublicSettingEntity
import com.selderix.acc.util.ClipboardUtils
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.SpannableStringUtils
import com.selderix.acc.util.ToastUtils
import com.selderix.acc.util.orEmpty
import com.selderix.acc.vm.CusServiceViewModel
import com.selderix.acc.vm.InvitationViewModel

class RecommendActivity : BaseActivity() {

    var titleReturn: ImageView? = null
    var titleTv: TextView? = null
    var titleDelete: TextView? = null
    var goMyId: TextView? = null
    var reShard: RelativeLayout? = null
    var reInputCode: TextView? = null
    var reConntText: TextView? = null
    var reMsgText: TextView? = null
    var goFrend: TextView? = null

    /**
     * Both links start empty and are filled in only when the public-settings observer fires.
     * Opening the share dialog before that passes empty URLs.
     */
    var invitationUrl1: String = ""
    var invitationUrl2: String = ""


    /**
     * Kept as a field so that the bind-result observer can dismiss the same dialog instance that
     * sent the code.
     */
    var inviteDialog: InviteDialog? = null
    var cusServiceViewModel: CusServiceViewModel? = null
    var invitationViewModel: InvitationViewModel? = null
    /**
     * Read once from the stored user info in initView and may be null. It feeds the displayed
     * text, the clipboard copy and both invitation URLs.
     */
    var invitationCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_activity_recommend)

        initView()
        initRefresh()
        initObserver()
    }

    private fun initView() {
        titleReturn = findViewById(R.id.titleReturn)
        titleReturn?.setOnClickListener(onClickListener)
        titleTv = findViewById(R.id.titleTv)
        titleDelete = findViewById(R.id.titleDelete)
        goMyId = findViewById(R.id.goMyId)
        titleDelete?.setOnClickListener(onClickListener)
        goMyId?.setOnClickListener(onClickListener)
        reShard = findViewById(R.id.reShard)
        reShard?.setOnClickListener(onClickListener)
        reInputCode = findViewById(R.id.reInputCode)
        goFrend = findViewById(R.id.goFrend)
        reInputCode?.setOnClickListener(onClickListener)
        goFrend?.setOnClickListener(onClickListener)
        reConntText = findViewById(R.id.reConntText)
        reMsgText = findViewById(R.id.reMsgText)
        titleTv?.text = getString(R.string.referral_rewards)
        titleDelete?.text = getString(R.string.referral_rules)

        invitationCode = PrefersUtil.getUserInfo()?.invitation_code


        initText()

        cusServiceViewModel = ViewModelProvider(this).get(CusServiceViewModel::class.java)
        invitationViewModel = ViewModelProvider(this).get(InvitationViewModel::class.java)
    }


    /**
     * 设置 reConntText、reMsgText 的富文本内容
     */
    fun initText() {
        // Setting a link movement method lets clickable spans in this text receive taps.
        reConntText?.movementMethod = LinkMovementMethod.getInstance()
        val reConnt = SpannableStringUtils(this).apply {
            add("好友通过分享链接，安装追星加速器后，并填写您的ID(")
            addUrlSpan(invitationCode, "", R.color.color_3274a9, false)
            add(")即算推荐成功；\n")
            add("当其每次获得会员，您均可薅取")
            addUrlSpan("20%", "", R.color.color_3274a9, false)
            add("的时长，且永久有效！") }
        reConnt.setSpan(reConntText!!)

        reMsgText?.movementMethod = LinkMovementMethod.getInstance()
        val users = SpannableStringUtils(this).apply {
            add("成功推荐")
            addUrlSpan("10", "", R.color.color_3274a9, false)
            add("人，累计获得")
            addUrlSpan("20", "", R.color.color_3274a9, false)
            add("小时使用时长") }
        users.setSpan(reMsgText!!)
    }


    var onClickListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(it: View) {
            if (it.id == R.id.titleReturn) {
                finish()
            }
            if (it.id == R.id.goMyId) {
                ClipboardUtils.setClipText(this@RecommendActivity, invitationCode)
            }
            if (it.id == R.id.titleDelete) {
                val inviteRuleDialog = InviteRuleDialog()
                inviteRuleDialog.show(supportFragmentManager, "reRuleDialog")
            }
            if (it.id == R.id.reShard) {
                val linkDialog = LinkDialog()
                linkDialog.setLinkURL1(invitationUrl1)
                linkDialog.setLinkURL2(invitationUrl2)
                linkDialog.show(supportFragmentManager, "linkDialog")
            }
            if (it.id == R.id.reInputCode) {
                inviteDialog = InviteDialog()
                inviteDialog?.setActionListener(object : InviteDialog.ActionListener {
                    override fun onClick(info: String) {
                        // Empty input and codes shorter than four characters are rejected without
                        // calling the server. For example, "abc" shows the toast, while "abcd" is
                        // sent to bindCode.
                        if (TextUtils.isEmpty(info) || info.length < 4) {
                            ToastUtils.toast("请填写正确的邀请码")
                            return
                        }
                        invitationViewModel?.bindCode(info)
                    }
                })
                inviteDialog?.show(supportFragmentManager, "invitationDialog")
            }
            if (it.id == R.id.goFrend) {
                val intent = Intent()
                intent.setClass(this@RecommendActivity, InvitationFriendActivity::class.java)
                startActivity(intent)
            }
        }
    }

    private fun initRefresh() {
        // Starts the public-settings request. Its result arrives through the LiveData observed in
        // initObserver, which still delivers the latest value even though observing begins after
        // this call.
        cusServiceViewModel?.getPublicSetting()
    }

    private fun initObserver() {
        // Fires on every emission, including null. The review flag is written only for a non-null
        // entity, but the invitation URLs are rebuilt in both cases.
        cusServiceViewModel?.publicSetting()?.observe(this) { entity: PublicSettingEntity? ->
            entity?.let {
                //设置提审状态
                SPUtils.getInstance().put("is_reviewing", it.android_reviewing)
            }
            val url = entity?.backend_url.orEmpty()
            // Splits backend_url on newlines and drops trailing empty entries, so "a\nb\n" becomes
            // ["a", "b"].
            val urlArray: Array<String?> =
                url.split(("\n").toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            for (i in urlArray.indices) {
                Log.d("TAG", "打印第" + i + "个数据是---" + urlArray[i])
            }

            val code: String? = invitationCode
            invitationUrl1 = "https://share.app.example/#/login?aff=" + code
            invitationUrl2 = "https://share.app.example" + "/#/login?aff=" + code
        }
        invitationViewModel?.inputInvitationLive()?.observe(this, object : Observer<String?> {
            override fun onChanged(t: String?) {
                // The bind result is a string status in which "0" means success. Any other value
                // leaves the dialog open and shows nothing here.
                if (t == "0") {
                    ToastUtils.toast("绑定成功")
                    //关闭
                    try {
                        inviteDialog?.dismiss()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }
}
