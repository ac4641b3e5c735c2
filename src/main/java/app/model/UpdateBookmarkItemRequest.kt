package app.model

/**
 * Both title and url are non-null and must be given.
 */
data class UpdateBookmarkItemRequest(val title: String, val url: String)
