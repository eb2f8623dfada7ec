package com.selderix.acc.manager.network

import com.selderix.acc.manager.InformationBean
import com.selderix.acc.model.InformationParam
import com.selderix.acc.model.MemBerProfileBean
import com.selderix.acc.model.MyServiceEntity
import com.google.gson.JsonObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import retrofit2.Response

class NetRepository {

    companion object {
        /**
         * Holds no state; every call goes through RetrofitClient.apiService.
         */
        val INSTANCE = NetRepository()
    }

    suspend fun getTestConnectStatus(): Response<BaseResponse<JsonObject>> {
        return RetrofitClient.apiService.getTestConnect()

    }
    suspend fun getPublicSetting(): Response<BaseResponse<JsonObject>> {
        return RetrofitClient.apiService.getPublicSetting()

    }
    suspend fun getProfilesInfo(): Response<BaseResponse<List<String>>> {
        return RetrofitClient.apiService.getProfilesInfo()
    }

    suspend fun getNodeComments(): Response<BaseResponse<List<String>>> {
        return RetrofitClient.apiService.getNodeComments()
    }
    suspend fun getCusServiceList(authorization: String): Response<BaseResponse<List<MyServiceEntity>>> {
        return RetrofitClient.apiService.getCustomerServiceList(authorization)
    }
    suspend fun guestLogin(map:HashMap<String,String>): Response<BaseResponse<JsonObject>> {
        return RetrofitClient.apiService.guestLogin(map)
    }
    suspend fun getInformation(bearerAuthToken: String,param:InformationParam):Response<BaseResponse<InformationBean>>{
        return RetrofitClient.apiService.getInformationList(bearerAuthToken,param)
    }

    suspend fun getSubscribeNodeList(bearerAuthToken: String,id:String):Response<BaseResponse<List<MemBerProfileBean>>>{
        return RetrofitClient.apiService.getSubscribeNodeList(bearerAuthToken,id)
    }

    suspend fun getGoodsNodeList(bearerAuthToken: String,id:String): Response<BaseResponse<List<MemBerProfileBean>>> {
        return RetrofitClient.apiService.getGoodsNodeList(bearerAuthToken,id)
    }
    /**
     * Returns the raw body text, which depends on ScalarsConverterFactory being registered in
     * RetrofitClient.
     */
    suspend fun getYaml(url:String):Response<String>{
        return RetrofitClient.apiService.getYaml(url)
    }

    /**
     * Wraps one call in a cold flow that emits exactly one NetResult. Success needs HTTP 2xx, body
     * code 0 and non-null data.
     */
    suspend fun <T> getPCommonRepository(func : suspend () -> Response<BaseResponse<T>>): Flow<NetResult<T>> {
        return  flow {
            // func runs only when the flow is collected, and on Dispatchers.IO because of flowOn
            // below.
            val servicesResponse = func.invoke()
            if (servicesResponse.isSuccessful) {
                val servicesApiResponse = servicesResponse.body()
                val data = servicesApiResponse?.data
                // A null body, or code 0 with null data, still ends in Error, so endpoints with no
                // data never reach Success.
                if (servicesApiResponse?.code == 0 && data != null) {
                    emit(NetResult.Success(data))
                } else {
                    emit(NetResult.Error(servicesApiResponse?.msg ?: "获取数据失败"))
                }
            } else {
                // The body of a non-2xx response is not read; the message carries only the status
                // code.
                emit(NetResult.Error("网络请求失败：${servicesResponse.code()}"))
            }
        }.catch { e ->
            e.printStackTrace()
            // Exceptions from func, such as I/O failures or parse errors, become an Error rather
            // than ending the collector with a throw.
            emit(NetResult.Error("发生异常：${e.message ?: "未知错误"}", e))
        }.flowOn(Dispatchers.IO)
    }
}
