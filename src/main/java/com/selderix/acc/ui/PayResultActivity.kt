/*
 * Shows the payment result screen and, on opening, clears cached response and connection data so
 * that later screens load it again. onCreate inflates the layout, attaches one shared click
 * listener to the back button and the two navigation buttons, and then clears the stores. The
 * DataStore response cache is cleared in a coroutine on the lifecycle scope, and several
 * preference keys are cleared at once by overwriting them with empty strings. The listener either
 * closes the screen or opens the home or order list screen and then finishes this one.
 */
package com.selderix.acc.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.R
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.SharedUtils
import com.library.base.DataStoreManager
import kotlinx.coroutines.launch

class PayResultActivity : BaseActivity() {

    var goPayList: TextView? = null
    var goPayss: TextView? = null
    var titleReturn: ImageView? = null
    var titleTv: TextView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = com.selderix.acc.databinding.LayoutActivityPayresultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(binding.root)
        titleReturn = findViewById(R.id.titleReturn)
        goPayList = findViewById(R.id.goPayList)
        goPayss = findViewById(R.id.goPayss)
        titleTv = findViewById(R.id.titleTv)
        titleTv?.text = "支付结果"
        titleReturn?.setOnClickListener(onClickListener)
        goPayList?.setOnClickListener(onClickListener)
        goPayss?.setOnClickListener(onClickListener)
        try {
            // 清除所有响应结果缓存
            lifecycleScope.launch {
                // This runs asynchronously, so it may still be in progress after the preference
                // writes below have finished. The surrounding try only covers starting the
                // coroutine.
                DataStoreManager.getInstance().clearCacheWithoutToken()
            }
            // 清空连接本地缓存数据
            SharedUtils.putString(this, "clash_cache_public_setting_1", "")
            SharedUtils.putString(this, "all_goods", "")
            SharedUtils.putString(this, "def_line", "")
            PrefersUtil.save("optimal_line", "")
            // 清除记录标签
            SharedUtils.putString(this, "clash_node_marks", "")
            SPUtils.getInstance().put("clash_node_marks", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        initObserver()
    }

    var onClickListener = View.OnClickListener {
        if (it.id == R.id.titleReturn) {
            finish()
        }
        if (it.id == R.id.goPayss) {
            val intent = Intent()
            intent.setClass(this, MainActivity::class.java)
            startActivity(intent)
            // Finishing after starting the next screen removes the result page from the back
            // stack, so pressing back there does not return here.
            finish()
        }
        if (it.id == R.id.goPayList) {
            val intent = Intent()
            intent.setClass(this, MyOrderActivity::class.java)
            startActivity(intent)
            finish()
        }
    }


    private fun initObserver() {

    }

}
