/*
 * Presents the customer-service screen: links to a support chat, a group invite and a privacy
 * page, plus feedback contacts that can be copied. One shared click listener dispatches on view
 * id. Depending on the view, it opens a URL through an ACTION_VIEW intent, copies text with
 * ClipboardUtils or closes the screen. initView must run after setContentView, because it looks up
 * every view by id.
 */
package com.selderix.acc.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selderix.acc.R
import com.selderix.acc.databinding.ActivityCustomerserviceViewBinding
import com.selderix.acc.util.ClipboardUtils

class CustomerServiceActivity : BaseActivity() {
    private var cusService: TextView? = null
    private var cusEmail: TextView? = null

    private var cusTG: TextView? = null

    private var tv_toolbar_return: ImageView? = null

    private var cusPrivacy: TextView? = null

    private var newEmailText: TextView? = null

    private var newFJText: TextView? = null
    private var copyEmail: TextView? = null

    private var copyFeiji: TextView? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityCustomerserviceViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // BaseActivity installs the insets listener only for setContentView with a layout id, so
        // the View overload used here needs this explicit call.
        setupEdgeToEdge(binding.root)

        initView()
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        // 这里进行与布局中的元素初始化或其他逻辑的设置
        cusService = findViewById(R.id.cusService)
        tv_toolbar_return = findViewById(R.id.tv_toolbar_return)
        // onClickListener is a property initialized during construction, so it is already set when
        // initView runs from onCreate.
        cusService?.setOnClickListener(onClickListener)
        tv_toolbar_return?.setOnClickListener(onClickListener)

        cusEmail = findViewById(R.id.cusEmail)
        cusEmail?.setOnClickListener(onClickListener)

        cusTG = findViewById(R.id.cusTG)
        cusTG?.setOnClickListener(onClickListener)

        cusPrivacy = findViewById(R.id.cusPrivacy)
        cusPrivacy?.setOnClickListener (onClickListener)

        // These labels are fixed text; the copy buttons read whatever newEmailText and newFJText
        // show instead.
        cusEmail?.setText("邮箱反馈feedback@mail.example")
        cusTG?.setText("官方飞机https://t.me/+exampleGroup")

        newEmailText  = findViewById(R.id.newEmailText)
        copyEmail = findViewById(R.id.copyEmail)
        copyEmail?.setOnClickListener(onClickListener)

        newFJText  = findViewById(R.id.newFJText)
        copyFeiji = findViewById(R.id.copyFeiji)
        copyFeiji?.setOnClickListener(onClickListener)

        newEmailText?.setText("feedback@mail.example")
        newFJText?.setText("https://t.me/+exampleGroup")


    }
    //点击事件
    private var onClickListener = View.OnClickListener { v ->
        if (v.id == R.id.cusService) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://chat.app-support.example"))
            startActivity(intent)
        }
        if (v.id == R.id.cusEmail) {
            // Copies a fixed string, not the label's text, which carries a prefix before the
            // address.
            ClipboardUtils.setClipText(this, "feedback@mail.example")
        }

        if (v.id == R.id.cusTG) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://t.me/+exampleGroup"))
            startActivity(intent)
        }

        if (v.id == R.id.tv_toolbar_return) {
            // Only this activity finishes, so the previous one in the back stack shows again.
            finish()
        }
        if (v.id == R.id.cusPrivacy) {
            val privacyIntent = Intent()
            privacyIntent.setAction(Intent.ACTION_VIEW)
            privacyIntent.setData(
                Uri.parse(
                    "https://help.app.example/private.html"
                )
            )
            startActivity(privacyIntent)
        }

        if (v.id == R.id.copyEmail) {
            // Copies whatever newEmailText currently shows; if that view was not found, the string
            // template yields the text null.
            ClipboardUtils.setClipText(this, "${newEmailText?.text}")
        }

        if (v.id == R.id.copyFeiji) {
            ClipboardUtils.setClipText(this, "${newFJText?.text}")
        }
    }
}
