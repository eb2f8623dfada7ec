/*
 * Fetches goods, user, public-setting, payment-type and order data from the server. Each fetch
 * method enqueues one Retrofit call wrapped in LittleCall and posts the parsed reply into its own
 * LiveData, which a matching accessor returns. The constructor first replays goods, user and
 * settings JSON cached in shared preferences, and those three fetches refresh both the cache and
 * the LiveData on success, with a StateFlow flag each for in-flight state. The order calls chain
 * by parameter type: getOrderInfo yields the OrderInfoEntity for getCreateOrder, whose
 * CreateOrderEntity feeds getWaitPay, whose OrderInfoWaitPay feeds getPurchase.
 */
package com.selderix.acc.vm

import android.content.Context
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.selderix.acc.MyApplication
import com.selderix.acc.factory.HttpListener
import com.selderix.acc.factory.LittleCall
import com.selderix.acc.model.CreateOrderEntity
import com.selderix.acc.model.GooglePayResultInfoEntity
import com.selderix.acc.model.MyServiceEntity
import com.selderix.acc.model.OrderInfoEntity
import com.selderix.acc.model.OrderInfoWaitPay
import com.selderix.acc.model.PayTypeEntity
import com.selderix.acc.model.PublicSettingEntity
import com.selderix.acc.model.PurchaseBean
import com.selderix.acc.model.PurchaseTokenGooglePay
import com.selderix.acc.model.UserInfoEntity
import com.selderix.acc.util.EntityUtils
import com.selderix.acc.util.PrefersUtil
import com.selderix.acc.util.SharedUtils
import com.selderix.acc.util.ToastUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Response

class CusServiceViewModel : BaseViewModel() {

    private var myGoodsTypeLiveData: MutableLiveData<List<MyServiceEntity>> = MutableLiveData()
    private var defaultArticleLiveData: MutableLiveData<Any> = MutableLiveData()
    private var userLiveData: MutableLiveData<UserInfoEntity> = MutableLiveData()
    private var publicSettingLiveData: MutableLiveData<PublicSettingEntity> = MutableLiveData()
    val googlePayResultInfoEntityMutableLiveData: MutableLiveData<GooglePayResultInfoEntity> = MutableLiveData()
    private var orderInfoLiveData: MutableLiveData<OrderInfoEntity> = MutableLiveData()
    private var orderWaitPayLiveData: MutableLiveData<OrderInfoWaitPay> = MutableLiveData()
    private var purchaseBeanLiveData: MutableLiveData<PurchaseBean> = MutableLiveData()


