package app.model

/**
 * Request body naming the banner file by its integer file_id.
 */
data class UpdateAvatarBannerRequest(val file_id: Int)
