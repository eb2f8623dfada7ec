/*
 * Backs the VIP purchase screens by exposing LiveData holders for goods, customer service entries,
 * order lists and single orders, and filling them from network calls made through LittleCall. The
 * goods list starts from a cached or built-in JSON list when the ViewModel is created.
 * getEnabledGoods then refreshes it: it caches the raw reply, posts it, and asks the billing
 * client for subscription prices, which getGooglePayList merges in through
 * updateGoodsTypeEntities. Because of that second step, goodsTypeLiveData can receive two values
 * per refresh, first with server prices and then with store prices. Every request hands its result
 * to observers with postValue, so the network callbacks need not run on the main thread.
 */
package com.selderix.acc.vm

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.GoodsTypeEntity
import com.selderix.acc.model.MyServiceEntity
import com.selderix.acc.model.OrderData
import com.selderix.acc.model.OrderListEntity
import com.selderix.acc.model.OrderParam
import com.selderix.acc.util.EntityUtils
import com.selderix.acc.util.PrefersUtil
import kotlin.coroutines.resume
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import retrofit2.Call
import retrofit2.Response

class VipViewModel : BaseViewModel() {

    // 使用 LiveData 来观察商品和订单数据
    val myGoodsTypeLiveData = MutableLiveData<List<MyServiceEntity>>()
    /**
     * Written by init from the cache or the built-in list, then by getEnabledGoods twice per
     * successful refresh: once with server prices and once after the billing query.
     */
    val goodsTypeLiveData = MutableLiveData<List<GoodsTypeEntity>>()
    val payTypeEntityLiveData = MutableLiveData<Any>()
    /**
     * Filled by getOrderList. The parsed value is cast to a nullable type and posted as is, so
     * observers may receive null if parsing yields null.
     */
    val orderListEntityLiveData = MutableLiveData<OrderListEntity>()
    val orderInfoLiveData = MutableLiveData<Any>()
    val createOrderLiveData = MutableLiveData<Any>()
    val orderWaitPayLiveData = MutableLiveData<Any>()
    val purchaseBeanLiveData = MutableLiveData<Any>()
    /**
     * Filled by getOrderData with the parsed order for one out_trade_no, cast to a nullable type
     * in the same way as the order list.
     */
    val orderDataLiveData = MutableLiveData<OrderData>()
    /**
     * Acts as an in-flight flag for the goods request. getEnabledGoods posts false before
     * enqueuing and true from both the success and the failure callback, so it stays false when no
     * call object is created.
     */
    val orderListRequest = MutableLiveData<Boolean>()

