/*
 * Handles a dialog click by removing the action at position from the view model's action list,
 * renumbering sortOrder to match the new indices, and saving the shortcut under the activity's
 * uid.
 */
package app.shortcut.ui

import android.content.DialogInterface
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.ui.shortcut.ShortcutActivity

class ShortcutActionDeleteListener(
    val activity: ShortcutActivity,
    val position: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int,
    ) {
        val vm: ShortcutViewModel = activity.viewModel
        val id: String = activity.uid
        // If the current value is not a List, the click does nothing.
        val list: MutableList<ShortcutActionEntity> =
            (vm.mutableActions.value as? List<ShortcutActionEntity>)?.toMutableList() ?: return
        // An out-of-range position leaves both the list and the saved shortcut unchanged.
        if (position in 0 until list.size) {
            list.removeAt(position)
            list.forEachIndexed { i: Int, a: ShortcutActionEntity ->
                list[i] = a.copy(sortOrder = i)
            }
            vm.mutableActions.value = list
            vm.saveShortcuts(id)
        }
    }
}
