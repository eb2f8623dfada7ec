/*
 * Hosts a WebView with JavaScript enabled and a progress bar fed by the chrome client's progress
 * callback.
 */
package com.selderix.acc.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.selderix.acc.databinding.LayoutActivityWebview2Binding

/**
 * In-app browser: loads the "url" extra; links open in the same page.
 */
class WebActivity : BaseActivity() {
    private lateinit var binding: LayoutActivityWebview2Binding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutActivityWebview2Binding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(binding.root)

        binding.webWiew.settings.javaScriptEnabled = true
        binding.webWiew.webViewClient = WebViewClient()
        binding.webWiew.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.progressBar.progress = newProgress
                // Progress runs 0 to 100. At 100 the bar hides, and a later load reporting below
                // 100 shows it again.
                binding.progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        // A missing extra becomes an empty string, which is passed to loadUrl as is.
        binding.webWiew.loadUrl(intent.getStringExtra("url").orEmpty())
    }

}
