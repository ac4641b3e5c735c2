/*
 * Lets the user drag shortcut actions up or down in the activity's list; swiping is disabled. Each
 * move step reorders the adapter's list and resubmits it. Only when the drag ends does clearView
 * renumber sortOrder, publish the list to the view model and save it under the activity's uid, so
 * storage is written once per drag.
 */
package app.shortcut.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.ui.shortcut.ShortcutActivity

class ShortcutActionTouchCallback(
    val activity: ShortcutActivity,
) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    override fun onMove(
        rv: RecyclerView,
        from: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val adapter = activity.adapter
        val items: MutableList<ShortcutActionEntity> =
            adapter.currentList.toMutableList()
        // Removing and then inserting shifts the items in between by one, so moving 0 to 2 in
        // [A,B,C] gives [B,C,A].
        val entity: ShortcutActionEntity = items.removeAt(from.bindingAdapterPosition)
        items.add(target.bindingAdapterPosition, entity)
        adapter.submitList(items)
        return true
    }

    override fun onSwiped(
        vh: RecyclerView.ViewHolder,
        direction: Int,
    ) = Unit

    override fun clearView(
        rv: RecyclerView,
        vh: RecyclerView.ViewHolder,
    ) {
        super.clearView(rv, vh)
        val vm: ShortcutViewModel = activity.viewModel
        val id: String = activity.uid
        val currentList: MutableList<ShortcutActionEntity> =
            activity.adapter.currentList.toMutableList().mapIndexed { i: Int, a: ShortcutActionEntity ->
                a.copy(sortOrder = i)
            }.toMutableList()
        vm.mutableActions.value = currentList
        vm.saveShortcuts(id)
    }
}
