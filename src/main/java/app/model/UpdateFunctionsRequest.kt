package app.model

import com.google.gson.annotations.SerializedName

/**
 * Either group may be null, as in DeviceFunctionsData.
 */
data class UpdateFunctionsRequest(
    val uid: String,
    @SerializedName("group_a_func") val groupAFunc: String?,
    @SerializedName("group_b_func") val groupBFunc: String?,
)
