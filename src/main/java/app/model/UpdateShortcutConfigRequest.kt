package app.model

/**
 * The actions go as a list, in the order given.
 */
data class UpdateShortcutConfigRequest(
    val uid: String,
    val config_name: String,
    val actions: List<ShortcutActionUploadData>,
)
