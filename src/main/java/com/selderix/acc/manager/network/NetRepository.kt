/*
 * Wraps each ApiService endpoint in a suspend function that awaits the Retrofit call and returns
 * its Response; the object keeps no state of its own. Most endpoints go through awaitBase, which
 * re-reads the parsed JsonObject as a {code,msg,data} BaseResponse<T>. getYaml, getVersionInfo and
 * getNavigationList return the body untouched. getPCommonRepository turns any such call into a
 * cold Flow that emits one NetResult: Success only for a 2xx reply with code 0 and data present,
 * and Error for everything else, including thrown exceptions. All calls share
 * RetrofitClient.apiService, so the first call builds the HTTP client.
 */
package com.selderix.acc.manager.network

import com.selderix.acc.model.BindPhoneEntity
import com.selderix.acc.model.CheckDevice
import com.selderix.acc.model.CreateOrderEntity
import com.selderix.acc.model.DeleteDevice
import com.selderix.acc.model.DurationBonusParsms
import com.selderix.acc.model.GetInvitationUserList
import com.selderix.acc.model.GoodsTypeEntity
import com.selderix.acc.model.GooglePayResultInfoEntity
import com.selderix.acc.model.InformationBean
import com.selderix.acc.model.InformationParam
import com.selderix.acc.model.MemBerProfileBean
import com.selderix.acc.model.MyServiceEntity
import com.selderix.acc.model.OrderData
import com.selderix.acc.model.OrderInfoEntity
import com.selderix.acc.model.OrderInfoWaitPay
import com.selderix.acc.model.OrderListEntity
import com.selderix.acc.model.OrderParam
import com.selderix.acc.model.PayTypeEntity
import com.selderix.acc.model.PurchaseBean
import com.selderix.acc.model.PurchaseTokenGooglePay
import com.selderix.acc.model.TrackEvent
import com.selderix.acc.model.UserLoginEntity
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Call
import retrofit2.Response
import retrofit2.awaitResponse

object NetRepository {

        /**
         * Returns the object itself, so callers written as NetRepository.INSTANCE reach the same
         * singleton.
         */
        val INSTANCE get() = this

    /**
     * Runs the call and reads the {code,msg,data} body as BaseResponse<T>; a non-2xx response keeps
     * its error body.
     */
    private suspend inline fun <reified T> Call<JsonObject>.awaitBase(): Response<BaseResponse<T>> {
        // Suspends until the call completes. A transport failure or a cancellation is thrown here
        // rather than returned, so callers must catch it, as getPCommonRepository does.
        val response = awaitResponse()
        // For a non-2xx status the response is rebuilt around the same raw response, so code() and
        // isSuccessful() still match the server and body() is null.
        if (!response.isSuccessful) return Response.error(response.errorBody()!!, response.raw())
        // A "data": null is left out, so that a JsonObject data reads as null instead of failing.
        val json = response.body()?.apply { if (get("data")?.isJsonNull == true) remove("data") }
        // The anonymous TypeToken captures the reified T, e.g.
        // BaseResponse<List<MemBerProfileBean>>, so Gson builds the list elements as that class. A
        // null json, as from an empty body, gives a null body instead of throwing.
        val body: BaseResponse<T>? = Gson().fromJson(json, object : TypeToken<BaseResponse<T>>() {}.type)
        // Success is returned even when the body is null, so callers still have to null-check
        // body().
        return Response.success(body, response.raw())
    }

    suspend fun getTestConnectStatus(): Response<BaseResponse<JsonObject>> {
        return RetrofitClient.apiService.getTestConnect().awaitBase()

    }
    suspend fun getPublicSetting(): Response<BaseResponse<JsonObject>> {
        return RetrofitClient.apiService.getPublicSetting().awaitBase()

    }
    suspend fun getProfilesInfo(): Response<BaseResponse<List<String>>> {
        return RetrofitClient.apiService.getProfilesInfo().awaitBase()
    }

    suspend fun getNodeComments(): Response<BaseResponse<List<String>>> {
        return RetrofitClient.apiService.getNodeComments().awaitBase()
    }
    suspend fun getCusServiceList(authorization: String): Response<BaseResponse<List<MyServiceEntity>>> {
        return RetrofitClient.apiService.getCustomerServiceList(authorization).awaitBase()
    }
    suspend fun guestLogin(map:HashMap<String,String>): Response<BaseResponse<JsonObject>> {
        return RetrofitClient.apiService.guestLogin(map).awaitBase()
    }
    suspend fun getInformation(bearerAuthToken: String,param:InformationParam):Response<BaseResponse<InformationBean>>{
        return RetrofitClient.apiService.getInformationList(bearerAuthToken,param).awaitBase()
    }

