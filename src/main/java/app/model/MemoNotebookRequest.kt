package app.model

/**
 * The snake_case property name is itself the key, with no SerializedName.
 */
data class MemoNotebookRequest(val notebook_name: String)
