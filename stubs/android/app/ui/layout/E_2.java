// Stand-in under the made-up name the decompiled code uses for androidx.recyclerview.widget.ItemTouchHelper.Callback (g = onMove, h = onSwiped, a = clearView);
// hands on to it. The decompiled subclass has no getMovementFlags, so this one lets rows be dragged up and down.
package app.ui.layout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class E_2 extends ItemTouchHelper.SimpleCallback {
    public E_2() {
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return g(recyclerView, (u0_2) viewHolder, (u0_2) target);
    }

    /** onMove */
    public abstract boolean g(RecyclerView recyclerView, u0_2 viewHolder, u0_2 target);

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        h((u0_2) viewHolder);
    }

    /** onSwiped */
    public abstract void h(u0_2 viewHolder);

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        a(recyclerView, (u0_2) viewHolder);
    }

    /** clearView */
    public void a(RecyclerView recyclerView, u0_2 viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }
}