    /**
     * Runs once per instance before any request, so observers see the last cached goods, user and
     * settings straight away. Keys that are absent or empty leave their LiveData without a value.
     * postValue hands the value to the main thread later, not during construction.
     */
    init {
        val getAllGoods = SharedUtils.getString(MyApplication.application, "all_goods")
        val userjson = SharedUtils.getString(MyApplication.application, "USER_INFO")
        val public2 = SharedUtils.getString(MyApplication.application,"clash_cache_public_setting")
        // All three parses share one try block, so a parse error in the goods cache also skips the
        // user and settings caches; the error is only printed and construction continues.
        try {
            if (getAllGoods != null && getAllGoods.isNotEmpty()) {
                // The TypeToken keeps the List element type at runtime, so Gson builds
                // MyServiceEntity items instead of generic maps.
                val list = GsonUtils.fromJson<List<MyServiceEntity>>(
                    getAllGoods, object : TypeToken<List<MyServiceEntity>>() {}.type
                )
                myGoodsTypeLiveData.postValue(list)
            }
            if (userjson != null && userjson.isNotEmpty()) {
                userLiveData.postValue(EntityUtils.getJsonToBean(userjson, UserInfoEntity::class.java) as UserInfoEntity?)
            }
            if (public2 != null && public2.isNotEmpty()) {
                publicSettingLiveData.postValue(EntityUtils.getJsonToBean(public2,PublicSettingEntity::class.java) as PublicSettingEntity?)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Properties are initialised in text order, so the init block above must not touch this flag
     * or the other flags declared below it. A single flag serves every call, so with two
     * overlapping calls the first reply to arrive clears it while the second is still pending.
     */
    private val _getCusServiceListing = MutableStateFlow(false)
    val getCusServiceListing = _getCusServiceListing.asStateFlow()
    fun getCusServiceList(context: Context?, callBack: ((List<MyServiceEntity>) -> Unit)? = null) {
        try {
            // The reply callbacks clear this flag. It is also cleared when there is no token or
            // Context, or when enqueue throws.
            _getCusServiceListing.value = true
            // Without a bearer token no call is built, enqueue stays null and nothing is sent.
            val enqueue = PrefersUtil.bearerAuthToken()?.let { token->
                LittleCall.apiService.getCustomerServiceList(token)
            }
            if (enqueue == null || context == null) _getCusServiceListing.value = false
            // The Context is needed again in onSucceed, which writes the goods cache through it.
            context?.let {
                enqueue?.enqueue(
                    LittleCall(object : HttpListener {

                        override fun onStart() {
                            super.onStart()
                        }

                        override fun onFailed(call: Call<*>, t: Throwable) {
                            _getCusServiceListing.value = false
                            super.onFailed(call, t)
                        }

                        override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                            _getCusServiceListing.value = false
                            // The body is turned into text with toString and parsed again as a
                            // list of MyServiceEntity.
                            val json: List<MyServiceEntity> = EntityUtils.getJsonToList(
                                response?.body().toString(), MyServiceEntity::class.java
                            ) as List<MyServiceEntity>
                            // Stored under the same key the constructor reads, so the next
                            // instance starts with this list.
                            SharedUtils.putString(context, "all_goods", GsonUtils.toJson(json))
                            // Only the first entry's id is kept, as a string under "subscribId";
                            // an empty list leaves any earlier stored value in place.
                            json.firstOrNull()?.let { SPUtils.getInstance().put("subscribId","${it.id}") }
                            myGoodsTypeLiveData.postValue(json)
                            // The callback receives the same list that was just posted, after the
                            // post is queued.
                            callBack?.invoke(json)
                        }

                    })
                )
            }
        }catch (e:Exception){
            // Catches only what is thrown while building or enqueueing the call; replies arrive
            // later on their own callbacks and are outside this catch.
            e.printStackTrace()
            _getCusServiceListing.value = false
        }
    }

    /**
     * This accessor and the others below return the MutableLiveData itself, so callers can observe
     * it and also post into it.
     */
    fun myGoodsLive(): MutableLiveData<List<MyServiceEntity>> {
        return myGoodsTypeLiveData
    }

    /**
     * Follows the same flag pattern as getCusServiceList: set first, cleared when the token or
     * Context is missing, on either reply, or on an exception.
     */
    fun setUserInfo(context: Context?) {
        try {
            _setUserInfoState.value = true
            val enqueue = PrefersUtil.bearerAuthToken()?.let {token->
                LittleCall.apiService.getUserInfo(token)
            }
            if (enqueue == null || context == null) _setUserInfoState.value = false
            context?.let {
                enqueue?.enqueue(LittleCall(object : HttpListener {
                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFailed(call: Call<*>, t: Throwable) {
                        _setUserInfoState.value = false
                    }

                    override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                        _setUserInfoState.value = false
                        // The raw body text is cached under "USER_INFO" before parsing, so the
                        // next constructor reads exactly this JSON.
                        SharedUtils.putString(context, "USER_INFO", response?.body().toString())
                        val userInfoEntity: UserInfoEntity? = EntityUtils.getJsonToBean(
                            response?.body().toString(),
                            UserInfoEntity::class.java
                        ) as UserInfoEntity?
                        userLiveData.postValue(userInfoEntity)
                    }
                }))
            }
        }catch (e:Exception){
            e.printStackTrace()
            _setUserInfoState.value = false
        }
    }

    private val _setUserInfoState = MutableStateFlow(false)
    val setUserInfoState = _setUserInfoState.asStateFlow()
    fun getUserInfo(): MutableLiveData<UserInfoEntity> {
        return userLiveData
    }



    private val _getPublicSettingState = MutableStateFlow(false)
    val getPublicSettingState = _getPublicSettingState.asStateFlow()
    /**
     * Needs neither a token nor a Context: the settings endpoint is called without auth and the
     * cache is written through the application context.
     */
    fun getPublicSetting() {
        try {
            _getPublicSettingState.value = true
            val enqueue = LittleCall.apiService.getPublicSetting()
            enqueue.enqueue(LittleCall(object : HttpListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    _getPublicSettingState.value = false
                    // Uses the key the constructor reads back, so a later instance replays these
                    // settings before its own request returns.
                    SharedUtils.putString(MyApplication.application, "clash_cache_public_setting", response?.body().toString())
                    val publicSettingEntity: PublicSettingEntity? = EntityUtils.getJsonToBean(
                        response?.body().toString(),
                        PublicSettingEntity::class.java
                    ) as PublicSettingEntity?
                    publicSettingLiveData.postValue(publicSettingEntity)
                }

                override fun onFailed(call: Call<*>, t: Throwable) {
                    _getPublicSettingState.value = false
                }
            }))
        }catch (e:Exception){
            e.printStackTrace()
            _getPublicSettingState.value = false
        }
    }

    fun publicSetting(): MutableLiveData<PublicSettingEntity> {
        return publicSettingLiveData
    }

    /**
     * Sends a Google Play purchase token to the server; unlike the fetches above it takes the
     * token from MyApplication rather than PrefersUtil and keeps no busy flag.
     */
    fun getGooglePayResult(context: Context?, purchaseTokenGooglePay: PurchaseTokenGooglePay) {
        val call = LittleCall.apiService.purchaseGooglePay(
            MyApplication.application.bearer_authToken, purchaseTokenGooglePay
        )
        // The call is built even when context is null, but it is enqueued only when a Context is
        // given.
        context?.let {
            call?.enqueue(LittleCall(object : HttpListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFailed(call: Call<*>, t: Throwable) {
                    Log.d("google----", t.toString())
                }

                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    Log.d("google-----*", "Response message: ${response?.message()}")

                    // An HTTP error status and an empty body are only logged; observers of
                    // googlePayResultInfoEntityMutableLiveData are not notified in either case.
                    if (response?.isSuccessful == true) {
                        if (response?.body() != null) {
                            Log.d("google-----", "Response body: ${response?.body()}")
                            val googlePayResultInfoEntity =
                                EntityUtils.getJsonToBean(
                                    response?.body()!!.toString(),
                                    GooglePayResultInfoEntity::class.java
                                ) as GooglePayResultInfoEntity?
                            // 没有订单数据表示服务端未确认支付，只提示服务端的消息
                            if (googlePayResultInfoEntity == null) {
                                // The body is read as a Gson JsonObject; a missing "msg" field
                                // gives an empty toast text.
                                val msg = (response?.body() as JsonObject).get("msg")?.asString ?: ""
                                // viewModelScope launches on the main dispatcher, so the toast
                                // runs there whatever thread delivered the reply.
                                viewModelScope.launch { ToastUtils.toast(msg) }
                            } else {
                                googlePayResultInfoEntityMutableLiveData.postValue(
                                    googlePayResultInfoEntity
                                )
                            }
                        } else {
                            Log.i("google----", "Response body is null")
                        }
                    } else {
                        Log.d("google----", "Request failed with status code: ${response?.code()}")
                    }
                }
            }))
        }
    }


    //获取支付方式列表
    var payTypeEntityLiveData2: MutableLiveData<List<PayTypeEntity>> = MutableLiveData()

    fun payTypLive2(): MutableLiveData<List<PayTypeEntity>> {
        if (payTypeEntityLiveData2 == null) {
            payTypeEntityLiveData2 = MutableLiveData()
        }
        return payTypeEntityLiveData2
    }

   /**
    * Sends the same request as getPayList with platform "Android"; the two differ only in which
    * LiveData receives the list, so observers of one are not notified by the other.
    */
   fun getPayList2(context: Context?) {
       val call = LittleCall.apiService.getEnabledPayList(MyApplication.application.bearer_authToken, "Android")

       context?.let {
           call.enqueue(LittleCall(object : HttpListener {
               override fun onStart() {
                   super.onStart()
               }

               // Failures are dropped here: the LiveData keeps its previous list and observers
               // hear nothing.
               override fun onFailed(call: Call<*>, t: Throwable) {

               }

               override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                   payTypeEntityLiveData2.postValue(EntityUtils.getJsonToList(response?.body().toString(),PayTypeEntity::class.java) as List<PayTypeEntity>)
               }

           }))
       }

   }

    //获取支付方式列表
    var payTypeEntityLiveData: MutableLiveData<List<PayTypeEntity>> = MutableLiveData()

    fun payTypLive(): MutableLiveData<List<PayTypeEntity>> {
        return payTypeEntityLiveData
    }


    /**
     * Failure handling matches getPayList2; only payTypeEntityLiveData receives the parsed list.
     */
    fun getPayList(context: Context?) {
        val call = LittleCall.apiService.getEnabledPayList(
            MyApplication.application.bearer_authToken,
            "Android"
        )

        context?.let {
            call.enqueue(LittleCall(object : HttpListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFailed(call: Call<*>, t: Throwable) {
                }

                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    payTypeEntityLiveData.postValue(
                        EntityUtils.getJsonToList(
                            response?.body().toString(),
                            PayTypeEntity::class.java
                        ) as List<PayTypeEntity>
                    )
                }
            }))
        }
    }


    //访问创建订单接口
    var createOrderLiveData: MutableLiveData<CreateOrderEntity> = MutableLiveData()

    /**
     * Second step of the order chain: sends the OrderInfoEntity from getOrderInfo and posts the
     * parsed CreateOrderEntity for payCreateOrder observers; a failure is only logged.
     */
    fun getCreateOrder(context: Context?, bean: OrderInfoEntity) {

        val call = LittleCall.apiService.preCreateOrder(
            MyApplication.application.bearer_authToken, bean
        )

        context?.let {
            call.enqueue(LittleCall(object : HttpListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onFailed(call: Call<*>, t: Throwable) {
                    Log.d("CusServiceViewModel--", t.toString())
                }

                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    createOrderLiveData.postValue(
                        EntityUtils.getJsonToBean(
                            response?.body().toString(),
                            CreateOrderEntity::class.java
                        ) as CreateOrderEntity?
                    )
                    Log.d("CuserviceViewModel", createOrderLiveData.toString())
                }
            }))

        }

    }

    fun payCreateOrder(): MutableLiveData<CreateOrderEntity> {
        return createOrderLiveData
    }


    //获取订单信息
    fun getOrderInfo(context: Context?, order_type: String, goods_id: Int) {
        // With order_type "vip" and goods_id 5 the map holds "order_type" to "vip" and "goods_id"
        // to 5, and goods_id keeps its Int type.
        val map = HashMap<String, Any>().apply {
            put("order_type", order_type)
            put("goods_id", goods_id)
        }
        // First step of the order chain; its result is read through payOrderInfo, and a failure
        // leaves any earlier order there unchanged.
        val call =
            LittleCall.apiService.getOrderInfo(MyApplication.application.bearer_authToken, map)

        context?.let {
            call.enqueue(LittleCall(object : HttpListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    orderInfoLiveData.postValue(EntityUtils.getJsonToBean(response?.body().toString(),OrderInfoEntity::class.java) as OrderInfoEntity?)
                }

                override fun onFailed(call: Call<*>, t: Throwable) {

                }
            }))
        }

    }

    fun payOrderInfo():MutableLiveData<OrderInfoEntity>{
        return orderInfoLiveData
    }

    //待支付的订单详细信息
    fun getWaitPay(context: Context?, bean: CreateOrderEntity) {
        // Third step: the CreateOrderEntity from getCreateOrder is sent whole as the request body,
        // and the reply is read through payWaitPay.
        val call = LittleCall.apiService.getOrderInfoWaitPay(MyApplication.application.bearer_authToken,bean)
        context?.let {
            call.enqueue(LittleCall(object :HttpListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    orderWaitPayLiveData.postValue(
                        EntityUtils.getJsonToBean(
                            response?.body().toString(),
                            OrderInfoWaitPay::class.java
                        ) as OrderInfoWaitPay?
                    )
                }

                override fun onFailed(call: Call<*>, t: Throwable) {

                }
            }))
        }
    }
    fun payWaitPay():MutableLiveData<OrderInfoWaitPay>{
        return orderWaitPayLiveData
    }

    fun getPurchase(context: Context?, bean: OrderInfoWaitPay) {

        // Last step: the OrderInfoWaitPay from getWaitPay is exchanged for a PurchaseBean, read
        // through payPurchase.
        val call = LittleCall.apiService.getPurchase(MyApplication.application.bearer_authToken, bean)

        context?.let {
            call.enqueue(LittleCall(object : HttpListener {
                override fun onStart() {
                    super.onStart()
                }

                override fun onSucceed(call: Call<*>?, response: Response<*>?) {
                    // Parsing and posting run in a coroutine on viewModelScope, so a reply that
                    // arrives after the view model is cleared is not delivered.
                    viewModelScope.launch {
                        val jsonToBean: PurchaseBean? = EntityUtils.getJsonToBean(
                            response?.body().toString(),
                            PurchaseBean::class.java
                        ) as PurchaseBean?
                        val url = jsonToBean?.payInfo?.adapayInfo?.payUrl
                        LogUtils.d("WWWWWW   purchaseBean:${url}")
                        purchaseBeanLiveData.postValue(jsonToBean)
                    }
                }

                override fun onFailed(call: Call<*>, t: Throwable) {

                }
            }))
        }
    }

    fun payPurchase(): MutableLiveData<PurchaseBean> {
        return purchaseBeanLiveData
    }

}