    suspend fun getSubscribeNodeList(bearerAuthToken: String,id:String):Response<BaseResponse<List<MemBerProfileBean>>>{
        return RetrofitClient.apiService.getSubscribeNodeList(bearerAuthToken,id).awaitBase()
    }

    suspend fun getGoodsNodeList(bearerAuthToken: String,id:String): Response<BaseResponse<List<MemBerProfileBean>>> {
        return RetrofitClient.apiService.getGoodsNodeList(bearerAuthToken,id).awaitBase()
    }
    /**
     * Skips awaitBase: the body is handed back as the converter produced it, with no envelope to
     * unwrap and no data field to clear.
     */
    suspend fun getYaml(url:String):Response<String>{
        return RetrofitClient.apiService.getYaml(url).awaitResponse()
    }

    suspend fun register(map: HashMap<String, String>): Response<BaseResponse<JsonObject>> =
        RetrofitClient.apiService.redRegister(map).awaitBase()
    suspend fun userLogin(map: HashMap<String, String>): Response<BaseResponse<UserLoginEntity>> =
        RetrofitClient.apiService.userLogin(map).awaitBase()
    suspend fun getEmailCode(map: HashMap<String, String>): Response<BaseResponse<JsonObject>> =
        RetrofitClient.apiService.getEmailCode(map).awaitBase()
    suspend fun resetPassword(map: HashMap<String, String>): Response<BaseResponse<JsonObject>> =
        RetrofitClient.apiService.resetPassword(map).awaitBase()
    suspend fun deactivate(map: HashMap<String, String>): Response<BaseResponse<JsonObject>> =
        RetrofitClient.apiService.deactivate(map).awaitBase()
    suspend fun getUserInfo(authorization: String): Response<BaseResponse<JsonObject>> =
        RetrofitClient.apiService.getUserInfo(authorization).awaitBase()
    suspend fun getUserDeviceList(authorization: String): Response<BaseResponse<BindPhoneEntity>> =
        RetrofitClient.apiService.getUserDeviceList(authorization).awaitBase()
    suspend fun deleteDevice(authorization: String, entity: DeleteDevice): Response<BaseResponse<JsonObject>> =
        RetrofitClient.apiService.deleteDevice(authorization, entity).awaitBase()
    suspend fun getCheckin(authorization: String): Response<BaseResponse<JsonObject>> =
        RetrofitClient.apiService.getCheckin(authorization).awaitBase()
    suspend fun getCheckList(authorization: String, entity: CheckDevice): Response<BaseResponse<JsonObject>> =
        RetrofitClient.apiService.getCheckList(authorization, entity).awaitBase()
    suspend fun getInvitationUserList(authorization: String, entity: GetInvitationUserList): Response<BaseResponse<JsonObject>> =
        RetrofitClient.apiService.getInvitationUserList(authorization, entity).awaitBase()
    suspend fun getDurationBonusStatement(authorization: String, entity: DurationBonusParsms): Response<BaseResponse<JsonObject>> =
        RetrofitClient.apiService.getDurationBonusStatement(authorization, entity).awaitBase()
    suspend fun bindReferrerUser(authorization: String, map: HashMap<String, String>): Response<BaseResponse<JsonObject>> =
        RetrofitClient.apiService.bindReferrerUser(authorization, map).awaitBase()
    /**
     * All six values are passed through unchanged; no paging range is checked here.
     */
    suspend fun connection(authorization: String, category: String, event: String, userId: Int, pageNum: Int, pageSize: Int): Response<BaseResponse<JsonObject>> =
        RetrofitClient.apiService.connection(authorization, category, event, userId, pageNum, pageSize).awaitBase()
    suspend fun getMaidian(authorization: String, entity: TrackEvent): Response<BaseResponse<JsonObject>> =
        RetrofitClient.apiService.getMaidian(authorization, entity).awaitBase()
    suspend fun getGoodsList(authorization: String, goodsType: String): Response<BaseResponse<List<GoodsTypeEntity>>> =
        RetrofitClient.apiService.getEnabledGoodsList(authorization, goodsType).awaitBase()
    suspend fun getEnabledPayList(authorization: String, osType: String): Response<BaseResponse<List<PayTypeEntity>>> =
        RetrofitClient.apiService.getEnabledPayList(authorization, osType).awaitBase()
    /**
     * The parameter types form a chain: getOrderInfo yields the OrderInfoEntity that
     * preCreateOrder accepts, preCreateOrder yields the CreateOrderEntity that getOrderInfoWaitPay
     * accepts, and that yields the OrderInfoWaitPay that getPurchase accepts. This repository does
     * not enforce that order.
     */
    suspend fun getOrderInfo(authorization: String, map: HashMap<String, Any>): Response<BaseResponse<OrderInfoEntity>> =
        RetrofitClient.apiService.getOrderInfo(authorization, map).awaitBase()
    suspend fun preCreateOrder(authorization: String, entity: OrderInfoEntity): Response<BaseResponse<CreateOrderEntity>> =
        RetrofitClient.apiService.preCreateOrder(authorization, entity).awaitBase()
    suspend fun getOrderInfoWaitPay(authorization: String, entity: CreateOrderEntity): Response<BaseResponse<OrderInfoWaitPay>> =
        RetrofitClient.apiService.getOrderInfoWaitPay(authorization, entity).awaitBase()
    suspend fun getPurchase(authorization: String, entity: OrderInfoWaitPay): Response<BaseResponse<PurchaseBean>> =
        RetrofitClient.apiService.getPurchase(authorization, entity).awaitBase()
    suspend fun getOrderList(authorization: String, param: OrderParam): Response<BaseResponse<OrderListEntity>> =
        RetrofitClient.apiService.getOrderList(authorization, param).awaitBase()
    suspend fun getOrderData(authorization: String, map: HashMap<String, String>): Response<BaseResponse<OrderData>> =
        RetrofitClient.apiService.getOrderData(authorization, map).awaitBase()
    suspend fun purchaseGooglePay(authorization: String, entity: PurchaseTokenGooglePay): Response<BaseResponse<GooglePayResultInfoEntity>> =
        RetrofitClient.apiService.purchaseGooglePay(authorization, entity).awaitBase()
    /**
     * version.json and zhuiext.json are plain files with no {code,msg,data} envelope.
     */
    suspend fun getVersionInfo(): Response<JsonObject> = RetrofitClient.apiService.getVersionInfo().awaitResponse()
    suspend fun getNavigationList(): Response<JsonObject> = RetrofitClient.apiService.getNavigationList().awaitResponse()

