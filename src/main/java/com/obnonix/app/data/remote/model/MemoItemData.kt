package com.obnonix.app.data.remote.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One memo of a notebook; passed to the editor as a Serializable extra.
 */
data class MemoItemData(
    val id: Int,
    val notebook_id: Int? = null,
    val title: String,
    val content: String? = null,
    val sort_order: Int = 0,
    @SerializedName("created_at") @get:JvmName("getCreated_at") val createdAt: String? = null,
    @SerializedName("updated_at") @get:JvmName("getUpdated_at") val updatedAt: String? = null,
) : Serializable
