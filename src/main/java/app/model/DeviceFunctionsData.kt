package app.model

import com.google.gson.annotations.SerializedName

/**
 * The functions chosen for a device: group A (social_share, udisk_share, udisk_receive) and group B
 * (shortcut, ai_task, bookmark, memo); null when none is chosen.
 */
data class DeviceFunctionsData(
    @SerializedName("group_a_func") val groupAFunc: String? = null,
    @SerializedName("group_b_func") val groupBFunc: String? = null,
)