    /**
     * Nothing runs until the Flow is collected, and each collection invokes func again and emits
     * one result. flowOn moves both the call and the decoding onto Dispatchers.IO, while the
     * collector keeps its own dispatcher.
     */
    suspend fun <T> getPCommonRepository(func : suspend () -> Response<BaseResponse<T>>): Flow<NetResult<T>> {
        return  flow {
            val servicesResponse = func.invoke()
            if (servicesResponse.isSuccessful) {
                val servicesApiResponse = servicesResponse.body()
                val data = servicesApiResponse?.data
                // Both checks must pass. A body {code:0, msg:"ok"} whose data was absent or null
                // (awaitBase removes a null data) still becomes an Error carrying "ok". Code 1
                // with data present is also an Error.
                if (servicesApiResponse?.code == 0 && data != null) {
                    emit(NetResult.Success(data))
                } else {
                    // The fixed message is used only when the body itself is null or has no msg.
                    emit(NetResult.Error(servicesApiResponse?.msg ?: "获取数据失败"))
                }
            } else {
                // Reached for non-2xx statuses, whose body awaitBase leaves null; the status is
                // appended, so a 503 ends the message with 503.
                emit(NetResult.Error("网络请求失败：${servicesResponse.code()}"))
            }
        }.catch { e ->
            e.printStackTrace()
            // Catches exceptions from func and from the lines above, such as an I/O failure or a
            // Gson parse error, and emits them as an Error with the cause attached. Exceptions
            // thrown by the collector are not caught here.
            emit(NetResult.Error("发生异常：${e.message ?: "未知错误"}", e))
        }.flowOn(Dispatchers.IO)
    }
}
