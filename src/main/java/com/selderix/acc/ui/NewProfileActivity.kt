/*
 * Sets up an edge-to-edge screen whose root is padded for the system bars, with a back button and
 * an observer that do nothing yet. onCreate inflates the binding, applies the insets, and then
 * calls initViews and initObserver.
 */
package com.selderix.acc.ui

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.selderix.acc.databinding.NewProfileBinding
import kotlinx.coroutines.launch

class NewProfileActivity : AppCompatActivity() {
    private var binding: NewProfileBinding? = null

    private fun initObserver() {
        // The child coroutine has no body, so nothing is collected and it completes at once.
        lifecycleScope.launch {
            launch {
                // 暂无需要观察的数据
            }
        }
    }

    private fun initViews() {
        // 点击暂无处理
        binding?.backButton?.setOnClickListener { }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = NewProfileBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.let {
            // Applies the system bar heights as top and bottom padding and consumes the insets so
            // child views do not receive them.
            ViewCompat.setOnApplyWindowInsetsListener(it.mainLayout) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(top = insets.top, bottom = insets.bottom)
                WindowInsetsCompat.CONSUMED
            }
        }

        initViews()
        initObserver()
    }
}
