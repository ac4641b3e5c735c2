package com.obnonix.app.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Banner 图片缓存（按语言区分）
 */
@Entity(tableName = "banner_cache")
data class BannerCacheEntity(
    @PrimaryKey(autoGenerate = true) val id: Int = 0,

    /** 语言标识 */
    val language: String,

    /** 服务器图片 URL */
    val imageUrl: String,

    /** 服务器图片文件名 */
    val imageFileName: String,

    /** 本地文件路径 */
    val localPath: String,

    /** 跳转 URL，点击 banner 时打开 */
    val linkUrl: String,

    /** 排序号 */
    val sortOrder: Int,
)
