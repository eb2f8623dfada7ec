/*
 * Provides one shared Room database for the network response cache, built on first request and
 * reused by every later caller.
 */
package com.selderix.acc.network

import android.app.Application

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Room数据库
 */
@Database(entities = [NetworkCacheEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    
    abstract fun networkCacheDao(): NetworkCacheDao
    
    companion object {
        /**
         * Volatile makes an instance assigned under the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null
        
        /**
         * The outer null check skips locking once built; the inner one stops two threads that both
         * saw null from building two databases.
         */
        fun getDatabase(context: Application): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "app_database"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
