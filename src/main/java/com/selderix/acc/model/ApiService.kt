/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to one request and
 * returns an unexecuted Call, which the caller must execute or enqueue. Most replies are parsed as
 * a Gson JsonObject, while burialPoint and getYaml return raw String bodies. Each /api/customer
 * endpoint takes the authorization header as an argument, so the caller passes the token on every
 * call; /api/public endpoints send none. Paths starting with a slash resolve against the root of
 * the base URL's host, and @Url methods take a full address instead.
 */
package com.selderix.acc.model

import com.blankj.utilcode.util.SPUtils
import com.google.gson.JsonObject

import java.util.HashMap

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Retrofit builds the implementation of this interface at runtime from these annotations, so the
 * annotations alone define each request's HTTP method, path, headers and body.
 */
interface ApiService {

    companion object {
        /**
         * Read from SPUtils under the "HOST_DOMAIN" key when the companion object is first
         * initialized, with the built-in address used if nothing is saved. The value is read only
         * once, so later writes to that preference do not change it unless this var is reassigned.
         */
        var SERVER_URL: String = SPUtils.getInstance().getString("HOST_DOMAIN", "https://server.example")
    }


    // 注册接口
    @POST("/api/public/user/register")
    fun redRegister(@Body map: HashMap<String,String>):Call<JsonObject>

    //登录
    @POST("/api/public/user/login")
    fun userLogin(@Body map: HashMap<String,String>):Call<JsonObject>

    //获取邮箱验证码
    @POST("/api/public/code/getEmailCode")
    fun getEmailCode(@Body map: HashMap<String,String>):Call<JsonObject>

    //重置密码
    @POST("/api/public/user/resetUserPassword")
    fun resetPassword(@Body map: HashMap<String,String>):Call<JsonObject>

    //返回远程版本更新信息
    @GET("/version.json")
    fun getVersionInfo(): Call<JsonObject>

    /**
     * Like getVersionInfo, this fetches a static JSON file from the root of the base host without
     * an authorization header, and the whole document comes back as one JsonObject.
     */
    @GET("/zhuiext.json")
    fun getNavigationList():Call<JsonObject>

    //公共配置
    @GET("/api/public/server/getPublicSetting")
    fun getPublicSetting():Call<JsonObject>

    //游客登录
    @POST("/api/public/user/guestLogin")
    fun guestLogin(@Body map: HashMap<String,String>):Call<JsonObject>



    //Base64 Captcha
    @GET("/api/public/code/getBase64Captcha")
    fun getBase64Captcha():Call<JsonObject>

    //获取配置信息类型以及链接地址
    @GET("/api/customer/customerService/getSubscribeNodeList")
    fun getSubscribeNodeList(@Header("authorization")authorization: String,
                             @Query("id") id: String):Call<JsonObject>

    @HTTP(method = "DELETE", path = "/api/customer/device/deleteDevice", hasBody = true)
    fun deleteDevice(@Header("authorization") authorization: String,
                     @Body  entity: DeleteDevice):Call<JsonObject>

    //获取用户信息
    @GET("/api/customer/user/getUserInfo")
    fun getUserInfo(@Header("authorization")authorization: String):Call<JsonObject>

    //获取使用设备列表
    @GET("/api/customer/device/getUserDeviceList")
    fun getUserDeviceList(@Header("authorization")authorization: String):Call<JsonObject>

    //获取订阅内容
    @GET
    fun getSubsubscribe(@Url url: String): Call<JsonObject>

    //获取节点名称
    @GET("/api/public/sub/getNodeNames")
    fun getProfilesInfo():Call<JsonObject>

    //获取节点统计信息
    @GET("/api/public/sub/getNodeComments")
    fun getNodeComments():Call<JsonObject>

    /**
     * Requests the same path as getPublicSetting, also without an authorization header, so its
     * reply has the same shape; only the method name differs.
     */
    @GET("/api/public/server/getPublicSetting")
    fun getTestConnect():Call<JsonObject>

    //注销用户
    @POST("/api/public/user/deactivate")
    fun deactivate(@Body map: HashMap<String,String>):Call<JsonObject>


    //获取商品列表
    @GET("/api/customer/shop/getEnabledGoodsCouponsList")
    fun getEnabledGoodsList(@Header("authorization")authorization: String,
            @Query("goods_type") goods_type: String):Call<JsonObject>

    /**
     * Sends contentRange as a Content-Range header on a GET and turns each map entry into a
     * URL-encoded query parameter. For example, the map {"a":"1"} yields /api/v1?a=1, and an empty
     * map leaves just /api/v1.
     */
    @GET("/api/v1")
    fun getEmailCode11111(@Header("Content-Range") contentRange: String,@QueryMap map: HashMap<String,String>):Call<JsonObject>