    /**
     * Runs once per ViewModel instance, so goodsTypeLiveData holds a list before any network reply
     * arrives. The cache key is the one getEnabledGoods writes, so the last server reply takes
     * precedence over the built-in text.
     */
    init {
        // 读取缓存的商品列表，没有缓存时使用内置的默认数据
        var result = SPUtils.getInstance().getString("clash_cache_goods_type_live_list", "")
        if (result.isNullOrEmpty()) {
            result =
                "{\"code\":0,\"msg\":\"查询已启用商品列表成功\",\"data\":[{\"created_at\":\"2024-08-15T23:30:23.499+08:00\",\"updated_at\":\"2025-11-26T10:18:23.222+08:00\",\"id\":8,\"goods_order\":0,\"cover_image\":\"https://shop.example/assets/png/shopping-cart.png\",\"subject\":\"普通会员周卡\",\"des\":\"{\\n  \\\"name\\\": \\\"普通周卡\\\",\\n  \\\"price\\\": \\\"18\\\",\\n  \\\"averagePrice\\\": \\\"一周 ￥2.57元/天\\\",\\n  \\\"discount\\\": {\\n    \\\"coupon\\\": \\\"周\\\",\\n    \\\"isShow\\\": false\\n  },\\n  \\\"tips\\\": {\\n    \\\"info\\\": \\\"推荐\\\",\\n    \\\"textColor\\\": \\\"#000000\\\",\\n    \\\"bgColor\\\": \\\"#ff0000\\\",\\n    \\\"isShow\\\": false\\n  }\\n}\",\"price\":\"18\",\"is_show\":true,\"is_sale\":true,\"is_renew\":false,\"quota\":9999,\"stock\":995758,\"goods_type\":\"member\",\"deliver_type\":\"none\",\"deliver_text\":\"\",\"total_bandwidth\":100,\"node_connector\":3,\"node_speed_limit\":10,\"duration\":7,\"traffic_reset_day\":1,\"recharge_amount\":\"0.00\",\"max_devices\":2,\"member_level\":1,\"nodes\":null,\"coupon\":null},{\"created_at\":\"2024-08-15T23:30:23.499+08:00\",\"updated_at\":\"2025-11-26T11:12:20.766+08:00\",\"id\":9,\"goods_order\":0,\"cover_image\":\"https://shop.example/assets/png/shopping-cart.png\",\"subject\":\"高级会员周卡\",\"des\":\"{\\n  \\\"name\\\": \\\"高级周卡\\\",\\n  \\\"price\\\": \\\"24\\\",\\n  \\\"averagePrice\\\": \\\"一周 ￥3.43元/天\\\",\\n  \\\"discount\\\": {\\n    \\\"coupon\\\": \\\"五一\\\",\\n    \\\"isShow\\\": false\\n  },\\n  \\\"tips\\\": {\\n    \\\"info\\\": \\\"加赠3天\\\",\\n    \\\"textColor\\\": \\\"#F5F5F5\\\",\\n    \\\"bgColor\\\": \\\"#ff0000\\\",\\n    \\\"isShow\\\": false\\n  }\\n}\",\"price\":\"24\",\"is_show\":true,\"is_sale\":true,\"is_renew\":false,\"quota\":9999,\"stock\":997549,\"goods_type\":\"member\",\"deliver_type\":\"none\",\"deliver_text\":\"\",\"total_bandwidth\":100,\"node_connector\":3,\"node_speed_limit\":25,\"duration\":7,\"traffic_reset_day\":1,\"recharge_amount\":\"0.00\",\"max_devices\":3,\"member_level\":2,\"nodes\":null,\"coupon\":null},{\"created_at\":\"2024-08-15T23:30:23.499+08:00\",\"updated_at\":\"2025-11-26T10:54:33.222+08:00\",\"id\":10,\"goods_order\":0,\"cover_image\":\"https://shop.example/assets/png/shopping-cart.png\",\"subject\":\"普通会员月卡\",\"des\":\"{\\n  \\\"name\\\": \\\"普通月卡\\\",\\n  \\\"price\\\": \\\"28\\\",\\n  \\\"averagePrice\\\": \\\"月卡 ￥0.93元/天\\\",\\n  \\\"discount\\\": {\\n    \\\"coupon\\\": \\\"🎁\\\",\\n    \\\"isShow\\\": false\\n  },\\n  \\\"tips\\\": {\\n    \\\"info\\\": \\\"加赠3天\\\",\\n    \\\"textColor\\\": \\\"#F5F5F5\\\",\\n    \\\"bgColor\\\": \\\"#ff0000\\\",\\n    \\\"isShow\\\": false\\n}\\n}\",\"price\":\"28\",\"is_show\":true,\"is_sale\":true,\"is_renew\":false,\"quota\":9999,\"stock\":993079,\"goods_type\":\"member\",\"deliver_type\":\"none\",\"deliver_text\":\"\",\"total_bandwidth\":100,\"node_connector\":3,\"node_speed_limit\":10,\"duration\":30,\"traffic_reset_day\":1,\"recharge_amount\":\"0.00\",\"max_devices\":2,\"member_level\":1,\"nodes\":null,\"coupon\":null},{\"created_at\":\"2024-08-15T23:30:23.499+08:00\",\"updated_at\":\"2025-11-26T10:49:59.83+08:00\",\"id\":11,\"goods_order\":0,\"cover_image\":\"https://shop.example/assets/png/shopping-cart.png\",\"subject\":\"高级会员月卡\",\"des\":\"{\\n  \\\"name\\\": \\\"高级月卡\\\",\\n  \\\"price\\\": \\\"48\\\",\\n  \\\"averagePrice\\\": \\\"一月 ￥1.6元/天\\\",\\n  \\\"discount\\\": {\\n    \\\"coupon\\\": \\\"🎁\\\",\\n    \\\"isShow\\\": false\\n  },\\n  \\\"tips\\\": {\\n    \\\"info\\\": \\\"加赠10天\\\",\\n    \\\"textColor\\\": \\\"#F5F5F5\\\",\\n    \\\"bgColor\\\": \\\"#ff0000\\\",\\n    \\\"isShow\\\": false\\n  }\\n}\",\"price\":\"48\",\"is_show\":true,\"is_sale\":true,\"is_renew\":false,\"quota\":9999,\"stock\":998184,\"goods_type\":\"member\",\"deliver_type\":\"none\",\"deliver_text\":\"\",\"total_bandwidth\":100,\"node_connector\":3,\"node_speed_limit\":25,\"duration\":30,\"traffic_reset_day\":1,\"recharge_amount\":\"0.00\",\"max_devices\":3,\"member_level\":2,\"nodes\":null,\"coupon\":null},{\"created_at\":\"2024-08-15T23:30:23.499+08:00\",\"updated_at\":\"2025-11-26T04:42:13.313+08:00\",\"id\":12,\"goods_order\":0,\"cover_image\":\"https://shop.example/assets/png/shopping-cart.png\",\"subject\":\"普通会员季卡\",\"des\":\"{\\n  \\\"name\\\": \\\"普通季卡\\\",\\n  \\\"price\\\": \\\"78\\\",\\n  \\\"averagePrice\\\": \\\"一季 ￥0.86元/天\\\",\\n  \\\"discount\\\": {\\n    \\\"coupon\\\": \\\"🎁\\\",\\n    \\\"isShow\\\": false\\n  },\\n  \\\"tips\\\": {\\n    \\\"info\\\": \\\"加赠15天\\\",\\n    \\\"textColor\\\": \\\"#F5F5F5\\\",\\n    \\\"bgColor\\\": \\\"#ff0000\\\",\\n    \\\"isShow\\\": false\\n  }\\n}\",\"price\":\"78\",\"is_show\":true,\"is_sale\":true,\"is_renew\":false,\"quota\":9999,\"stock\":999407,\"goods_type\":\"member\",\"deliver_type\":\"none\",\"deliver_text\":\"\",\"total_bandwidth\":100,\"node_connector\":3,\"node_speed_limit\":10,\"duration\":90,\"traffic_reset_day\":1,\"recharge_amount\":\"0.00\",\"max_devices\":2,\"member_level\":1,\"nodes\":null,\"coupon\":null},{\"created_at\":\"2024-08-15T23:30:23.499+08:00\",\"updated_at\":\"2025-11-26T09:56:15.3+08:00\",\"id\":13,\"goods_order\":0,\"cover_image\":\"https://shop.example/assets/png/shopping-cart.png\",\"subject\":\"高级会员季卡\",\"des\":\"{\\n  \\\"name\\\": \\\"高级季卡\\\",\\n  \\\"price\\\": \\\"128\\\",\\n  \\\"averagePrice\\\": \\\"一季 ￥1.42元/天\\\",\\n  \\\"discount\\\": {\\n    \\\"coupon\\\": \\\"🎁\\\",\\n    \\\"isShow\\\": false\\n  },\\n  \\\"tips\\\": {\\n    \\\"info\\\": \\\"加赠30天\\\",\\n    \\\"textColor\\\": \\\"#F5F5F5\\\",\\n    \\\"bgColor\\\": \\\"#ff0000\\\",\\n    \\\"isShow\\\": false\\n  }\\n}\",\"price\":\"128\",\"is_show\":true,\"is_sale\":true,\"is_renew\":false,\"quota\":9999,\"stock\":999703,\"goods_type\":\"member\",\"deliver_type\":\"none\",\"deliver_text\":\"\",\"total_bandwidth\":100,\"node_connector\":3,\"node_speed_limit\":25,\"duration\":90,\"traffic_reset_day\":1,\"recharge_amount\":\"0.00\",\"max_devices\":3,\"member_level\":2,\"nodes\":null,\"coupon\":null},{\"created_at\":\"2024-08-15T23:30:23.499+08:00\",\"updated_at\":\"2025-11-26T00:27:03.222+08:00\",\"id\":14,\"goods_order\":0,\"cover_image\":\"https://shop.example/assets/png/shopping-cart.png\",\"subject\":\"普通会员年卡\",\"des\":\"{\\n  \\\"name\\\": \\\"普通年卡\\\",\\n  \\\"price\\\": \\\"260\\\",\\n  \\\"averagePrice\\\": \\\"一年 ￥0.71元/天\\\",\\n  \\\"discount\\\": {\\n    \\\"coupon\\\": \\\"🎁\\\",\\n    \\\"isShow\\\": false\\n  },\\n  \\\"tips\\\": {\\n    \\\"info\\\": \\\"加赠50天\\\",\\n    \\\"textColor\\\": \\\"#F5F5F5\\\",\\n    \\\"bgColor\\\": \\\"#ff0000\\\",\\n    \\\"isShow\\\": false\\n  }\\n}\",\"price\":\"260\",\"is_show\":true,\"is_sale\":true,\"is_renew\":false,\"quota\":9999,\"stock\":999877,\"goods_type\":\"member\",\"deliver_type\":\"none\",\"deliver_text\":\"\",\"total_bandwidth\":100,\"node_connector\":3,\"node_speed_limit\":10,\"duration\":365,\"traffic_reset_day\":1,\"recharge_amount\":\"0.00\",\"max_devices\":2,\"member_level\":1,\"nodes\":null,\"coupon\":null},{\"created_at\":\"2024-08-15T23:30:23.499+08:00\",\"updated_at\":\"2025-11-24T20:53:03.221+08:00\",\"id\":15,\"goods_order\":0,\"cover_image\":\"https://shop.example/assets/png/shopping-cart.png\",\"subject\":\"高级会员年卡\",\"des\":\"{\\n  \\\"name\\\": \\\"高级年卡\\\",\\n  \\\"price\\\": \\\"420\\\",\\n  \\\"averagePrice\\\": \\\"一年 ￥1.15元/天\\\",\\n  \\\"discount\\\": {\\n    \\\"coupon\\\": \\\"🎁\\\",\\n    \\\"isShow\\\": false\\n  },\\n  \\\"tips\\\": {\\n    \\\"info\\\": \\\"加赠90天\\\",\\n    \\\"textColor\\\": \\\"#F5F5F5\\\",\\n    \\\"bgColor\\\": \\\"#ff0000\\\",\\n    \\\"isShow\\\": false\\n  }\\n}\",\"price\":\"420\",\"is_show\":true,\"is_sale\":true,\"is_renew\":false,\"quota\":9999,\"stock\":999941,\"goods_type\":\"member\",\"deliver_type\":\"none\",\"deliver_text\":\"\",\"total_bandwidth\":100,\"node_connector\":4,\"node_speed_limit\":25,\"duration\":365,\"traffic_reset_day\":1,\"recharge_amount\":\"0.00\",\"max_devices\":3,\"member_level\":2,\"nodes\":null,\"coupon\":null}]}"
        }
        // The built-in text and a cached reply both go through the same parser, so both must keep
        // the server reply's shape; the unchecked cast assumes the items come back as
        // GoodsTypeEntity.
        val goodsTypeEntitys = EntityUtils.getJsonToList(result, GoodsTypeEntity::class.java) as List<GoodsTypeEntity>
        goodsTypeLiveData.postValue(goodsTypeEntitys)
    }

