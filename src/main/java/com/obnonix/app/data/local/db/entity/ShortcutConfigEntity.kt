package com.obnonix.app.data.local.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 全部开始/全部停止配置（按 uid 归属，可有多份命名配置）。
 *
 * 配置本身不存动作内容；动作拆到 ShortcutActionEntity 多对一关联。
 */
@Entity(
    tableName = "shortcut_configs",
    foreignKeys = [
        ForeignKey(
            entity = DeviceEntity::class,
            parentColumns = ["uid"],
            childColumns = ["uid"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
    indices = [Index("uid")],
)
/**
 * The uid index serves per-device lookups; uid is not unique, so one uid may own several named
 * configs. Deleting the device removes its configs by cascade.
 */
data class ShortcutConfigEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    val uid: String,

    /** 配置名 */
    val configName: String,

    val updatedAt: Long,
)
