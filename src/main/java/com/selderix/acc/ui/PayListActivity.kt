/*
 * Shows the purchase screen for one goods item taken from the intent, lists the enabled payment
 * methods from PayListViewModel and turns the server's purchase response into a payment action.
 * onCreate reads the goods item and requests the pay list, then wires the views, then subscribes
 * to the view model's LiveData. Tapping a row stores mPayTypeEntity. The pay button copies its
 * pay_type into payType and calls prePay, and the purchase observer later reads payType to choose
 * which URL field to use. Order status updates either open PayResultActivity after a success or
 * report a closed order.
 */
package com.selderix.acc.ui

import android.animation.ObjectAnimator
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.R
import com.selderix.acc.databinding.ActivityPayListBinding
import com.selderix.acc.dialog.ChoosePayDialog
import com.selderix.acc.dialog.QrPayDialog
import com.selderix.acc.factory.ApiManager3
import com.selderix.acc.model.GoodsTypeEntity
import com.selderix.acc.model.PayTypeEntity
import com.selderix.acc.ui.adapter.DividerItemDecoration
import com.selderix.acc.ui.adapter.MemberPayListAdapter
import com.selderix.acc.util.ClipboardUtils
import com.selderix.acc.util.MyUtil
import com.selderix.acc.util.QRUtils
import com.selderix.acc.util.SSNameIconUtil
import com.selderix.acc.util.ToastUtils
import com.selderix.acc.util.orEmpty
import com.selderix.acc.vm.PayListViewModel
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

//购买会员的界面
class PayListActivity : BaseVPNActivity() {

    /**
     * Assigned in onCreate before any view is touched; every other method reads views through it.
     */
    lateinit var binding: ActivityPayListBinding

    /**
     * Filled by initData from the "goodsTypeEntity" extra; stays null if the extra is absent and
     * is passed as-is to prePay and googlePay.
     */
    var goodsTypeEntity: GoodsTypeEntity? = null
    /**
     * Payment method the user last tapped; the pay button refuses to go on while it is empty.
     */
    var mPayTypeEntity: PayTypeEntity? = null

    /**
     * Created on the first in-progress state and reused afterwards; cancelled when a request ends
     * and in onDestroy.
     */
    private var rotateAnimator: ObjectAnimator? = null

    val memberPayListAdapter by lazy {
        MemberPayListAdapter()
    }

    private val payListViewModel: PayListViewModel by lazy {
        ViewModelProvider(this).get(PayListViewModel::class.java)
    }

    /**
     * Pay type of the latest pay click, starting as "adapay"; the purchase observer reads it to
     * pick the payInfo field, so it must be set before prePay is called.
     */
    var payType = "adapay"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupEdgeToEdge(binding.root)

        binding.rlTitleBar.findViewById<TextView>(R.id.titleTv)
            ?.text = ContextCompat.getString(this, R.string.pay_list_title)

        //点击返回键的时候
        binding.rlTitleBar.findViewById<ImageView>(R.id.titleReturn)?.setOnClickListener {
            finish()
        }

        // initData runs before initView so goodsTypeEntity is already set when the product name
        // and price are bound.
        initData()

        initView()

