/*
 * Builds a navigation screen with an image banner, a category grid and a hot-website list, all
 * filled from NavigationViewModel LiveData. onCreate calls initData to start the fetch and
 * register observers and click listeners, then sets titles and attaches the same adapters to their
 * RecyclerViews. Category taps and both "more" links open WebsiteDirectoryActivity with a
 * navigation_type extra. Banner and hot-website taps go to RouterUtils.launchApp instead.
 */
package com.selderix.acc.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.selderix.acc.R
import com.selderix.acc.databinding.ActivityNavigationBinding
import com.selderix.acc.model.ApiService
import com.selderix.acc.model.NavigationItem
import com.selderix.acc.ui.adapter.CategoryAppAdapter
import com.selderix.acc.ui.adapter.HotAppAdapter
import com.selderix.acc.util.RouterUtils
import com.selderix.acc.vm.NavigationViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class NavigationActivity : BaseActivity() {
    private lateinit var binding: ActivityNavigationBinding
    /**
     * Lazy, so initData's listeners and the RecyclerView assignment in onCreate share one instance
     * no matter which touches it first.
     */
    val categoryAppAdapter by lazy { CategoryAppAdapter() }
    val hotAppAdapter by lazy { HotAppAdapter() }
    val navigationViewModel by lazy {
        ViewModelProvider(this)[NavigationViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // 应用 Window Insets 处理
        setupEdgeToEdge(binding.root)
        // Runs before the adapters are attached below; LiveData only delivers once the activity is
        // started, so setList calls arrive after onCreate has finished wiring.
        initData()
        binding.rlTitleBar.titleTv.text = ContextCompat.getString(this, R.string.navigation)
        binding.rlTitleBar.titleReturn.setOnClickListener { finish() }
        binding.includeCategory.tvTitle.text = "全部分类"
        binding.includeCategory.tvMore.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, WebsiteDirectoryActivity::class.java)
            // The "more" link sends only the type, while a category item tap also adds
            // navigation_name.
            intent.putExtra("navigation_type", "category")
            startActivity(intent)
        }
        binding.includeCategory.recyclerviewIcon.adapter = categoryAppAdapter
        binding.includeHot.tvTitle.text = "热门网站"
        binding.includeHot.tvMore.setOnClickListener {
            val intent = Intent()
            intent.setClass(this, WebsiteDirectoryActivity::class.java)
            intent.putExtra("navigation_type", "hot_website")
            startActivity(intent)
        }
        binding.includeHot.recyclerviewIcon.adapter = hotAppAdapter
    }

    private fun initData() {
        navigationViewModel.getNavigationList()
        // Every banner emission builds a new BannerImageAdapter over the list and re-adds the
        // listener, lifecycle observer and indicator.
        navigationViewModel.bannerLiveData.observe(this) { data ->
            binding.banner.setAdapter(object : BannerImageAdapter<NavigationItem>(data) {
                override fun onBindView(
                    holder: BannerImageHolder, data: NavigationItem, position: Int, size: Int
                ) {
                    // The image URL is SERVER_URL plus the item's relative img_url, drawn with
                    // corners rounded by 30.
                    Glide.with(holder.itemView).load(ApiService.SERVER_URL + data.img_url)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
                        .into(holder.imageView)
                }
            }).setOnBannerListener { data, _ ->
                RouterUtils.launchApp(this, (data as? NavigationItem)?.url ?: "", (data as? NavigationItem)?.url)
            }.addBannerLifecycleObserver(this).setIndicator(CircleIndicator(this))
        }
        navigationViewModel.allCategoriesLiveData.observe(this) { data ->
            categoryAppAdapter.setList(data)
        }
        navigationViewModel.hotWebsiteLiveData.observe(this) { data ->
            hotAppAdapter.setList(data)
        }
        categoryAppAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as? NavigationItem
            val intent = Intent()
            intent.setClass(this, WebsiteDirectoryActivity::class.java)
            intent.putExtra("navigation_type", "category")
            intent.putExtra("navigation_name", item?.name)
            startActivity(intent)
        }
        hotAppAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as? NavigationItem
            // Passes package_name and url, either of which is null when the item or field is
            // missing.
            RouterUtils.launchApp(this, item?.package_name, item?.url)
        }
    }
}
