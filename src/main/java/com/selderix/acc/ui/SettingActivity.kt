/*
 * Shows a settings screen whose title bar gets a localized title and a back button that closes it.
 * Tapping the change-password row opens ForgetPwdActivity and finishes this screen, while the
 * delete-account row only shows a short toast.
 */
package com.selderix.acc.ui

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ActivityUtils
import com.selderix.acc.R
import com.selderix.acc.databinding.ActivitySettingBinding

class SettingActivity : BaseActivity() {

    lateinit var binding: ActivitySettingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        // The view is looked up inside the included title bar, and the safe calls leave it
        // untouched if that bar has no view with this id.
        val titleTv = binding.rlTitleBar
            .findViewById<TextView>(R.id.titleTv)
        titleTv?.text = ContextCompat.getString(this, R.string.title_settings)

        val titleReturn = binding.rlTitleBar
            .findViewById<ImageView>(R.id.titleReturn)
        titleReturn?.setOnClickListener { finish() }

        binding.tvChangePassword.setOnClickListener {
            ActivityUtils.startActivity(ForgetPwdActivity::class.java)
            // Finishing here removes settings from the back stack, so leaving the password screen
            // does not return to it.
            finish()
        }
        binding.tvDeleteAccount.setOnClickListener {
            Toast.makeText(this, "删除账号", Toast.LENGTH_SHORT).show()
        }
    }
}