    //加入表头
    @GET
    @Headers("user-agent: Android")
    fun burialPoint(@Url url: String):Call<String>


    //获取邀请列表
    @POST("/api/customer/finance/getInvitationUserList")
    fun getInvitationUserList(@Header("authorization") authorization: String, @Body  entity: GetInvitationUserList):Call<JsonObject>

    //时长奖励明细
    @POST("/api/customer/finance/getDurationBonusStatement")
    fun getDurationBonusStatement(@Header("authorization") authorization: String, @Body  entity: DurationBonusParsms):Call<JsonObject>
    //余额明细列表查询
    @POST("/api/customer/finance/getBalanceStatementList")
    fun getBalanceStatementList(@Header("authorization") authorization: String, @Body  entity: BalanceStatementListEntity):Call<JsonObject>

    //邀请总和查询
    @GET("/api/customer/finance/getCommissionSummary")
    fun getCommissionSummary(@Header("authorization") authorization: String):Call<JsonObject>

    //订单列表
    @POST("/api/customer/order/getOrderList")
    fun getOrderList(@Header("authorization") authorization: String,@Body orderParam: OrderParam):Call<JsonObject>

    //订单详情
    @POST("/api/customer/order/getOrderInfo")
    fun getOrderInfo(@Header("authorization") authorization: String,@Body map: HashMap<String,Any>):Call<JsonObject>

    //订单数据
    @POST("/api/customer/order/getOrderData")
    fun getOrderData(@Header("authorization") authorization: String,@Body map: HashMap<String,String>):Call<JsonObject>

    //预创建订单
    @POST("/api/customer/order/preCreateOrder")
    fun preCreateOrder(@Header("authorization") authorization: String,@Body dataBean: OrderInfoEntity):Call<JsonObject>

    //待支付订单信息
    @POST("/api/customer/order/getOrderInfoWaitPay")
    fun getOrderInfoWaitPay(@Header("authorization") authorization: String,@Body dataBean: CreateOrderEntity):Call<JsonObject>
    //获取支付列表
    @GET("/api/customer/pay/getEnabledPayList")
    fun getEnabledPayList(@Header("authorization") authorization: String,
                          @Query("os_type") os_type: String
    ):Call<JsonObject>


    //购买
    @POST("/api/customer/shop/purchase")
    fun getPurchase(@Header("authorization") authorization: String, @Body dataBean: OrderInfoWaitPay):Call<JsonObject>

    // 接口说明：将google pay支付成功后获取到的支付token发送到服务端
    @POST("/api/customer/shop/purchaseGooglePay")
    fun purchaseGooglePay(@Header("authorization") authorization: String, @Body dataBean: PurchaseTokenGooglePay):Call<JsonObject>

    //邀请人进行绑定
    @POST("/api/customer/user/bindReferrerUser")
    fun bindReferrerUser(@Header("authorization") authorization: String, @Body map: HashMap<String,String>):Call<JsonObject>

    //获取默认文章列表
    @GET("/api/public/article/getDefaultArticleList")
    fun getDefaultArticleList():Call<JsonObject>

    //获取消息列表
    @POST("/api/customer/article/getArticleList")
    fun getInformationList(@Header("authorization") authorization: String ,@Body entity: InformationParam):Call<JsonObject>


    //获取客户客服信息
    @GET("/api/customer/customerService/getCustomerServiceList")
    fun getCustomerServiceList(@Header("authorization") authorization: String):Call<JsonObject>

    //获取商品节点列表
    @GET("/api/customer/shop/getGoodsNodeList")
    fun getGoodsNodeList(@Header("authorization") authorization: String, @Query("id") id: String):Call<JsonObject>

    //获取订阅内容（原文）
    @GET
    fun getYaml(@Url url: String): Call<String>

    //签到抽奖
    @POST("/api/customer/checkin/draw")
    fun getCheckin(@Header("authorization") authorization: String):Call<JsonObject>

    //签到记录
    @POST("/api/customer/checkin/getCheckinList")
    fun getCheckList(@Header("authorization") authorization: String, @Body entity: CheckDevice):Call<JsonObject>

    //连接统计
    @POST("/api/customer/track/connection")
    fun connection(@Header("authorization") authorization: String, @Query("category") category: String,
                   @Query("event") event: String, @Query("user_id") userId: Int,
                   @Query("page_num") pageNum: Int, @Query("page_size") pageSize: Int):Call<JsonObject>

    //埋点
    @POST("/api/customer/track/event")
    fun getMaidian(@Header("authorization") authorization: String, @Body entity: TrackEvent):Call<JsonObject>

}
