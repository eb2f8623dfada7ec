/*
 * Runs the membership purchase screen: it shows the signed-in account and its membership level,
 * lists regular and premium plans, and drives payment through a chain of LiveData observers. A tap
 * on a payment method calls aliPay, which asks for order info. Each ViewModel result then triggers
 * the next request (pay list, create order, wait-pay, purchase) until ChoosePayDialog offers a QR
 * code or an external Alipay or browser launch. After launch, a Runnable polls the order every 3 s
 * for up to 10 minutes from the time stored under "my_select_pay", and TRADE_SUCCESS opens
 * PayResultActivity and finishes. When the "is_reviewing" preference is set, Google Play billing
 * is initialised and the pay list keeps only Google Pay.
 */
package com.selderix.acc.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.android.billingclient.api.BillingClient
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.selderix.acc.R
import com.selderix.acc.databinding.LayoutActivityMembercenterBinding
import com.selderix.acc.dialog.AdvancedMemberDialog
import com.selderix.acc.dialog.ChoosePayDialog
import com.selderix.acc.dialog.DefaultMemberDialog
import com.selderix.acc.dialog.QrPayDialog
import com.selderix.acc.dialog.SwitchLoginDialog
import com.selderix.acc.dialog.TipsDialog
import com.selderix.acc.factory.ApiManager3
import com.selderix.acc.factory.GooglePayManager
import com.selderix.acc.factory.HttpImageRequest
import com.selderix.acc.model.ApiService
import com.selderix.acc.model.CreateOrderEntity
import com.selderix.acc.model.GoodsTypeEntity
import com.selderix.acc.model.GooglePayResultInfoEntity
import com.selderix.acc.model.MyServiceEntity
import com.selderix.acc.model.OrderData
import com.selderix.acc.model.OrderInfoEntity
import com.selderix.acc.model.OrderListEntity
import com.selderix.acc.model.PayTypeEntity
import com.selderix.acc.model.PurchaseBean
import com.selderix.acc.model.PurchaseTokenGooglePay
import com.selderix.acc.model.UserInfoEntity
import com.selderix.acc.ui.adapter.MemberPriceAdapter
import com.selderix.acc.ui.adapter.PayListAdapter
import com.selderix.acc.ui.adapter.SeniorMAdapter
import com.selderix.acc.util.MyUtil
import com.selderix.acc.util.PayUtils
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.QRUtils
import com.selderix.acc.util.SSNameIconUtil
import com.selderix.acc.util.ToastUtils
import com.selderix.acc.vm.CusServiceViewModel
import com.selderix.acc.vm.VipViewModel
import com.library.base.ChannelUtils
import com.tjhello.easy.billing.java.BillingEasy
import com.tjhello.lib.billing.base.info.BillingEasyResult
import com.tjhello.lib.billing.base.info.ProductConfig
import com.tjhello.lib.billing.base.info.PurchaseInfo
import com.tjhello.lib.billing.base.listener.BillingEasyListener

import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

import org.json.JSONObject

/**
 * onCreate inflates the layout and wires views, click handlers and observers. onResume re-requests
 * user info, service list and enabled goods on every return to the foreground. onDestroy stops
 * polling and releases the billing objects.
 */
class MemberCenterActivity : BaseVPNActivity() {
    private var binding: LayoutActivityMembercenterBinding? = null
    private var viewModel: VipViewModel? = null
    private var titleReturn: ImageView? = null
    private var titleTv: TextView? = null
    /**
     * Regular plans from the latest goodsTypLive emission. Their order matches memberPriceAdapter
     * positions, so a click position indexes this list directly.
     */
    private val entities: MutableList<GoodsTypeEntity> = mutableListOf<GoodsTypeEntity>()
    /**
     * Premium plans, meaning entities whose subject contains "高级". They are rebuilt on every goods
     * emission and indexed by seniorMAdapter click positions.
     */
    private val seniorListsss: MutableList<GoodsTypeEntity> = mutableListOf<GoodsTypeEntity>()
    val memberPriceAdapter by lazy { MemberPriceAdapter() }
    val seniorMAdapter by lazy { SeniorMAdapter() }
    private var vipTextService: TextView? = null
    private var pwdLayout: LinearLayout? = null

    private val order_type = "New"
    private val count = 1
    /**
     * Selected plan id, with 0 meaning none. Only the two plan-list click handlers set it, and
     * aliPay and googlePay stop with a toast while it is still 0.
     */
    private var goods_id = 0
    private var dMemberText: TextView? = null
    private var hMemberTime: TextView? = null
    private var dMemberList: RecyclerView? = null
    private var seniorList: RecyclerView? = null
    private var hMember: LinearLayout? = null
    private var dMember: LinearLayout? = null
    private var ordiTitle: TextView? = null

    private var rotateAnimator: ObjectAnimator? = null
    /**
     * One listener is shared by the title back button, the two membership cards and the service
     * link, and it dispatches on the view id. Any other id does nothing.
     */
    private val onClickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.titleReturn -> this.finish()
            R.id.hMember -> {
                val seniorDialog = AdvancedMemberDialog()
                seniorDialog.show(supportFragmentManager, "seniorMemberDialog")
            }

            R.id.dMember -> {
                val ordinaryDialog = DefaultMemberDialog()
                ordinaryDialog.show(supportFragmentManager, "ordinaryMemberDialog")
            }

