package app.model

import com.google.gson.annotations.SerializedName

/**
 * The device_info part of a login request.
 */
data class DeviceInfo(
    @SerializedName("app_version") val appVersion: String,
    val language: String,
)
