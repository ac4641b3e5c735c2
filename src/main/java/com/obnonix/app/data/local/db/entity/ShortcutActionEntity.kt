package com.obnonix.app.data.local.db.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * "全部开始"/"全部停止" 配置下的动作条目（多对一关联 ShortcutConfigEntity）。
 *
 * paramsJson 用 JSON 存该动作各自所需参数。
 * sortOrder 控制执行顺序。
 */
@Entity(
    tableName = "shortcut_actions",
    foreignKeys = [
        ForeignKey(
            entity = ShortcutConfigEntity::class,
            parentColumns = ["id"],
            childColumns = ["configId"],
            onDelete = ForeignKey.CASCADE,
        )
    ],
    indices = [
        Index(value = ["configId"]),
    ],
)
/**
 * Deleting the parent config removes its actions by cascade.
 */
data class ShortcutActionEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,

    val configId: Int,

    /** 动作类型 */
    val actionType: String,

    /** 该动作的参数 JSON */
    val paramsJson: String,

    /** 执行顺序。 */
    val sortOrder: Int,

    /** 此动作后等待的秒数。 */
    val delaySeconds: Int = 0,
)
