/*
 * Shows help text read from the question.txt asset. onCreate inflates the edge-to-edge layout and
 * pads it for the system bars, then initClickListeners wires the back button and starts the asset
 * load. The load reads the file on an IO thread and switches to the main thread to put either the
 * text or an error message into contentText.
 */
package com.selderix.acc.ui

import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.selderix.acc.databinding.QuestionBinding

class QuestionActivity : AppCompatActivity() {
    private lateinit var binding: QuestionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        binding = QuestionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        ViewCompat.setOnApplyWindowInsetsListener(binding.container) { v, insets ->
            applyWindowInsets(v, insets)
        }

        initClickListeners()
        setupExtras()
    }

    private fun applyWindowInsets(
        v: View, windowInsets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
        v.setPadding(v.paddingLeft, systemBars.top, v.paddingRight, systemBars.bottom)
        return WindowInsetsCompat.CONSUMED
    }


    private fun setupExtras() {
    }

    /**
     * 初始化点击监听器
     */
    private fun initClickListeners() {
        // 返回按钮
        binding.backButton?.setOnClickListener {
            onBackClicked()
        }
        // Starting the load here means it runs once per onCreate, after the binding exists.
        loadTextFromAssetsAsync()
    }

    /**
     * 返回按钮点击事件
     */
    private fun onBackClicked() {
        finish()
    }

    fun loadTextFromAssetsAsync() {
        // A fresh scope on the IO dispatcher keeps the file read off the main thread; it is
        // separate from the activity's lifecycleScope.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // use closes the reader even when reading throws, and the whole file is loaded
                // into one string.
                val text = assets.open("question.txt").bufferedReader().use { it.readText() }
                // View updates must run on the main thread, hence the switch back before setting
                // the text.
                withContext(Dispatchers.Main) {
                    binding.contentText?.text = text
                }
            } catch (e: Exception) {
                // A missing asset or read error lands here; the shown text ends with the
                // exception's message, which appears as the word null when the exception has none.
                withContext(Dispatchers.Main) {
                    binding.contentText?.text = "加载失败: ${e.message}"
                }
            }
        }
    }

}
