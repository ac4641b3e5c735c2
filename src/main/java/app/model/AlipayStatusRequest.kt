package app.model

/**
 * Request body with the device UID and a numeric status.
 */
data class AlipayStatusRequest(val uid: String, val status: Int)
