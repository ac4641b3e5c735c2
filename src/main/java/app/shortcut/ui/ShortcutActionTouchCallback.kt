package app.shortcut.ui

import androidx.recyclerview.widget.RecyclerView
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.ui.shortcut.ShortcutActivity
import app.ui.layout.u0_2

class ShortcutActionTouchCallback(
    val activity: ShortcutActivity,
) : app.ui.layout.E_2() {
    override fun g(
        rv: RecyclerView,
        from: u0_2,
        target: u0_2,
    ): Boolean {
        val adapter = activity.adapter
        val items: MutableList<ShortcutActionEntity> =
            adapter.d.f.toMutableList()
        // The moved entry is removed first and then inserted at the target index, which shifts the
        // items in between by one.
        val entity: ShortcutActionEntity = items.removeAt(from.c())
        items.add(target.c(), entity)
        adapter.h(items)
        return true
    }

    override fun h(
        vh: u0_2,
    ) = Unit

    /**
     * Positions are written back only when the drag ends, so a drag over several rows saves once
     * rather than at each step.
     */
    override fun a(
        rv: RecyclerView,
        vh: u0_2,
    ) {
        super.a(rv, vh)
        val vm: ShortcutViewModel = activity.viewModel
        val id: String = activity.uid
        val currentList: MutableList<ShortcutActionEntity> =
            activity.adapter.d.f.toMutableList().mapIndexed { i: Int, a: ShortcutActionEntity ->
                a.copy(sortOrder = i)
            }.toMutableList()
        vm.mutableActions.value = currentList
        vm.saveShortcuts(id)
    }
}
