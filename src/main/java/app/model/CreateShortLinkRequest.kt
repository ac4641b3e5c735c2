package app.model

/**
 * Request body holding the single url field.
 */
data class CreateShortLinkRequest(val url: String)
