package app.model

/**
 * Request body carrying only the new display_name.
 */
data class UpdateProfileRequest(val display_name: String)
