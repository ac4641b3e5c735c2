package com.obnonix.app.data.local.db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 设备秘钥实体
 *
 * uid 为主键（唯一字符串）
 */
@Entity(tableName = "devices")
data class DeviceEntity(
    @PrimaryKey
    val uid: String,
    val sakType: String,
    val accessToken: String,
    val tokenExpiresAt: Long,
    val userId: Int,
    val skuName: String,
    val groupAFunc: String? = null,
    val groupBFunc: String? = null,
    val shareUrl: String,
    /** 分享短码 */
    val shareUrlCode: String = "",
    val lastLoginAt: Long,
    /** 是否禁用支付宝红包类型的任务 */
    val alipayRedPacketDelete: Int = 0,
    /** 是否禁用外部 URL 类型的任务 */
    val externalUrlDelete: Int = 0,
)
