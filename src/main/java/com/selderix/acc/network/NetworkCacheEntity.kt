package com.selderix.acc.network

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 网络请求缓存实体
 */
@Entity(tableName = "network_cache")
data class NetworkCacheEntity(
    @PrimaryKey
    val url: String,
    val responseData: String,
    val timestamp: Long = System.currentTimeMillis()
)