    /**
     * Queries subscription details for each goods item and calls callback exactly once on each
     * path. It passes the merged list on an OK response with details, and the original list on a
     * null details list, any other response code, or a timeout.
     */
    fun getGooglePayList(
        goodsTypeEntitys: List<GoodsTypeEntity>,
        billingClient: BillingClient?,
        callback: (List<GoodsTypeEntity>) -> Unit
    ) {
        // 构建产品ID列表
        val skuList = goodsTypeEntitys.map { "product.${it.id}" }
        // 配置查询参数
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(skuList)
            .setType(BillingClient.SkuType.SUBS)  // 使用订阅类型
            .build()
        // 启动协程
        viewModelScope.launch {
            try {
                // The 2000 ms limit covers both the wait for the billing reply and the callback
                // call below. On expiry the block is cancelled and the catch hands back the
                // unmodified list.
                withTimeout(2000) {
                    // 挂起函数
                    val result = suspendCancellableCoroutine<List<GoodsTypeEntity>> { continuation ->
                        // 检查billingClient是否已初始化
                        if (billingClient == null) {
                            // Returning here without resuming leaves the coroutine suspended until
                            // the 2000 ms timeout fires. A null client therefore still ends with
                            // the original list, only two seconds later.
                            return@suspendCancellableCoroutine
                        }

                        billingClient.querySkuDetailsAsync(params, object : SkuDetailsResponseListener {
                            override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
                                // 处理查询响应
                                when (billingResult.responseCode) {
                                    BillingClient.BillingResponseCode.OK -> {
                                        if (skuDetailsList != null) {
                                            // 更新商品信息
                                            val updatedGoodsTypeEntities = updateGoodsTypeEntities(goodsTypeEntitys, skuDetailsList)
                                            // Hands the merged list out of
                                            // suspendCancellableCoroutine as result, so callback
                                            // below receives store prices.
                                            continuation.resume(updatedGoodsTypeEntities)  // 恢复协程并返回结果
                                        } else {
                                            Log.e("Billing", "未找到商品信息")
                                            continuation.resume(goodsTypeEntitys)  // 如果没有找到商品信息，返回原始数据
                                        }
                                    }
                                    else -> {
                                        // Any non-OK response code also falls back to the original
                                        // list, so the screen keeps showing server prices.
                                        continuation.resume(goodsTypeEntitys)  // 如果失败，返回原始数据
                                    }
                                }
                            }
                        })
                    }
                    // Runs inside withTimeout on viewModelScope, so it does not run here if the
                    // timeout fired first or if the scope was cancelled.
                    callback(result)
                }
            } catch (e: TimeoutCancellationException) {
                // Timeout fallback: the same list that was passed in, logged after the callback
                // returns.
                callback(goodsTypeEntitys)
                Log.e("Billing", "查询商品详情超时")
            }
        }
    }

    /**
     * Loads customer service entries and posts the parsed list to myGoodsTypeLiveData. The token
     * comes from PrefersUtil, whereas the other requests here read it from MyApplication.
     */
    fun getCusServiceList(context: Context) {
        val call =
            LittleCall.getApiService().getCustomerServiceList(PrefersUtil.bearerAuthToken().toString())
        // When getApiService returns a null call, nothing is sent and no listener method runs.
        call?.enqueue(LittleCall(object : HttpListener {
            override fun onStart() {
                super.onStart()
            }

            override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                val result = response?.body().toString()
                // If response is null, the body expression is null and toString yields the text
                // "null", which is what gets parsed.
                val cusRecordsLists = EntityUtils.getJsonToList(
                    response?.body().toString(),
                    MyServiceEntity::class.java
                ) as List<MyServiceEntity>
                // 更新LiveData
                myGoodsTypeLiveData.postValue(cusRecordsLists)
            }

            override fun onFailed(call: Call<*>, t: Throwable) {
            }
        }))
    }

    /**
     * Returns the same MutableLiveData instance as the public field, so values posted through
     * either reference reach the same observers.
     */
    fun myGoodsLive(): MutableLiveData<List<MyServiceEntity>> = myGoodsTypeLiveData
    /**
     * Refreshes the goods of one goods_type. The billing client is only forwarded to
     * getGooglePayList and may be null, which costs the 2000 ms timeout before the second post.
     */
    fun getEnabledGoods(context: Context?, goods_type: String, billingClient: BillingClient?) {
        orderListRequest.postValue(false)
        val call =
            LittleCall.getApiService().getEnabledGoodsList(
                MyApplication.application.bearer_authToken,
                goods_type
            )
        call?.enqueue(LittleCall(object : HttpListener {
            override fun onStart() {
                super.onStart()
            }

            override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                // 返回的列表
                val goodsTypeEntities: List<GoodsTypeEntity> = EntityUtils.getJsonToList(
                    response?.body().toString(),
                    GoodsTypeEntity::class.java
                ) as List<GoodsTypeEntity>
                // Stores the raw reply text under the key init reads, so the next ViewModel starts
                // from this list instead of the built-in one.
                SPUtils.getInstance().put("clash_cache_goods_type_live_list", response?.body().toString())
                // 更新LiveData
                goodsTypeLiveData.postValue(goodsTypeEntities)
                // The lambda posts a second time, with store prices merged in, or with the same
                // list after a failed query or the 2000 ms timeout.
                getGooglePayList(goodsTypeEntities, billingClient) {
                    goodsTypeLiveData.postValue(it)
                }
                // Set right after launching the billing query, not after it finishes, so the flag
                // can turn true before store prices arrive.
                orderListRequest.postValue(true)
            }

            // Failure also clears the in-flight flag, but goodsTypeLiveData keeps whatever it
            // held, such as the cached or built-in list.
            override fun onFailed(call: Call<*>, t: Throwable) {
                orderListRequest.postValue(true)
            }
        }))
    }

    // 用 Google Play 商品详细信息更新商品价格
    fun updateGoodsTypeEntities(
        goodsTypeEntitys: List<GoodsTypeEntity>,
        skuDetailsList: List<SkuDetails>
    ): List<GoodsTypeEntity> {
        // 遍历商品列表并更新
        return goodsTypeEntitys.map { goodsTypeEntity ->
            val matchedSkuDetails = skuDetailsList.firstOrNull { it.sku.contains(goodsTypeEntity.id.toString()) }
            // 如果找到了匹配的商品信息，则更新价格
            matchedSkuDetails?.let {
                // copy builds a new entity with the store's price and priceCurrencyCode, so the
                // input entities are not modified and the output keeps the input order and size.
                // For example, id 8 takes the first details whose sku contains "8", such as
                // "product.8".
                goodsTypeEntity.copy(
                    price = it.price,
                    priceCurrencyCode = it.priceCurrencyCode
                )
            } ?: goodsTypeEntity  // 如果没有找到匹配的商品信息，则保持原商品不变
        }
    }

    /**
     * Returns the same instance as goodsTypeLiveData, so observers see every post, including the
     * init value and both posts per refresh.
     */
    fun goodsTypLive(): MutableLiveData<List<GoodsTypeEntity>> = goodsTypeLiveData
    /**
     * Requests an order list for orderParam and posts the parsed OrderListEntity. If the call is
     * null, nothing is sent.
     */
    fun getOrderList(orderParam: OrderParam) {
        val call =
            LittleCall.getApiService().getOrderList(
                MyApplication.application.bearer_authToken,
                orderParam
            )
        call?.enqueue(LittleCall(object : HttpListener {
            override fun onStart() {
                super.onStart()
            }

            override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                val orderEntity = EntityUtils.getJsonToBean(
                    response?.body().toString(),
                    OrderListEntity::class.java
                ) as OrderListEntity?
                // 更新LiveData
                orderListEntityLiveData.postValue(orderEntity)
            }

            override fun onFailed(call: Call<*>, t: Throwable) {
                // Delegates to HttpListener's default handling. Nothing is posted, so
                // orderListEntityLiveData keeps its previous value.
                super.onFailed(call, t)
            }
        }))
    }

    /**
     * Same instance as orderListEntityLiveData, for observers of getOrderList results.
     */
    fun payOrderList(): MutableLiveData<OrderListEntity> = orderListEntityLiveData
    /**
     * Looks up one order, sending out_trade_no as the only entry of a map, and posts the parsed
     * OrderData on success.
     */
    fun getOrderData(context: Context, out_trade_no: String) {
        val map = HashMap<String, String>().apply {
            put("out_trade_no", out_trade_no)
        }
        val call =
            LittleCall.getApiService().getOrderData(
                MyApplication.application.bearer_authToken,
                map
            )
        call?.enqueue(LittleCall(object : HttpListener {
            override fun onStart() {
                super.onStart()
            }

            override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                val orderData = EntityUtils.getJsonToBean(
                    response?.body().toString(),
                    OrderData::class.java
                ) as OrderData?

                orderDataLiveData.postValue(orderData)
            }

            // Failure posts nothing, so observers of orderDataLiveData only hear about lookups
            // that reached onSucceed.
            override fun onFailed(call: Call<*>, t: Throwable) {
            }
        }))
    }

    /**
     * Same instance as orderDataLiveData, for observers of getOrderData results.
     */
    fun payOrderData(): MutableLiveData<OrderData> = orderDataLiveData

}
