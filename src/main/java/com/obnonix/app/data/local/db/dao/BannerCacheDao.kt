/*
 * Suspend reads and writes of cached banner rows, looked up and deleted per language or all at
 * once.
 */
package com.obnonix.app.data.local.db.dao

import com.obnonix.app.data.local.db.entity.BannerCacheEntity

/**
 * Call these suspend functions from a coroutine.
 */
interface BannerCacheDao {

    suspend fun getByLanguage(language: String): List<BannerCacheEntity>

    suspend fun insertAll(list: List<BannerCacheEntity>)

    suspend fun deleteByLanguage(language: String)

    suspend fun deleteAll()
}
