package app.nfc2

import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.ui.shortcut.ShortcutActivity

/**
 * Takes the action saved in the editor sheet: a new one (position below 0) goes to the end of the list, an edited
 * one replaces the row at position; then the list is saved (Room, then the cloud).
 */
class ShortcutActionSaver(
    val position: Int,
    val activity: ShortcutActivity,
    val item: ShortcutActionEntity,
) : (ShortcutActionEntity) -> Unit {
    override fun invoke(edited: ShortcutActionEntity) {
        val vm = activity.viewModel
        // A value that is null or not a list starts an empty list. A copy is edited, not the held
        // list.
        @Suppress("UNCHECKED_CAST")
        val list = ((vm.mutableActions.value as? List<ShortcutActionEntity>) ?: emptyList()).toMutableList()
        // Any position outside the list appends, not only a negative one. sortOrder is the row's
        // index, so a new action after 3 rows gets 3.
        if (position in list.indices) {
            list[position] = edited.copy(sortOrder = position)
        } else {
            list.add(edited.copy(sortOrder = list.size))
        }
        vm.mutableActions.value = list
        vm.saveShortcuts(activity.uid)
    }
}