        initObserve()
    }

    fun initObserve() {
        //请求状态控制，为true时停止转圈，否则转圈且隐藏刷新文字
        payListViewModel.payListRequest.observe(this) { isLoading ->
            if (isLoading == true) {
                // A true value means the request is over: the spinner stops, and the retry row is
                // hidden when the fetched list has items, or shown with its text and icon when the
                // list is null or empty.
                rotateAnimator?.cancel()
                //刷新按钮状态控制
                val payTypeEntityData = payListViewModel.payTypeEntityLiveData.value
                if (!payTypeEntityData.isNullOrEmpty()) {
                    binding.llRetry.visibility = View.GONE
                } else {
                    binding.tvRetry.visibility = View.VISIBLE
                    binding.llRetry.visibility = View.VISIBLE
                    binding.ivRetry.visibility = View.VISIBLE
                }
            } else {
                // Any other value, false or null, means a request is running: the icon turns once
                // every 1500 ms until cancelled, and the retry text is hidden but keeps its space.
                if (rotateAnimator == null) {
                    rotateAnimator =
                        ObjectAnimator.ofFloat(binding.ivRetry, "rotation", 0f, 360f).apply {
                            interpolator = LinearInterpolator()
                            duration = 1500
                            repeatCount = ObjectAnimator.INFINITE
                            repeatMode = ObjectAnimator.RESTART
                        }
                }
                rotateAnimator?.start()
                binding.llRetry.visibility = View.VISIBLE
                binding.tvRetry.visibility = View.INVISIBLE
                binding.ivRetry.visibility = View.VISIBLE
            }
        }
        //显示可访问的支付方式
        payListViewModel.payTypeEntityLiveData.observe(this) {
            // Each new list replaces the adapter data, while mPayTypeEntity keeps pointing at the
            // entity chosen from the earlier list.
            memberPayListAdapter.setList(it)
        }
        //支付二维码
        payListViewModel.purchaseBeanLiveData.observe(this) { purchaseBean ->
            dismissDialog()
            // Picks the URL field that matches payType, e.g. "alipay" reads
            // payInfo.alipayInfo.qrCode; an unknown type yields an empty string, which the check
            // below treats the same as null.
            val url: String? = when (payType) {
                "adapay" -> {
                    purchaseBean.payInfo?.adapayInfo?.payUrl
                }

                "alipay" -> {
                    purchaseBean.payInfo?.alipayInfo?.qrCode
                }

                "unified" -> {
                    purchaseBean.payInfo?.unified_info?.pay_url
                }

                else -> ""
            }

            // An empty or null URL stops here with a toast, so no dialog or viewer is opened.
            if (TextUtils.isEmpty(url)) {
                ToastUtils.toast("支付地址为空")
                return@observe
            }

            // For "unified" the server flag qr_code decides: true renders the URL as a QR image in
            // a dialog naming the chosen method, or the default label when the method has no name;
            // otherwise the URL goes to an external viewer.
            if (payType == "unified") {
                if (purchaseBean.payInfo?.unified_info?.qr_code == true) {
                    // When createQRCode returns null, nothing is shown.
                    QRUtils.createQRCode(url.orEmpty())?.let {
                        val payTypeName = mPayTypeEntity?.name ?: "支付宝扫码"
                        val qrPayDialog = QrPayDialog(it, "请截屏后用${payTypeName}支付")
                        qrPayDialog.show(supportFragmentManager, "qrpay")
                    }
                } else {
                    // Any exception from parsing or launching is reported to the user as a missing
                    // browser.
                    try {
                        val uri = Uri.parse(url)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        ActivityUtils.startActivity(intent)
                    } catch (e: Exception) {
                        ToastUtils.toast("请安装浏览器后进行支付")
                    }
                }
            } else {
                // Other pay types let the user choose between a QR code dialog and opening the
                // payment app.
                val chooseDialog = ChoosePayDialog(
                    qrCodeCallback = {
                        QRUtils.createQRCode(url.orEmpty())?.let {
                            val qrPayDialog = QrPayDialog(it)
                            qrPayDialog.show(supportFragmentManager, "qrpay")
                        }
                    },
                    alipayCallback = {
                        if (AppUtils.isAppInstalled("com.eg.android.AlipayGphone")) {
                            // With the Alipay app installed, the URL is percent-encoded as UTF-8
                            // and placed in the url parameter of an alipays scheme link so the app
                            // loads the page; without it, the raw URL goes to any ACTION_VIEW
                            // handler.
                            val encodedUrl =
                                URLEncoder.encode(url, StandardCharsets.UTF_8.toString())
                            val alipayUriString =
                                "alipays://platformapi/startapp?appId=20000067&url=$encodedUrl"
                            val alipayIntent =
                                Intent(Intent.ACTION_VIEW, Uri.parse(alipayUriString))
                            ActivityUtils.startActivity(alipayIntent)
                        } else {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                ActivityUtils.startActivity(intent)
                            } catch (e: Exception) {
                                ToastUtils.toast("请安装支付宝或浏览器后进行支付")
                            }
                        }
                    })
                chooseDialog.show(supportFragmentManager, "choosepaydialog")
            }
        }
        // Only the TRADE_SUCCESS and TRADE_CLOSED statuses act; a null value or any other status
        // is ignored.
        payListViewModel.orderDataLiveData.observe(this) {
            //充值成功需要刷新会员信息
            if (it != null && it.trade_status == "TRADE_SUCCESS") {
                clashViewModel.update(0L)
                MyUtil.trackVpnPurchaseSuccess(this, it.price)
                // Stores paySuccessFetchUrl as true, while the closed branch below stores false,
                // so later readers of the flag see the last outcome.
                SPUtils.getInstance().put("paySuccessFetchUrl", true)
                runOnUiThread {
                    //通知后端支付成功
                    try {
                        // Sends the success event with the order id and app version without
                        // waiting for a result; both callbacks ignore the outcome, and an
                        // exception while building it is only printed, so the result screen still
                        // opens.
                        val jsonObject = JSONObject()
                        jsonObject.put("event", "MemberCenter")
                        jsonObject.put("state", "pay_SUCCESS")
                        jsonObject.put("version", MyUtil.getAppVersionName())
                        jsonObject.put("id", it.id)
                        val url = SSNameIconUtil.getBurialPointUrl(jsonObject)
                        ApiManager3.getAsync(url, object : Callback {
                            override fun onFailure(call: Call, e: IOException) {
                            }

                            override fun onResponse(call: Call, response: Response) {
                            }
                        })
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }

                    // Each tracking view model is told about the purchase, with an amount of 0
                    // where one is taken.
                    metaAdsViewModel.metaPayEvent(0F, true)
                    shenMaViewModel.shenmaPayEvent(0F, true)
                    adjustViewModel.purchases()
                    appsFlyerViewModel.purchases()

                    // Opens PayResultActivity and finishes this screen, so going back does not
                    // return to the pay list.
                    val intent = Intent()
                    intent.setClass(this, PayResultActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            } else if (it != null && it.trade_status == "TRADE_CLOSED") {
                SPUtils.getInstance().put("paySuccessFetchUrl", false)
                ToastUtils.toast("订单已经关闭")
            }
        }
    }

    private fun initView() {
        binding.tvProductName.text = goodsTypeEntity?.subject
        binding.tvProductPrices.text = "￥${goodsTypeEntity?.price}"
        binding.llCustomer.setOnClickListener {
            val uri = Uri.parse("https://chat.example")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            ActivityUtils.startActivity(intent)
        }
        binding.tvEmail.text = "support@mail.example"
        binding.llEmailContact.setOnClickListener {
            ClipboardUtils.setClipText(this, "support@mail.example")
        }

        val dividerItemDecoration = DividerItemDecoration(this, R.drawable.divider, 32f, 32f)
        binding.recyclerViewPayList.addItemDecoration(dividerItemDecoration)
        binding.recyclerViewPayList.adapter = memberPayListAdapter

        // Tapping a row marks only that row as selected and records it as mPayTypeEntity; tapping
        // the row that is already selected skips the redraw but still records it.
        memberPayListAdapter.setOnItemClickListener { adapter, _, position ->
            (adapter.data as? List<PayTypeEntity>)?.let {
                if (!it[position].isSelected) {
                    it.forEachIndexed { index, pointBean ->
                        pointBean.isSelected = index == position
                        adapter.notifyDataSetChanged()
                    }
                }
                mPayTypeEntity = it[position]
            }
        }

        // The checks run in order: a method must be chosen, then the network must be connected.
        // Only after both does the loading dialog appear, so an early exit leaves no dialog to
        // dismiss.
        binding.btnPay.setOnClickListener {
            if (ObjectUtils.isEmpty(mPayTypeEntity)) {
                ToastUtils.toast("请选择支付方式")
                return@setOnClickListener
            }
            if (!NetworkUtils.isConnected()) {
                // 显示网络异常弹窗
                showNetWorkFailDialog()
                return@setOnClickListener
            }
            showLoading()
            // payType is set before the request so the purchase observer reads the matching field;
            // a null pay_type falls back to "adapay" here, while the when below takes its else
            // branch.
            payType = mPayTypeEntity?.pay_type ?: "adapay"
            when (mPayTypeEntity?.pay_type) {
                "adapay" -> {
                    // For the three URL-based types, startOrStopClash is called first when
                    // clashRunning is true; both branches then make the same prePay call.
                    if (clashRunning) {
                        startOrStopClash()
                        payListViewModel.prePay(mPayTypeEntity, goodsTypeEntity)
                    } else {
                        payListViewModel.prePay(mPayTypeEntity, goodsTypeEntity)
                    }
                }

                "alipay" -> {
                    if (clashRunning) {
                        startOrStopClash()
                        payListViewModel.prePay(mPayTypeEntity, goodsTypeEntity)
                    } else {
                        payListViewModel.prePay(mPayTypeEntity, goodsTypeEntity)
                    }
                }

                "unified" -> {
                    if (clashRunning) {
                        startOrStopClash()
                        payListViewModel.prePay(mPayTypeEntity, goodsTypeEntity)
                    } else {
                        payListViewModel.prePay(mPayTypeEntity, goodsTypeEntity)
                    }
                }

                "googlepay" -> {
                    //仅审核模式下支持谷歌支付
                    if (SPUtils.getInstance().getBoolean("is_reviewing")) {
                        // Each refusal path dismisses the loading dialog shown above, so the
                        // screen does not stay blocked.
                        payListViewModel.googlePay(this, goodsTypeEntity)
                    } else {
                        ToastUtils.toast("暂不支持此支付方式")
                        dismissDialog()
                    }
                }

                else -> {
                    ToastUtils.toast("暂不支持此支付方式")
                    dismissDialog()
                }
            }
        }

        //刷新一下重新获取支付方式
        binding.llRetry.setOnClickListener {
            // Starts a new request; its state again drives the spinner and the retry row through
            // the observer.
            payListViewModel.getEnabledPayList()
        }
    }

    /**
     * Uses the typed getParcelableExtra on API 33 (TIRAMISU) and later and the untyped form before
     * it, then starts the pay-list request.
     */
    private fun initData() {
        goodsTypeEntity = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("goodsTypeEntity", GoodsTypeEntity::class.java)
        } else {
            intent.getParcelableExtra("goodsTypeEntity")
        }
        payListViewModel.getEnabledPayList()
    }

    override fun onDestroy() {
        // Stops the endlessly repeating rotation before the activity is torn down so it no longer
        // drives ivRetry.
        rotateAnimator?.cancel()
        super.onDestroy()
    }
}
