package app.model

/**
 * Title is required; content may be null.
 */
data class UpdateMemoItemRequest(val title: String, val content: String?)
