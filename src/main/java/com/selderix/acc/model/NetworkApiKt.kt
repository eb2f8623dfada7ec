/*
 * Exposes one lazily built ApiService, created through NetworkApi for SERVER_URL.
 */
@file:JvmName("NetworkApiKt")

package com.selderix.acc.model

val apiService: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED)
{
    NetworkApi.INSTANCE.getApi(ApiService::class.java, ApiService.SERVER_URL)
}
