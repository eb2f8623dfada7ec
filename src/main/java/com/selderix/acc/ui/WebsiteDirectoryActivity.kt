/*
 * Shows a website directory with two tabs in a ViewPager and a search box that sends the trimmed,
 * URL-encoded text to a web search opened in WebActivity. Two intent extras set the starting
 * state: navigation_name is handed to MyPagerAdapter, and navigation_type picks the first selected
 * tab. initData runs after the binding is inflated, because it wires the listeners and the adapter
 * through that binding.
 */
package com.selderix.acc.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import com.selderix.acc.R
import com.selderix.acc.databinding.ActivityWebsiteDirectoryBinding
import com.selderix.acc.util.ToastUtils
import com.google.android.material.tabs.TabLayoutMediator

class WebsiteDirectoryActivity : BaseActivity() {

    lateinit var binding: ActivityWebsiteDirectoryBinding
    /**
     * This is read lazily on first access, once the intent is available, and a missing extra falls
     * back to hot_website.
     */
    val navigationType: String by lazy {
        intent.getStringExtra("navigation_type") ?: "hot_website"
    }
    val navigationName: String by lazy {
        intent.getStringExtra("navigation_name") ?: "AI"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebsiteDirectoryBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        initData()
        binding.rlTitleBar.titleTv.text =
            ContextCompat.getString(this, R.string.website_directory)
        binding.rlTitleBar.titleReturn.setOnClickListener { finish() }
    }

    private fun initData() {
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                true
            } else {
                false
            }
        }
        binding.tvSearch.setOnClickListener { search() }

        val tabTitles = listOf("热门网站", "分类")
        val tabLayout = binding.tabLayout
        val viewPager = binding.viewPager
        viewPager.adapter = MyPagerAdapter(this, tabTitles, navigationName)
        // Each tab's text is tabTitles[position], so the adapter must not report more pages than
        // this list holds.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = tabTitles[position]
        }.attach()

        // This selection must follow attach, since the tabs exist only once the mediator has
        // filled them; any type other than hot_website ends up on the second tab.
        when (navigationType) {
            "hot_website" -> {
                tabLayout.getTabAt(0)?.select()
            }

            "category" -> {
                tabLayout.getTabAt(1)?.select()
            }

            else -> {
                tabLayout.getTabAt(1)?.select()
            }
        }
    }

    fun search() {
        val googleLink = "https://www.google.com/search?q="
        val searchText = binding.etSearch.text.trim().toString()
        if (searchText.isEmpty()) {
            ToastUtils.toast("请输入文本")
            return
        }
        val webIntent = Intent(this, WebActivity::class.java)
        // Uri.encode escapes the query before it is appended after q=, so a b&c becomes a%20b%26c.
        webIntent.putExtra("url", googleLink + Uri.encode(searchText))
        startActivity(webIntent)
    }
}
