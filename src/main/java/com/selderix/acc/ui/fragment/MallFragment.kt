/*
 * Shows the store screen: a two-column grid of packages under two headers, the user's name, ID,
 * member badge, expiry and avatar, and a clickable agreement line. onViewCreated sets up billing
 * through GooglePayManager, builds the views, then starts collectors on activity-scoped view
 * models. The goods list and loading flows drive the grid and the spinning refresh icon, while the
 * referrer flow fills the profile card or sends the user back to login. Tapping a package checks
 * expiry and member level before opening PayListActivity. The goods list is refetched on resume
 * and when shown, and cleared when hidden; every path mutates one list shared with the adapter.
 */
package com.selderix.acc.ui.fragment

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.selderix.acc.R
import com.selderix.acc.databinding.FragmentMallBinding
import com.selderix.acc.factory.GooglePayManager
import com.selderix.acc.manager.network.DomainManager
import com.selderix.acc.manager.network.HttpImageRequest
import com.selderix.acc.model.GoodsTypeEntity
import com.selderix.acc.model.PurchaseTokenGooglePay
import com.selderix.acc.ui.LoginManagerActivity
import com.selderix.acc.ui.PayListActivity
import com.selderix.acc.ui.vm.AccountViewModel
import com.selderix.acc.ui.vm.ClashViewModel
import com.selderix.acc.ui.vm.LoginManagerViewModel
import com.selderix.acc.ui.vm.NodeViewModel
import com.selderix.acc.ui.vm.ShoppingViewModel
import com.selderix.acc.ui.vm.UserInfoViewModel
import com.selderix.acc.util.DateUtils
import com.selderix.acc.util.DialogUtils
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.StatusBarUtils
import com.selderix.base.ApplicationService
import com.library.base.ChannelUtils
import dagger.hilt.android.AndroidEntryPoint
import goods.GoodsAdapter
import goods.GoodsItemDecoration
import goods.GoodsListItem
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class MallFragment : Hilt_MallFragment() {
    /**
     * Copied from the referrer flow's member_level and read by onGoodsClick; it stays 0 until the
     * first user info arrives.
     */
    private var memberLevel = 0
    /**
     * Set in onCreateView and never reset here, so every later use goes through safe calls.
     */
    private var binding: FragmentMallBinding? = null
    /**
     * These four view models are scoped to the activity, so other screens in it see the same
     * flows. The lazy delegate means requireActivity only runs on first use, after attach.
     */
    private val loginViewModel: LoginManagerViewModel by lazy {
        ViewModelProvider(
            requireActivity(), defaultViewModelProviderFactory
        )[LoginManagerViewModel::class.java]
    }
    private val userInfoViewModel: UserInfoViewModel by lazy {
        ViewModelProvider(
            requireActivity(), defaultViewModelProviderFactory
        )[UserInfoViewModel::class.java]
    }
    private val clashViewModel: ClashViewModel by lazy {
        ViewModelProvider(
            requireActivity(), defaultViewModelProviderFactory
        )[ClashViewModel::class.java]
    }
    private val shoppingViewModel: ShoppingViewModel by lazy {
        ViewModelProvider(
            requireActivity(), defaultViewModelProviderFactory
        )[ShoppingViewModel::class.java]
    }

    private val payViewModel: NodeViewModel by lazy {
        ViewModelProvider(this)[NodeViewModel::class.java]
    }

    /**
     * Scoped to this fragment; only prepareOrder is called on it, at the start of every package
     * tap.
     */
    private val goodsViewModel: AccountViewModel by lazy {
        ViewModelProvider(this)[AccountViewModel::class.java]
    }

    /**
     * The same list object is handed to GoodsAdapter, so refreshes clear and refill it in place
     * and then notify the adapter. Assigning a new list here would leave the adapter showing the
     * old one.
     */
    private val items = ArrayList<GoodsListItem>()
    private var adapter: GoodsAdapter? = null

    /**
     * Spins ivRefresh while goods load; refreshLoading creates, starts and cancels it.
     */
    private var rotateAnimator: ObjectAnimator? = null

    private var title = ""

    // Billing相关
    private var billingParams: BillingClient? = null

    /**
     * onViewCreated runs before the first onResume, so the billing client is already set when the
     * list is requested here.
     */
    override fun onResume() {
        super.onResume()
        shoppingViewModel.getGoodsList(billingParams)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own inflater and no parent, so the root is returned
        // unattached, as onCreateView expects.
        binding = FragmentMallBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 获取状态栏高度并应用 padding
        val statusBarHeight = StatusBarUtils.getStatusBarHeight(requireContext())
        // Top padding equal to the status bar height keeps the content below the status bar.
        binding?.root?.setPadding(0, statusBarHeight, 0, 0)

        // Order matters: billing is set up before initView's click handlers can pass billingParams
        // on, and the collectors start last so they find the adapter and views ready.
        initBilling()
        initView()
        observeData()
    }

    private fun initBilling() {
        // The returned client is kept and passed to every getGoodsList call.
        billingParams = GooglePayManager.initPay(
            ApplicationService.application, "subs"
        )

        // Completed purchases are sent to the server through recordPurchase; error codes only
        // produce a toast.
        GooglePayManager.setOnListener { purchase, productId, plansId ->
            recordPurchase(purchase, productId, plansId)
        }

        GooglePayManager.setOnErrorListener { responseCode ->
            showPurchaseResult(responseCode)
        }
    }

    /**
     * Copies order ID, package name, time, state and token from the Play Billing Purchase, plus
     * the product ID, into one object and hands it to shoppingViewModel.getGooglePayResult.
     */
    private fun recordPurchase(purchase: Purchase, productId: String?, plansId: String?) {
        val purchaseTokenGooglePay = PurchaseTokenGooglePay()
        purchaseTokenGooglePay.orderId = purchase.orderId
        purchaseTokenGooglePay.packageName = purchase.packageName
        purchaseTokenGooglePay.purchaseTime = purchase.purchaseTime
        purchaseTokenGooglePay.purchaseState = purchase.purchaseState
        purchaseTokenGooglePay.purchaseToken = purchase.purchaseToken
        purchaseTokenGooglePay.productId = productId
        shoppingViewModel.getGooglePayResult(purchaseTokenGooglePay)
    }

    private fun showPurchaseResult(responseCode: Int) {
        // Code 0 shows the success toast; any other code asks the user to contact support or pick
        // another payment channel.
        if (responseCode == 0) {
            Toast.makeText(activity, "购买成功", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(activity, "您选择的支付方式好像失效了，请您联系客服解决或者重新选择其他方式渠道。", Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun observeData() {
        // Each collector runs in its own child coroutine because collectLatest suspends until
        // cancelled. All three stop when the view's lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                // The emitted value is ignored; refreshLoading re-reads both flows' current
                // values.
                shoppingViewModel.goodsLoadingFlow
                    .collectLatest {
                        refreshLoading()
                    }
            }

            launch {
                shoppingViewModel.goodsListFlow
                    .collectLatest { list ->
                        if (list != null && list.isNotEmpty()) {
                            refreshLoading()
                            // 根据套餐标识分组
                            val advancedPackages =
                                list.filter { it.subject?.contains("高级") == true }
                            val normalPackages = list.filter { it.subject?.contains("高级") != true }
                            // 清空之前的列表并添加分组后的数据
                            val items = getItems()

                            items.clear()
                            // Both headers are always added, normal first, so a group with no
                            // packages shows its header alone. Header text doubles as the tag
                            // passed to showPackageDialog.
                            items.add(GoodsListItem.HeaderItem("普通套餐"))
                            normalPackages.forEach { items.add(GoodsListItem.GoodsItem(it)) }
                            items.add(GoodsListItem.HeaderItem("高级套餐"))
                            advancedPackages.forEach { items.add(GoodsListItem.GoodsItem(it)) }
                            // 通知适配器更新
                            getAdapter()?.notifyDataSetChanged()
                            // Half a second after the update, a one-pixel nudge forces the grid to
                            // lay out and redraw.
                            binding?.rvGoods!!.postDelayed({
                                // 强制触发RecyclerView的重绘
                                nudgeRecyclerView()
                            }, 500)
                        }
                    }
            }

            launch {
                userInfoViewModel.referrerFlow.collectLatest { data ->
                    data?.let {
                        // 设备已解绑，需要重新登录
                        if (it.id == 40101) {
                            if (!PrefersUtil.isLoging()) return@let
                            if (clashViewModelOf().connectedFlow.value == true) clashViewModelOf().stopClash()
                            Toast.makeText(requireActivity(), "设备已解绑，请重新登录", Toast.LENGTH_SHORT)
                                .show()
                            val intent = Intent(
                                requireActivity(), LoginManagerActivity::class.java
                            )
                            intent.putExtra("errorCode", 40101)
                            startActivity(intent)
                            requireActivity().finish()
                            return@let
                        }
                        binding?.tvUserName?.text = it.user_name ?: ""
                        binding?.tvUserId?.text = "ID:" + it.id
                        // Stored before the when below, which reads it back through
                        // getMemberLevel.
                        setMemberLevel(it.member_level)
                        val currentTime = System.currentTimeMillis() // 当前时间（毫秒级时间戳）
                        val expiryDate = DateUtils.parse(it.member_expiry_at ?: "")
                        // A missing or unparsable expiry gives 0, which is always earlier than
                        // now, so levels 1 and 2 then show the expired badge.
                        val expiryTimestamp = expiryDate?.time ?: 0

                        // A level other than 0, 1 or 2 leaves the label and badge as they were.
                        when (getMemberLevel()) {
                            // 免费试用
                            0 -> {
                                binding?.tvMemberLevel?.text = "免费试用"
                                binding?.ivMemberBadge?.setImageDrawable(resources.getDrawable(R.mipmap.ic_member_free))
                            }

                            // 普通会员
                            1 -> {
                                binding?.tvMemberLevel?.text = "普通会员"
                                if (expiryTimestamp < currentTime) {
                                    binding?.ivMemberBadge?.setImageDrawable(resources.getDrawable(R.mipmap.ic_member_normal_expired))
                                } else {
                                    binding?.ivMemberBadge?.setImageDrawable(resources.getDrawable(R.mipmap.ic_member_normal))
                                }
                            }

                            // 高级会员
                            2 -> {
                                binding?.tvMemberLevel?.text = "高级会员"
                                if (expiryTimestamp < currentTime) {
                                    binding?.ivMemberBadge?.setImageDrawable(resources.getDrawable(R.mipmap.ic_member_advanced_expired))
                                } else {
                                    binding?.ivMemberBadge?.setImageDrawable(resources.getDrawable(R.mipmap.ic_member_advanced))
                                }
                            }
                        }

                        // Formats the raw expiry string and appends the "到期" suffix.
                        binding?.tvExpiry?.text = DateUtils.format(it.member_expiry_at ?: "") + " 到期"
                        // 处理头像
                        val imageUrl = DomainManager.getCurrentDomain() + it.avatar
                        imageUrl.let { url ->
                            if (url.contains(".svg")) {
                                val httpImageRequest = HttpImageRequest(requireContext())
                                binding?.ivAvatar?.let { it1 -> httpImageRequest.fetchSvg(url, it1) }
                            } else {
                                binding?.ivAvatar?.let { it1 ->
                                    Glide.with(requireContext()).load(url).into(it1)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun buildAgreementText() {
        // Builds "1、…《用户服务协议》与《隐私政策》", with a clickable span on each of the two titles.
        val ssb = SpannableStringBuilder()
        ssb.append("1、点击购买表示您已同意：《")
        // A tap opens the service agreement page through an ACTION_VIEW intent. Any exception,
        // such as no app to handle it, is caught, and the tap then does nothing.
        ssb.append("用户服务协议", object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent()
                try {
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse("https://app.example/service.html")
                    context?.startActivity(intent)
                } catch (e: java.lang.Exception) {
                }
            }

            // Applies the link colour with no underline or shadow. With no context attached, the
            // default span style stays.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                context?.let {
                    ds.color = it.resources.getColor(R.color.link_color) // 设置链接颜色
                    ds.isUnderlineText = false // 去掉下划线
                    ds.clearShadowLayer()
                }
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append("》与《")
        // Works like the first span but opens the privacy policy page.
        ssb.append("隐私政策", object : ClickableSpan() {
            override fun onClick(view: View) {
                val intent = Intent()
                try {
                    intent.action = "android.intent.action.VIEW"
                    intent.data = Uri.parse("https://app.example/private.html")
                    context?.startActivity(intent)
                } catch (e: java.lang.Exception) {
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                context?.let {
                    ds.color = it.resources.getColor(R.color.link_color) // 设置链接颜色
                    ds.isUnderlineText = false // 去掉下划线
                    ds.clearShadowLayer()
                }
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ssb.append("》")
        binding?.let {
            it.tvAgreement.apply {
                setLinksClickable(true)
                // ClickableSpan only receives taps under LinkMovementMethod; the transparent
                // highlight hides the pressed-text background.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = android.graphics.Color.TRANSPARENT
                text = ssb
            }
        }
    }

    private fun initView() {
        buildAgreementText()
        // Shown only when ChannelUtils allows it; otherwise the layout's own visibility stays.
        if (ChannelUtils.isAllowedApplicationVersion()) {
            binding?.allowedVersionView?.visibility = View.VISIBLE
        }

        // Buy taps go to onGoodsClick with the package, and spec taps go to showPackageDialog with
        // the header tag.
        adapter = GoodsAdapter(items, { iPOrderListEntity -> // 购买回调
            onGoodsClick(iPOrderListEntity)
        }, { tag ->
            // 规格说明点击回调
            showPackageDialog(tag)
        }).also {
            binding?.rvGoods?.adapter = it
        }

        // 添加RecyclerView装饰器
        val gridLayoutManager = GridLayoutManager(context, 2)
        // View type 0 fills both columns and any other type fills one. Example: a header at
        // position 0 spans the row, and the next two packages share the row below.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (getAdapter()?.getItemViewType(
                    position
                )) {
                    0 -> 2 // 类型为0的项占满两列
                    else -> 1
                }
            }
        }
        binding?.rvGoods?.layoutManager = gridLayoutManager
        binding?.rvGoods?.addItemDecoration(
            GoodsItemDecoration(
                2,
                SizeUtils.dp2px(10f), // 水平间距
                SizeUtils.dp2px(5f) // 垂直间距
            )
        )

        // Taps are ignored while a load is running, so repeated taps don't stack requests.
        // Otherwise both the goods list and the user info are refetched.
        binding?.ivRefresh?.setOnClickListener { v ->
            // 点击加载按钮，重新获取商品列表
            if (shoppingViewModel.goodsLoadingFlow.value == true) return@setOnClickListener
            shoppingViewModel.getGoodsList(billingParams)
            userInfoViewModel.getUserInfo()
        }

        // Same guard and refetch as the refresh icon.
        binding?.retryView?.setOnClickListener { v ->
            // 点击加载按钮，重新获取商品列表
            if (shoppingViewModel.goodsLoadingFlow.value == true) return@setOnClickListener
            shoppingViewModel.getGoodsList(billingParams)
            userInfoViewModel.getUserInfo()
        }
    }

    private fun showPackageDialog(tag: String) {
        // The tag is matched against the header text; any other tag shows no dialog.
        if (tag == "普通套餐") {
            val title = "VIP普通套餐（Android、iOS、macOS、Windows）"
            val content =
                "•享高速专线10m/s，刷视频不卡顿\n•每日流量上限最高能达到50G\n•可以选择使用部分通道线路\n•支持同时使用2台设备\n•适用于日常生活需求"
            DialogUtils.showDialog(
                requireActivity(), title, content, "知道了", { dialog ->
                    dialog.dismiss()
                }
            )
        } else if (tag == "高级套餐") {
            val advancedTitle = "SVIP高级套餐（Android、iOS、macOS、Windows）"
            val advancedContent =
                "享极速专线100m/s，4K视频秒开\n•每日流量上限最高能达到100G\n•可以选择使用所有通道线路\n•支持同时使用3台设备\n•适用于专业级的需求"
            DialogUtils.showDialog(
                requireActivity(), advancedTitle, advancedContent, "知道了", { dialog ->
                    dialog.dismiss()
                }
            )
        }
    }

    private fun refreshLoading() {
        // The spinner state needs loading to be true and the list to be null or empty;
        // `?.isEmpty() != false` is true for both. Example: loading true with one package takes
        // the else branch.
        if (shoppingViewModel.goodsLoadingFlow.value == true && shoppingViewModel.goodsListFlow
                .value?.isEmpty() != false
        ) {
            // A new animator is built when none exists or the old one targets an icon from an
            // earlier view.
            if (rotateAnimator == null || rotateAnimator?.target !== binding?.ivRefresh) {
                rotateAnimator?.cancel()
                // The animator is reused on later loads while it still targets the current icon.
                rotateAnimator = ObjectAnimator.ofFloat(binding?.ivRefresh, "rotation", 0f, 360f).apply {
                    interpolator = LinearInterpolator()
                    duration = 1500 // 动画时长（毫秒）
                    repeatCount = ObjectAnimator.INFINITE // 无限循环
                    repeatMode = ObjectAnimator.RESTART // 重新开始
                }
            }
            rotateAnimator?.start()
            binding?.ivRefresh?.visibility = View.VISIBLE
            // Retry stays hidden while loading, leaving only the spinning icon inside the status
            // area.
            binding?.retryView?.visibility = View.INVISIBLE
            binding?.statusView?.visibility = View.VISIBLE
        } else {
            // 停止动画
            rotateAnimator?.cancel()
            // A non-empty list hides the whole status area. Null or empty shows the still icon and
            // the retry view.
            if (shoppingViewModel.goodsListFlow.value.isNullOrEmpty() == false) {
                binding?.statusView?.visibility = View.GONE
            } else {
                binding?.statusView?.visibility = View.VISIBLE
                binding?.ivRefresh?.visibility = View.VISIBLE
                binding?.retryView?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 购买商品
     */
    private fun onGoodsClick(item: GoodsTypeEntity) {

        // Runs before any check, so it is called even when the tap goes no further.
        goodsViewModel.prepareOrder()

        val referrerInfo = userInfoViewModel.referrerFlow.value
        val memberExIt = referrerInfo?.member_expiry_at ?: ""

        val currentTime = System.currentTimeMillis()

        // 没有到期时间则不处理
        if (memberExIt.isEmpty()) return
        // 将 memberExIt 转换为 Date 对象
        val memberExDate = DateUtils.parse(memberExIt)
        // An unparsable date gives 0, which makes the membership count as expired.
        val memberExTime = memberExDate?.time ?: 0 // 直接获取时间戳

        // 判断是否过期
        val isExpired = currentTime >= memberExTime

        // 已过期，可直接购买
        if (isExpired) {
            // Marks the chosen package in the adapter, then opens the payment list with the
            // package as an extra.
            adapter?.selectItem(item)
            val intent = Intent(getActivity(), PayListActivity::class.java)
            intent.putExtra("goodsTypeEntity", item)
            startActivity(intent)
        } else {
            // 未过期，且是会员级别为2的会员，只能购买高级套餐，买普通套餐需要提示
            if (memberLevel == 2 && item.member_level != 2) {
                val message = "你当前已是高级会员，不能购买普通会员套餐"
                DialogUtils.showDialog(
                    requireActivity(), "提示", message, "知道了", { dialog ->
                        dialog.dismiss()
                    }
                )
            } else {
                adapter?.selectItem(item)
                val intent = Intent(getActivity(), PayListActivity::class.java)
                intent.putExtra("goodsTypeEntity", item)
                startActivity(intent)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the fragment refetches the list. Hiding it clears the view model's list and the
        // local list and redraws the grid empty, so stale packages never show on return.
        if (!hidden) {
            shoppingViewModel.getGoodsList(billingParams)
        } else {
            shoppingViewModel.clearGoodsList()
            items.clear()
            adapter?.notifyDataSetChanged()
        }
    }

    private fun clashViewModelOf(): ClashViewModel {
        return clashViewModel
    }

    private fun getItems(): ArrayList<GoodsListItem> {
        return items
    }

    private fun getAdapter(): GoodsAdapter? {
        return adapter
    }

    private fun getBinding(): FragmentMallBinding? {
        return binding
    }

    /**
     * Public accessors for the member level, which is set from user info in observeData.
     */
    fun getMemberLevel(): Int {
        return memberLevel
    }

    fun setMemberLevel(level: Int) {
        this.memberLevel = level
    }


    /**
     * Scrolling one pixel down and back leaves the position unchanged but makes the RecyclerView
     * lay out and redraw.
     */
    private fun nudgeRecyclerView() {
        getBinding()?.rvGoods!!.scrollBy(0, 1)
        getBinding()?.rvGoods!!.scrollBy(0, -1)
    }
}
