/*
 * Shows a full-width, centered privacy dialog whose two agreement titles are clickable links
 * inside one styled text. onActivityCreated looks up the views from the base class's mRootView,
 * wires the two buttons, then calls initContent, so the views exist before the text is built.
 * Declining closes the dialog and asks the app manager to exit the app.
 */
package com.selderix.acc.ui

import android.content.Context
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView

import com.selderix.acc.R
import com.selderix.acc.factory.AppActivityManager
import com.selderix.acc.util.SpannableStringUtils

class AgreePrivacyDialogFragment : BaseDialogFragment() {

    private var tvContent: TextView? = null
    private var privacyOK: TextView? = null
    private var privacyNo: TextView? = null
    private var context: Context? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun getLayoutId(): Int = R.layout.layout_agree_privacy_view

    override fun getDialogStyle(): Int = R.style.dialog1

    override fun canCancel(): Boolean = false

    override fun setWindowAttributes(window: Window?) {
        // window and its attributes may be null, and the safe calls then make this a no-op. The
        // edited params are assigned back because changing the object alone does not update the
        // window.
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.gravity = Gravity.CENTER
        window?.attributes = params
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        tvContent = mRootView?.findViewById(R.id.tvContent)
        tvContent?.movementMethod = ScrollingMovementMethod.getInstance()
        privacyOK = mRootView?.findViewById(R.id.privacyOK)
        privacyNo = mRootView?.findViewById(R.id.privacyNo)

        // Declining the privacy terms closes the dialog and exits the app
        privacyNo?.setOnClickListener {
            dismiss()
            // appManager is nullable, so when it is absent the dialog closes but the app keeps
            // running.
            AppActivityManager.appManager?.appExit(requireContext())
        }

        privacyOK?.setOnClickListener {
            javaClass
        }

        initContent()

    }

    fun initContent() {
        // LinkMovementMethod is needed for the URL spans to react to taps. It replaces the
        // scrolling method set in onActivityCreated, and because it is a ScrollingMovementMethod
        // subclass the text still scrolls.
        tvContent?.movementMethod = LinkMovementMethod.getInstance()
        val spannableStringUtils = SpannableStringUtils(requireContext())
        spannableStringUtils.add("感谢您使用追星加速器。为保护您的个人信息安全，我们将依据追星加速器的")
        spannableStringUtils.addUrlSpan("《隐私政策》", "https://help.example/private.html", R.color.color_3274a9, false)
        spannableStringUtils.add("来帮助您了解:我们如何收集个人信息、如何使用及储存个人信息，以及您享有的相关权利。\n")
        spannableStringUtils.add("\n")
        spannableStringUtils.add("在您使用追星加速器的服务前，请务必仔细阅读")
        spannableStringUtils.addUrlSpan("《用户协议》", "https://help.example/service.html", R.color.color_3274a9, false)
        spannableStringUtils.add("以了解详细内容。如您同意，请点击“同意并继续”并开始使用我们的服务。")
        // The !! throws if tvContent was not found, so this must only run after onActivityCreated
        // has looked it up.
        spannableStringUtils.setSpan(tvContent!!)
    }


}
