/*
 * Retrofit suspend endpoints whose fixed paths are joined to the client's base URL. Each call
 * returns the raw Retrofit Response, so callers can check the HTTP status before reading the
 * BaseResponse body. Public endpoints take no header. Customer endpoints take the authorization
 * header value as an argument.
 */
package com.selderix.acc.manager.network

import com.selderix.acc.manager.InformationBean
import com.selderix.acc.model.InformationParam
import com.selderix.acc.model.MemBerProfileBean
import com.selderix.acc.model.MyServiceEntity
import com.google.gson.JsonObject

import java.util.HashMap

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface ApiService {
    @POST("/api/public/user/guestLogin")
    suspend fun guestLogin(@Body params: HashMap<String, String>): Response<BaseResponse<JsonObject>>

    /**
     * Uses the same path as getPublicSetting, so the two calls reach the same endpoint.
     */
    @GET("/api/public/server/getPublicSetting")
    suspend fun getTestConnect(): Response<BaseResponse<JsonObject>>


    @GET
    suspend fun getYaml(@Url url: String): Response<String>

    @GET("/api/public/server/getPublicSetting")
    suspend fun getPublicSetting(): Response<BaseResponse<JsonObject>>

    @GET("/api/public/sub/getNodeComments")
    suspend fun getNodeComments(): Response<BaseResponse<List<String>>>

    /**
     * Reads the node-names path.
     */
    @GET("/api/public/sub/getNodeNames")
    suspend fun getProfilesInfo(): Response<BaseResponse<List<String>>>

    @GET("/api/customer/customerService/getCustomerServiceList")
    suspend fun getCustomerServiceList(
        @Header("authorization") authorization: String
    ): Response<BaseResponse<List<MyServiceEntity>>>

    @POST("/api/customer/article/getArticleList")
    suspend fun getInformationList(
        @Header("authorization") authorization: String,
        @Body entity: InformationParam
    ): Response<BaseResponse<InformationBean>>

    /**
     * Takes the same id query and returns the same list type as getSubscribeNodeList; only the
     * path differs.
     */
    @GET("/api/customer/shop/getGoodsNodeList")
    suspend fun getGoodsNodeList(
        @Header("authorization") authorization: String,
        @Query("id") id: String,
    ): Response<BaseResponse<List<MemBerProfileBean>>>

    @GET("/api/customer/customerService/getSubscribeNodeList")
    suspend fun getSubscribeNodeList(
        @Header("authorization") authorization: String,
        @Query("id") id: String,
    ): Response<BaseResponse<List<MemBerProfileBean>>>
}