            // Hands the chat page to whatever app handles ACTION_VIEW for that URI, usually a
            // browser.
            R.id.vipTextService -> {
                val intent = Intent(Intent.ACTION_VIEW, "https://chat.appvendor.example".toUri())
                startActivity(intent)
            }
        }
    }

    /**
     * Copies of the latest user info's member_level and member_expiry_at. Until that observer
     * fires they keep these defaults, so the premium check in the regular-plan click handler stays
     * false.
     */
    private var memberLevel = 1
    private var memberExpiryAt = ""
    private val page_num = 1

    /**
     * Reused buffer for payOrderList emissions. It is cleared and refilled on each emission, and
     * only its first entry is inspected.
     */
    private val dataBeanList = mutableListOf<OrderListEntity.DataBean?>()

    private var mainImg: ImageView? = null
    private var accountName: TextView? = null
    private var accountPwd: TextView? = null
    private var eyeImg: CheckBox? = null
    private var accountVipStat: TextView? = null
    private var accountVipTime: TextView? = null


    private var loginDialog: SwitchLoginDialog? = null


    private var billingClient: BillingClient? = null

    private var cusServiceViewModel: CusServiceViewModel? = null
    /**
     * Order info from payOrderInfo. It is kept until payTypLive emits, and then passed to
     * getCreateOrder.
     */
    private var orderInfoEntity: OrderInfoEntity? = null
    /**
     * The payment method entry matching payType. Its id is copied into the waiting order as
     * pay_id, with 0 used when it is null.
     */
    private var mPayTypeEntity: PayTypeEntity? = null
    /**
     * Set when the order reaches WAIT_BUYER_PAY. While it is null, the polling task stops itself
     * instead of querying.
     */
    private var out_trade_no: String? = null

    private val easyListener = MyBillingEasyListener()

    /**
     * Refreshed in onCreate from stored prefs and again in the user info observer. isMyGuest is
     * tracked separately by the observer, onResume and the retry button.
     */
    private var guest = false// 游客
    // 是否是游客
    private var isMyGuest = false

    /**
     * Product type passed both to GooglePayManager.initPay and to toGooglePay.
     */
    private val productType = "subs"

    /**
     * Main-looper handler that runs the polling task. onDestroy sets it to null, so any later
     * handler?.postDelayed or removeCallbacks becomes a no-op.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Payment methods after the review or non-review filter. The pay item click indexes this list,
     * so it must stay in step with payListAdapter's contents.
     */
    private var payList: List<PayTypeEntity> = arrayListOf()
    val payListAdapter by lazy {
        PayListAdapter()
    }
    /**
     * Current payment channel, "adapay" by default. It decides which pay URL field is read, and
     * polling is only rescheduled for "adapay" and "alipay".
     */
    private var payType = "adapay"

    /**
     * Order matters here: the binding must exist before initView and initData touch binding views.
     * Observers are registered only after the click handlers exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutActivityMembercenterBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        binding?.root?.let { setupEdgeToEdge(it) }
        // Billing is set up only in review mode, and the Google Pay click branch checks the same
        // flag.
        if (SPUtils.getInstance().getBoolean("is_reviewing")) initGooglePay()

        // The service tips row appears only when ChannelUtils approves this application version;
        // otherwise it keeps its layout default.
        if (ChannelUtils.isAllowedApplicationVersion()) binding?.llServiceTips?.visibility =
            View.VISIBLE
        initView()
        initData()
        initObserver()

        // A failure reading stored user info is printed and leaves guest false, so the screen
        // still opens.
        try {
            val userEntity = PrefersUtil.getUserInfo()
            guest = userEntity != null && userEntity.guest
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 轮询订单状态，自发起支付起最多 10 分钟
        task = object : Runnable {
            private val activityRef: WeakReference<MemberCenterActivity?> =
                WeakReference(this@MemberCenterActivity)

            // The WeakReference means a collected activity ends the chain without rescheduling.
            // Each run queries getOrderData with out_trade_no, then re-posts itself after 3 s.
            override fun run() {
                val activity = activityRef.get() ?: return
                val mytime = SPUtils.getInstance().getLong("my_select_pay", 0L)
                // 0 means no payment has been started, so nothing is polled and the task is not
                // re-posted.
                if (mytime == 0L) return
                // Polling window is 600000 ms (10 minutes). For example, if the saved start is
                // 1000 ms, runs continue while the current time is at most 601000 ms; after that
                // the callbacks are removed.
                val gettime = 600000 + mytime
                val time = System.currentTimeMillis()
                if (time <= gettime && out_trade_no != null) {
                    Log.d("支付结果-----------", "viewModel?.getOrderList-----")
                    activity.viewModel?.getOrderData(this@MemberCenterActivity, out_trade_no!!)
                    // Other channels get only a single status query per post.
                    if (payType == "adapay" || payType == "alipay") {
                        handler?.postDelayed(this, 3000L)
                    }
                } else {
                    handler?.removeCallbacks(this)
                }
            }
        }
    }

    /**
     * Declared after onCreate but assigned inside it. It is null before that assignment and after
     * onDestroy, which is why every use goes through task?.let.
     */
    private var task: Runnable? = null

    /**
     * Looks up the views, attaches the shared click listener and the two ViewModels, renders the
     * terms text, and wires the payment method list, whose item click starts a purchase.
     */
    private fun initView() {
        viewModel = ViewModelProvider(this).get(VipViewModel::class.java)
        titleReturn = findViewById<ImageView?>(R.id.titleReturn)
        vipTextService = findViewById<TextView?>(R.id.vipTextService)
        pwdLayout = findViewById<LinearLayout?>(R.id.pwdLayout)
        dMemberText = findViewById<TextView?>(R.id.dMemberText)
        hMemberTime = findViewById<TextView?>(R.id.hMemberTime)
        dMemberList = findViewById<RecyclerView?>(R.id.dMemberList)
        seniorList = findViewById<RecyclerView?>(R.id.seniorList)
        hMember = findViewById<LinearLayout?>(R.id.hMember)
        dMember = findViewById<LinearLayout?>(R.id.dMember)
        ordiTitle = findViewById<TextView?>(R.id.ordiTitle)
        titleTv = findViewById<TextView?>(R.id.titleTv)
        titleTv?.setText(getString(R.string.membership_center))
        titleReturn?.setOnClickListener(onClickListener)
        vipTextService?.setOnClickListener(onClickListener)
        hMember?.setOnClickListener(onClickListener)
        dMember?.setOnClickListener(onClickListener)
        mainImg = findViewById<ImageView?>(R.id.mainImg)
        accountName = findViewById<TextView?>(R.id.accountName)
        accountPwd = findViewById<TextView?>(R.id.accountPwd)
        eyeImg = findViewById<CheckBox?>(R.id.eyeImg)
        accountVipStat = findViewById<TextView?>(R.id.accountVipStat)
        accountVipTime = findViewById<TextView?>(R.id.accountVipTime)
        cusServiceViewModel = ViewModelProvider(this).get(
            CusServiceViewModel::class.java
        )


        // Fills the string resource's placeholders with the service and privacy page links, so the
        // text carries the anchors that Html.fromHtml turns into spans.
        val htmlText: String = getString(
            R.string.membercenter_tip_first,
            "https://help.appvendor.example/service.html",
            "https://help.appvendor.example/private.html"
        )
        // 只会读取 HTML 中标记为 <a href="...">文本</a> 的内容，并将其转换为 Spanned 格式的可点击链接文本。
        // 纯文本中的 URL（如 https://...）不会自动转换为链接。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The flag-taking fromHtml overload exists only from API 24 (N); older devices use the
            // deprecated single-argument form.
            binding?.tvPrivacy?.setText(
                Html.fromHtml(
                    htmlText,
                    Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_SEPARATOR_LINE_BREAK_LIST_ITEM
                )
            )
        } else {
            binding?.tvPrivacy?.setText(Html.fromHtml(htmlText))
        }

        // *** 设置 MovementMethod，这对于 HTML 链接点击是必要的 ***
        binding?.tvPrivacy?.movementMethod = LinkMovementMethod.getInstance()





        // The list is bound once here. Its items come later from payListAdapter.setList in the
        // payTypLive2 observer.
        val rvPayMethod = findViewById<RecyclerView?>(R.id.rvPayMethod)?.apply {
            adapter = payListAdapter
        }

        // Handles a tap on a payment method. It records the channel, fires analytics, then starts
        // the Alipay-style flow or Google Pay depending on pay_type.
        payListAdapter.setOnItemClickListener { _, _, position ->
            val payEntity = payList[position]
            // A null pay_type falls back to "adapay", so the later pay URL lookup still has a
            // channel to use.
            payType = payEntity.pay_type ?: "adapay"


            // The analytics events fire for every tap, including methods that then only show the
            // unsupported toast.
            metaAdsViewModel.metaToPayingEvent(payType)
            adjustViewModel.addCart()
            adjustViewModel.initiateCheckout()

            appsFlyerViewModel.addCart()
            appsFlyerViewModel.initiateCheckout()

            when (payEntity.pay_type) {
                "adapay", "alipay" -> {
                    // When clashRunning is true, startOrStopClash is called before the payment
                    // request. Both branches then call aliPay.
                    if (clashRunning) {
                        startOrStopClash()
                        aliPay()
                    } else {
                        aliPay()
                    }
                }

                "googlepay" -> {
                    // Google Pay proceeds only in review mode, because initGooglePay ran only
                    // then.
                    if (SPUtils.getInstance().getBoolean("is_reviewing")) {
                        googlePay()
                    } else {
                        ToastUtils.toast("暂不支持此支付方式")
                    }
                }

                else -> {
                    ToastUtils.toast("暂不支持此支付方式")
                }
            }
        }

    }


    /**
     * Requests the payment method list, binds the two plan adapters, sets their click handlers,
     * and sets up the password toggle and the retry row.
     */
    private fun initData() {
        cusServiceViewModel?.getPayList2(baseContext)

        dMemberList?.setAdapter(memberPriceAdapter)
        seniorList?.setAdapter(seniorMAdapter)

        // Regular plan click. It blocks the purchase with a dialog while the user is premium and
        // not yet expired; otherwise it selects the plan and opens PayListActivity.
        memberPriceAdapter.setOnItemClickListener(OnItemClickListener { view, viewHolder, position ->

            val date = SSNameIconUtil.getDate(memberExpiryAt)
            val memberExpiryAtTamp = date?.getTime()
            val currentTimeTamp = System.currentTimeMillis()
            if ((memberLevel == 2) && memberExpiryAtTamp!! > currentTimeTamp) {
                val dialog = TipsDialog(
                    "不能购买",
                    "您当前是高级会员,不能直接购买普通会员,您可续费高级会员,或在高级会员过期后购买普通会员",
                ) {}
                dialog.show(supportFragmentManager, "ConfirmDialog")
                return@OnItemClickListener

            }
            // Clearing both adapters before selecting one keeps at most one plan highlighted
            // across the two lists.
            memberPriceAdapter.setSeclect(-1)
            seniorMAdapter.setSeclect(-1)
            val entity = entities[position]
            memberPriceAdapter.setSeclect(position)
            goods_id = entity.id
            // The chosen entity goes to PayListActivity. goods_id is also kept here, so aliPay and
            // googlePay can use it later.
            val intent =
                Intent(this, PayListActivity::class.java)
            intent.putExtra("goodsTypeEntity", entity)
            startActivity(intent)
        })
        // Premium plan click has no expiry gate, so premium renewals are always allowed.
        seniorMAdapter.setOnItemClickListener(OnItemClickListener { view, viewHolder, position ->
            memberPriceAdapter.setSeclect(-1)
            seniorMAdapter.setSeclect(-1)
            val entity = seniorListsss[position]
            seniorMAdapter.setSeclect(position)
            goods_id = entity.id
            val intent =
                Intent(this, PayListActivity::class.java)
            intent.putExtra("goodsTypeEntity", entity)
            startActivity(intent)
        })
        // The password starts masked. The checkbox's checked state keeps it masked, and unchecking
        // shows the plain text.
        accountPwd?.setTransformationMethod(PasswordTransformationMethod.getInstance())
        eyeImg?.setOnCheckedChangeListener { compoundButton: CompoundButton?, b: Boolean ->
            accountPwd?.setTransformationMethod(
                if (b) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
            )

            // Changing the transformation can move the cursor, so the selection is put back at the
            // end. This happens only when the text is Spannable.
            var charSequence: CharSequence? = accountPwd?.getText()
            if (charSequence is Spannable) {
                val spanText = charSequence
                Selection.setSelection(spanText, spanText.length)
            }
        }

        // Retry repeats the same requests that onResume makes, plus the payment method list.
        binding?.llRetry?.setOnClickListener {

            cusServiceViewModel?.getPayList2(baseContext)

            val userInfo = PrefersUtil.getUserInfo()
            this.isMyGuest = userInfo != null && userInfo.guest

            cusServiceViewModel?.setUserInfo(this)
            viewModel?.getCusServiceList(this)
            viewModel?.getEnabledGoods(this, "member", billingClient)
        }
    }

    /**
     * Registers every observer. Several of them call the next ViewModel request, forming the order
     * to create, wait-pay, purchase chain and the result handling.
     */
    private fun initObserver() {
        // Result of a polled getOrderData call. TRADE_SUCCESS records success and moves to the
        // result screen; TRADE_CLOSED toasts and stops polling. Other statuses change nothing.
        viewModel?.payOrderData()?.observe(this, Observer { value: OrderData? ->
            Log.d("payOrderData------", "value----" + value?.out_trade_no)
            if (value?.trade_status == "TRADE_SUCCESS") {
                clashViewModel.update(0L)

                MyUtil.trackVpnPurchaseSuccess(this, value?.price)
                // Stores true under "paySuccessFetchUrl" for success; the closed branch stores
                // false.
                SPUtils.getInstance().put("paySuccessFetchUrl", true)
                // Removing the callbacks stops the 3 s polling chain, so no further status queries
                // follow a success.
                if (payType == "adapay" || payType == "alipay")
                    task?.let { handler?.removeCallbacks(it) }
                // The event report and the navigation run together. finish() is called after
                // PayResultActivity starts, so Back does not return here.
                runOnUiThread(Runnable {
                    try {
                        val jsonObject = JSONObject()
                        jsonObject.put("event", "MemberCenter")
                        jsonObject.put("state", "pay_SUCCESS")
                        jsonObject.put("version", MyUtil.getAppVersionName())
                        jsonObject.put("id", value?.id)
                        val pointUrl = SSNameIconUtil.getBurialPointUrl(jsonObject)
                        // Fire-and-forget report; PaySuccessPointCallback only logs the response
                        // body.
                        ApiManager3.getAsync(pointUrl, PaySuccessPointCallback(this))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    metaAdsViewModel.metaPayEvent(0f, true)
                    shenMaViewModel.shenmaPayEvent(0f, true)
                    this@MemberCenterActivity.adjustViewModel.purchases()

                    this@MemberCenterActivity.appsFlyerViewModel.purchases()
                    val intent = Intent()
                    intent.setClass(this, PayResultActivity::class.java)
                    startActivity(intent)
                    finish()
                })
            } else if ((value?.trade_status == "TRADE_CLOSED")) {
                SPUtils.getInstance().put("paySuccessFetchUrl", false)
                ToastUtils.toast("订单已经关闭")
                if (payType == "adapay" || payType == "alipay")
                    task?.let { handler?.removeCallbacks(it) }
            }
        })


        // Drives the retry row. On true it cancels the spin and shows icon and text when the goods
        // list is empty. On false with an empty list it spins the icon forever and hides the text.
        viewModel?.orderListRequest?.observe(this, Observer { loading: Boolean? ->
            if (loading == true) {
                // 正在加载
                rotateAnimator?.cancel()
                val value = viewModel?.goodsTypLive()?.value
                if (value.isNullOrEmpty()) {
                    binding?.ivRetry?.visibility = View.VISIBLE
                    binding?.tvRetry?.visibility = View.VISIBLE
                    binding?.llRetry?.visibility = View.VISIBLE
                } else {
                    binding?.llRetry?.visibility = View.GONE
                }
            } else if (loading == false) {
                // 加载完成
                val value = viewModel?.goodsTypLive()?.value
                if (value.isNullOrEmpty()) {
                    // The animator is created once and reused. It spins 0 to 360 degrees over 1500
                    // ms, repeating indefinitely, until cancelled here or in onDestroy.
                    if (rotateAnimator == null) {
                        rotateAnimator = ObjectAnimator.ofFloat(
                            binding?.ivRetry, "rotation", 0f, 360f
                        ).apply {
                            interpolator = LinearInterpolator()
                            duration = 1500
                            repeatCount = ObjectAnimator.INFINITE
                            repeatMode = ObjectAnimator.RESTART
                        }
                    }

                    rotateAnimator?.start()
                    binding?.ivRetry?.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the text's space, so the row layout does
                    // not shift while spinning.
                    binding?.tvRetry?.visibility = View.INVISIBLE
                    binding?.llRetry?.visibility = View.VISIBLE
                } else {
                    binding?.llRetry?.visibility = View.GONE
                }
            }
        })


        // Payment methods for the list on screen, which are separate from payTypLive's list used
        // while creating an order.
        cusServiceViewModel?.payTypLive2()?.observe(this, Observer { value ->
            if (SPUtils.getInstance().getBoolean("is_reviewing")) {
                // 审核期间只保留谷歌支付
                payList = value!!.toMutableList()
                    .filterNot { it.pay_type != "googlepay" }.toMutableList()
            } else {
                // Outside review mode, balance and Apple Pay entries are dropped. In review mode
                // the double negative above keeps only "googlepay" entries.
                payList = value!!.toMutableList()
                    .filterNot { it.pay_type == "balance" || it.pay_type == "applepay" }
                    .toMutableList()
            }
            // payList and the adapter get the same filtered content, which keeps click positions
            // valid.
            payListAdapter.setList(payList)
        })


        // Renders the account header and membership status, stores level and expiry for the plan
        // gate, and greys the regular plans while a premium membership is active.
        cusServiceViewModel?.getUserInfo()?.observe(this, Observer { userInfoEntity: UserInfoEntity? ->
            isMyGuest = userInfoEntity?.guest ?: false
            var memberExpiryAtTamp: Long? = null
            try {
                if (isMyGuest) {
                    mainImg?.let {
                        Glide.with(this)
                            .load(ContextCompat.getDrawable(this, R.mipmap.iv_account_not_login))
                            .into(it)
                    }
                } else {
                    // The avatar path is appended to the stored HOST_DOMAIN, or to
                    // ApiService.SERVER_URL when none is stored.
                    val avatarImg = SPUtils.getInstance().getString(
                        "HOST_DOMAIN", ApiService.SERVER_URL
                    ) + userInfoEntity?.avatar
                    // SVG avatars go through HttpImageRequest.fetchSvg; every other format is
                    // loaded with Glide.
                    if (avatarImg.contains(".svg")) {
                        val request = HttpImageRequest(this)
                        mainImg?.let { request.fetchSvg(avatarImg, it) }
                    } else {
                        mainImg?.let { Glide.with(this).load(avatarImg).into(it) }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // A null user info skips all of the text, level and colour updates, leaving the
            // previous values shown.
            if (userInfoEntity != null) {
                accountName?.setText(userInfoEntity.user_name ?: "")
                accountPwd?.setText(userInfoEntity.password)
                pwdLayout?.visibility =
                    if (TextUtils.isEmpty(userInfoEntity.password)) View.GONE else View.VISIBLE
                // Levels 0, 1 and 2 map to free, regular and premium labels; any other value shows
                // the expired label.
                accountVipStat?.setText(
                    when (userInfoEntity.member_level) {
                        0 -> ContextCompat.getString(this, R.string.free_membership)
                        1 -> ContextCompat.getString(this, R.string.regular_membership)
                        2 -> ContextCompat.getString(this, R.string.premium_membership)
                        else -> ContextCompat.getString(this, R.string.membership_expires)
                    }
                )
                memberLevel = userInfoEntity.member_level
                memberExpiryAt = userInfoEntity.member_expiry_at ?: ""
                accountVipTime?.setText(
                    SSNameIconUtil.setOffsetDateTime(userInfoEntity.member_expiry_at ?: "")
                )
                guest = userInfoEntity.guest
                // An unparseable or empty expiry leaves memberExpiryAtTamp null.
                val date = SSNameIconUtil.getDate(memberExpiryAt)
                if (date != null) {
                    memberExpiryAtTamp = date.time
                }
                val currentTimeTamp = System.currentTimeMillis()
                // 高级会员未过期时，普通会员价格置灰
                if (memberLevel == 2 && memberExpiryAtTamp!! > currentTimeTamp) {
                    // Greyed prices match the click handler's refusal. The early return skips the
                    // restore below, which runs in every other case.
                    memberPriceAdapter.changColorToGray(true)
                    ordiTitle?.setTextColor(Color.GRAY)
                    return@Observer
                }
                memberPriceAdapter.changColorToGray(false)
                ordiTitle?.setTextColor(resources.getColor(R.color.color_3964FF))
            }
        })


        // Shows expiry dates for the user's current services. Entries whose subject contains
        // "青铜会员" update dMemberText, all others update hMemberTime, and later entries overwrite
        // earlier ones.
        viewModel?.myGoodsLive()?.observe(this, Observer { myServiceEntities: List<MyServiceEntity>? ->
            if (myServiceEntities != null) {
                try {
                    for (myServiceEntity in myServiceEntities) {
                        val service_end_at = myServiceEntity?.service_end_at
                        // A null subject throws here; the catch prints it, and the remaining
                        // entries are not processed.
                        if (myServiceEntity?.subject?.contains("青铜会员")!!) {
                            if (dMemberText != null) {
                                dMemberText?.setText(
                                    if (service_end_at != null) SSNameIconUtil.setOffsetDateTime(
                                        service_end_at
                                    ) + " 到期" else ""
                                )
                            }
                        } else {
                            if (hMemberTime != null) {
                                hMemberTime?.setText(
                                    if (service_end_at != null) SSNameIconUtil.setOffsetDateTime(
                                        service_end_at
                                    ) + " 到期" else ""
                                )
                            }
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        // Splits the goods into premium and regular lists by the "高级" subject marker, dropping
        // null entries, and pushes both lists to their adapters.
        viewModel?.goodsTypLive()
            ?.observe(this, Observer { goodsTypeEntities: List<GoodsTypeEntity>? ->
                entities.clear()
                seniorListsss.clear()
                goodsTypeEntities?.forEach { entity ->
                    if (entity != null) {
                        if (entity.subject?.contains("高级") == true) {
                            seniorListsss.add(entity)
                        } else {
                            entities.add(entity)
                        }
                    }
                }
                memberPriceAdapter.setList(entities)
                seniorMAdapter.setList(seniorListsss)
            })


        // Alternative order result path. Only the first order's status counts: TRADE_SUCCESS
        // reports and opens the result screen, TRADE_CLOSED toasts. Both stop the polling chain.
        viewModel?.payOrderList()?.observe(this, object : Observer<OrderListEntity?> {
            override fun onChanged(value: OrderListEntity?) {
                Log.d("支付结果----------", "observe---------")
                dataBeanList.clear()
                value?.data?.let { dataBeanList.addAll(it) }
                // An empty or null list returns early, so polling keeps going.
                if (dataBeanList.isNullOrEmpty()) {
                    return
                }
                val bean = dataBeanList[0]
                val trade_status = bean?.trade_status
                Log.d("支付结果----------", "trade_status--------" + trade_status)
                if (trade_status == "TRADE_SUCCESS") {
                    clashViewModel.update(0L)
                    val activity = this@MemberCenterActivity
                    this@MemberCenterActivity.runOnUiThread(Runnable {
                        try {
                            val jsonObject = JSONObject()
                            jsonObject.put("event", "MemberCenter")
                            jsonObject.put("state", "pay_SUCCESS")
                            jsonObject.put("version", MyUtil.getAppVersionName())
                            jsonObject.put("id", bean?.id)
                            val pointUrl: String = SSNameIconUtil.getBurialPointUrl(jsonObject)
                            ApiManager3.getAsync(pointUrl, BurialPointCallback(activity))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val intent = Intent()
                        intent.setClass(activity, PayResultActivity::class.java)
                        activity.startActivity(intent)
                        activity.finish()
                    })
                    if (payType == "adapay" || payType == "alipay")
                        task?.let { handler?.removeCallbacks(it) }
                } else if (trade_status == "TRADE_CLOSED") {
                    ToastUtils.toast("订单已经关闭")
                    if (payType == "adapay" || payType == "alipay")
                        task?.let { handler?.removeCallbacks(it) }
                }
            }
        })


        // Any emission, including null, counts as a completed Google Pay verification. It fires
        // purchase analytics, opens PayResultActivity and finishes.
        val googlePayResultInfoEntityObserver =
            Observer { googlePayResultInfoEntity: GooglePayResultInfoEntity? ->
                clashViewModel.update(0L)
                metaAdsViewModel.metaPayEvent(0f, true)
                adjustViewModel.purchases()
                appsFlyerViewModel.purchases()
                val intent = Intent()
                intent.setClass(this, PayResultActivity::class.java)
                startActivity(intent)
                finish()
            }

        cusServiceViewModel?.googlePayResultInfoEntityMutableLiveData?.observe(
            this,
            googlePayResultInfoEntityObserver
        )

        // Step 2 of the purchase chain: when order info arrives, it is stored and the payment
        // method list is requested, which feeds payTypeObserver.
        val payOrderInfoObserver = Observer { value: OrderInfoEntity? ->
            Log.d("MemberCenterActivity", value.toString())
            cusServiceViewModel?.getPayList(this)
            this.orderInfoEntity = value
        }

        cusServiceViewModel?.payOrderInfo()?.observe(this, payOrderInfoObserver)


        // Step 3: it picks the first entry whose pay_type equals payType, excluding balance and
        // Apple Pay, stores it, and creates the order from the saved order info. With no match,
        // the chain stops.
        val payTypeObserver = Observer { value: List<PayTypeEntity> ->
            val payTypeEntity = value.firstOrNull {
                it?.pay_type == payType && it?.pay_type != "balance" && it?.pay_type != "applepay"
            }
            if (payTypeEntity != null) {
                this.mPayTypeEntity = payTypeEntity
                orderInfoEntity?.let { cusServiceViewModel?.getCreateOrder(this, it) }
            }
        }
        cusServiceViewModel?.payTypLive()?.observe(this, payTypeObserver)


        // Step 4: the created order is sent to getWaitPay. A null value throws here because of the
        // non-null assertion.
        val payCreateOrderObserver = Observer { value: CreateOrderEntity? ->
            Log.d("MemberCenterActivity", value.toString())
            cusServiceViewModel?.getWaitPay(this, value!!)
        }


        cusServiceViewModel?.payCreateOrder()?.observe(this, payCreateOrderObserver)


        // Step 5: only an order waiting for payment continues to getPurchase; any other status
        // just dismisses the loading dialog shown by aliPay.
        cusServiceViewModel?.payWaitPay()?.observe(this, Observer { orderInfoWaitPay ->
            if (orderInfoWaitPay.trade_status == "WAIT_BUYER_PAY") {
                // The chosen method's id and channel are written into the order before the
                // purchase request.
                orderInfoWaitPay.pay_id = mPayTypeEntity?.id ?: 0
                orderInfoWaitPay.pay_type = payType
                cusServiceViewModel?.getPurchase(this, orderInfoWaitPay)
                // Recorded here so the polling task can query this order once it is posted.
                out_trade_no = orderInfoWaitPay.out_trade_no
                val message =
                    "用户" + orderInfoWaitPay.user_name + "发起了购买" + orderInfoWaitPay.subject
                // Reports the launch with the user's name and the plan subject through
                // eventTracking.
                eventTracking("android pay launch", message)
            } else {
                dismissDialog()
            }
        })


        // Final step: reads the pay URL for the current channel and lets the user pick QR scanning
        // or an external app. An empty URL ends the flow with a toast.
        val payPurchaseObserver = object : Observer<PurchaseBean> {
            override fun onChanged(value: PurchaseBean) {
                Log.d("MemberCenterActivity", value.toString())
                dismissDialog()

                var pay_url: String? = ""
                // Adapay uses payInfo.adapayInfo.payUrl and Alipay uses payInfo.alipayInfo.qrCode.
                // Any other channel leaves the URL empty, so the empty-URL toast follows.
                if (payType == "adapay") {
                    pay_url = value.payInfo?.adapayInfo?.payUrl
                } else if (payType == "alipay")
                    pay_url = value.payInfo?.alipayInfo?.qrCode
                Log.d("http", "pay_url==" + pay_url)
                if (TextUtils.isEmpty(pay_url)) {
                    ToastUtils.toast("支付地址为空")
                    return
                }

                // First lambda: QR option. Second lambda: Alipay app or browser. Each removes
                // pending polling before posting the task again after 1 s, so two polling chains
                // never run at once.
                val choosePayDialog = ChoosePayDialog(
                    {
                        // 扫码支付逻辑
                        if (payType == "adapay" || payType == "alipay")
                            task?.let { handler?.removeCallbacks(it) }
                        // createQRCode may return null; in that case no QR dialog appears, but
                        // polling is still rescheduled.
                        val bitmap = QRUtils.createQRCode(pay_url ?: "")
                        if (bitmap != null) {
                            val dialog = QrPayDialog(bitmap)
                            dialog.show(supportFragmentManager, "qrpay")
                        }
                        if (payType == "adapay" || payType == "alipay")
                            task?.let { handler?.postDelayed(it, 1000) }
                    },
                    {
                        // 跳转支付宝或浏览器支付

                        if (payType == "adapay" || payType == "alipay")
                            task?.let { handler?.removeCallbacks(it) }

                        // When the Alipay app is installed, the URL is wrapped in its alipays
                        // scheme; otherwise the raw pay URL goes to a browser.
                        if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                            // **1. 对整个支付URL进行一次编码**
                            val payURL = pay_url?.let {
                                // Encodes the whole URL once so it survives as a single query
                                // value. For example, "a b&c" becomes "a+b%26c".
                                URLEncoder.encode(
                                    it, StandardCharsets.UTF_8.toString()
                                )
                            }

                            // **2. 按支付宝 scheme 格式构建最终的URI字符串**
                            // **注意：内层的 'appId' 参数值是未编码的**
                            val uriString =
                                "alipays://platformapi/startapp?appId=20000067&url=$payURL"
                            // **3. 创建 Intent 并启动**
                            val intent = Intent(Intent.ACTION_VIEW, uriString.toUri())

                            ActivityUtils.startActivity(intent)


                            if (payType == "adapay" || payType == "alipay")
                                task?.let { handler?.postDelayed(it, 1000) }

                        } else {
                            // 支付宝未安装，使用浏览器支付
                            try {
                                // A failing browser launch is caught and turned into a toast; in
                                // that case polling is not re-posted.
                                val webIntent = Intent(Intent.ACTION_VIEW, pay_url?.toUri())
                                ActivityUtils.startActivity(webIntent)
                                if (payType == "adapay" || payType == "alipay")
                                    task?.let { handler?.postDelayed(it, 1000) }
                            } catch (e: Exception) {
                                ToastUtils.toast("请安装支付宝或浏览器后进行支付")
                            }
                        }

                    })

                choosePayDialog.show(supportFragmentManager, "choosepaydialog")
            }
        }


        cusServiceViewModel?.payPurchase()?.observe(this, payPurchaseObserver)
    }


    /**
     * Handles BillingEasy callbacks. Connection results are logged and their message toasted.
     * Product and order queries are only logged, and valid purchases are consumed or acknowledged.
     */
    inner class MyBillingEasyListener : BillingEasyListener {
        override fun onConnection(result: BillingEasyResult) {
            Log.d("MemberCenterActivity", "onConnection=isSuccess=" + result.isSuccess)
            Log.d("MemberCenterActivity", "onConnection=responseMsg=" + result.responseMsg)
            Log.d(
                "MemberCenterActivity",
                "onConnection=result=" + result.responseCode
            )
            Log.d(
                "MemberCenterActivity",
                "onConnection=state=" + result.state
            )

            // Every connection result that has a message is toasted, success or failure.
            result.responseMsg?.let { message -> ToastUtils.toast(message) }

        }

        override fun onDisconnected() {
            Log.d("MemberCenterActivity", "onConnection=onDisconnected=")
        }

        override fun onQueryProduct(
            result: BillingEasyResult,
            productInfoList: MutableList<ProductConfig>
        ) {
            Log.d("MemberCenterActivity", "onQueryProduct=result=$result")
            Log.d("MemberCenterActivity", "onQueryOrder=productInfoList=" + productInfoList.size)
        }

        override fun onQueryOrder(
            result: BillingEasyResult, type: String,
            purchaseInfoList: MutableList<PurchaseInfo>
        ) {
            Log.d("MemberCenterActivity", "onQueryOrder=result=$result")
            Log.d("MemberCenterActivity", "onQueryOrder=purchaseInfoList=" + purchaseInfoList.size)
        }

        override fun onQueryOrderHistory(
            result: BillingEasyResult,
            type: String,
            purchaseInfoList: MutableList<PurchaseInfo>
        ) {
        }

        /**
         * Failed results are ignored. Each valid purchase's products are consumed when consumable,
         * or acknowledged when they are non-consumable or subscriptions and not yet acknowledged.
         * Other types are skipped.
         */
        override fun onPurchases(
            result: BillingEasyResult,
            purchaseInfoList: MutableList<PurchaseInfo>
        ) {
            if (result.isSuccess) {
                for (purchaseInfo in purchaseInfoList) {
                    // Invalid purchases are neither consumed nor acknowledged.
                    if (!purchaseInfo.isValid) {
                        continue
                    }
                    val productInfoList = purchaseInfo.productList
                    for (productInfo in productInfoList) {
                        when (productInfo.type) {
                            "inapp-consumable" -> {
                                // 消耗品商品
                                //顺便调用消耗
                                BillingEasy.consume(purchaseInfo.purchaseToken)
                            }

                            "inapp-non-consumable", "subs" -> {
                                if (!purchaseInfo.isAcknowledged) {
                                    //调用确认
                                    BillingEasy.acknowledge(purchaseInfo.purchaseToken)
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Runs on every return to the screen, including coming back from PayListActivity, so
     * membership status and plans reflect any purchase made there.
     */
    override fun onResume() {
        super.onResume()

        val userInfo = PrefersUtil.getUserInfo()
        isMyGuest = userInfo != null && userInfo.guest

        cusServiceViewModel?.setUserInfo(this)
        viewModel?.getCusServiceList(this)
        viewModel?.getEnabledGoods(this, "member", billingClient)
    }


    /**
     * Teardown. The rotation stops, every queued handler message is dropped and the handler is set
     * to null, which ends polling. The login dialog is dismissed if attached, and the Google
     * billing objects are released.
     */
    override fun onDestroy() {
        super.onDestroy()
        rotateAnimator?.cancel()
        handler?.removeCallbacksAndMessages(null)
        handler = null

        task = null
        // dismissAllowingStateLoss avoids the state-loss exception a normal dismiss can throw
        // after state has been saved.
        if (loginDialog != null && loginDialog?.isAdded == true) {
            loginDialog?.dismissAllowingStateLoss()
        }
        loginDialog = null

        GooglePayManager.release()

        // The billing connection is closed before the reference is set to null; in non-review mode
        // it was never created.
        billingClient?.endConnection()

        billingClient = null
        viewModel = null
        cusServiceViewModel = null

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }


    /**
     * Creates the billing client and registers two listeners. Purchase data is packaged and sent
     * for server verification, and the error callback opens the result screen on code 0 or shows a
     * failure dialog otherwise.
     */
    fun initGooglePay() {
        billingClient = GooglePayManager.initPay(applicationContext, productType)

        // 支付结果监听
        GooglePayManager.setOnListener { information, orderID, type ->

            // 处理返回来的订单ID,获取给后台验证
            val purchaseTokenGooglePay = PurchaseTokenGooglePay().apply {
                purchaseToken = information.purchaseToken
                orderId = information.orderId
                packageName = information.packageName
                purchaseTime = information.purchaseTime
                purchaseState = information.purchaseState
                // The product id sent to the server is the second listener argument, which
                // googlePay passes in as goods_id's string.
                productId = orderID
            }

            // The verification result arrives on googlePayResultInfoEntityMutableLiveData, whose
            // observer finishes the screen.
            cusServiceViewModel?.getGooglePayResult(applicationContext, purchaseTokenGooglePay)
        }

        GooglePayManager.setOnErrorListener { errorCode ->
            // 0 表示支付成功
            if (errorCode == 0) {
                ActivityUtils.startActivity(PayResultActivity::class.java)
            } else {
                val dialog = TipsDialog(
                    "不能购买",
                    "您选择的支付方式好像失效了，请您联系客服解决或者重新选择其他方式渠道。",
                ) {}
                dialog.show(supportFragmentManager, "ConfirmPayDialog")
            }
        }
    }

    /**
     * Sends a tracking event through a URL built by SSNameIconUtil.getBurialPointUrl, with state
     * fixed to "pay" and the app version added. Failures in building the JSON or URL are printed
     * and swallowed.
     */
    fun eventTracking(event: String?, message: String?) {
        try {
            val jsonObject = JSONObject()
            jsonObject.put("event", event)
            jsonObject.put("message", message)
            jsonObject.put("state", "pay")
            jsonObject.put("version", MyUtil.getAppVersionName())
            val pointUrl: String = SSNameIconUtil.getBurialPointUrl(jsonObject)
            ApiManager3.getAsync(pointUrl, object : Callback {
                private val activityRef: WeakReference<MemberCenterActivity?> =
                    WeakReference(this@MemberCenterActivity)

                override fun onFailure(call: Call, e: IOException) {}
                override fun onResponse(call: Call, response: Response) {
                    // The body is read and logged only while the activity is still reachable;
                    // network failures are ignored.
                    if (activityRef.get() == null) return
                    // 获取返回内容的字符串形式
                    val responseString = response.body?.string()
                    Log.d("MainActivity", "pointUrl=string=$responseString")
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Step 1 of the purchase chain. It needs a selected plan, then requests order info, shows the
     * loading dialog and stamps the start time that bounds polling.
     */
    fun aliPay() {
        if (goods_id == 0) {
            ToastUtils.toast("请选择商品")
            return
        }
        if (TextUtils.isEmpty(goods_id.toString())) {
            ToastUtils.toast("请选择商品")
            return
        }
        // The stored HOST_DOMAIN is used when present, with ApiService.SERVER_URL as the fallback.
        val domainUrl = SPUtils.getInstance().getString(
            "HOST_DOMAIN", ApiService.SERVER_URL
        )
        Log.d("MemberCenter", "domainUrl==$domainUrl")
        PayUtils.payUrl(
            domainUrl,
            memberLevel,
            goods_id,
            goods_id,
        )
        // The result arrives through payOrderInfo and continues the chain in payOrderInfoObserver.
        cusServiceViewModel?.getOrderInfo(applicationContext, this.order_type, goods_id)
        showLoading()

        // The time written here starts the task's 10-minute window. Polling itself starts only
        // after the user picks an option in ChoosePayDialog.
        SPUtils.getInstance().put("my_select_pay", 0)
        SPUtils.getInstance().put("my_select_pay", System.currentTimeMillis())

    }

    /**
     * Starts a Google Play purchase for the selected plan. It stops with a toast when no plan is
     * chosen or Google Play is not installed.
     */
    fun googlePay() {

        if (goods_id == 0) {
            ToastUtils.toast("请选择商品")
            return
        }

        if (!GooglePayManager.isGooglePlayInstalled(this)) {
            ToastUtils.toast("Google支付暂不可以用，请使用其他支付方式")
            return
        }

        // goods_id's decimal string serves as the product id sent to Google Play.
        val orderID = goods_id.toString()
        Log.d("MemberCenterActivity", "orderID------: $orderID")
        GooglePayManager.toGooglePay(this, orderID, productType)
    }

    /**
     * Logs the success-report response body. The weak reference makes it skip logging once the
     * activity has been collected.
     */
    private inner class PaySuccessPointCallback(activity: MemberCenterActivity?) : Callback {
        private val activityRef: WeakReference<MemberCenterActivity?> = WeakReference(activity)

        override fun onFailure(call: Call, e: IOException) {}
        override fun onResponse(call: Call, response: Response) {
            val activity = activityRef.get()
            if (activity == null) return
            Log.d("MainActivity", "pointUrl=string=" + response.body?.string())
        }
    }

    /**
     * Same handling as PaySuccessPointCallback, used by the payOrderList success path.
     */
    private inner class BurialPointCallback(activity: MemberCenterActivity?) : Callback {
        private val activityRef: WeakReference<MemberCenterActivity?> = WeakReference(activity)

        override fun onFailure(call: Call, e: IOException) {}
        override fun onResponse(call: Call, response: Response) {
            val activity = activityRef.get()
            if (activity == null) return
            Log.d("MainActivity", "pointUrl=string=" + response.body?.string())
        }
    }

    companion object
}
