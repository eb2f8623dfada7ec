/*
 * Room access for the URL-keyed response cache: an insert overwrites any row with the same url,
 * and a lookup returns null when no row matches.
 */
package com.selderix.acc.network

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 网络缓存DAO
 */
@Dao
interface NetworkCacheDao {
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCache(cache: NetworkCacheEntity)
    
    @Query("SELECT * FROM network_cache WHERE url = :url")
    suspend fun getCacheByUrl(url: String): NetworkCacheEntity?
    
}
