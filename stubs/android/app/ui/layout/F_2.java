// Stand-in under the made-up name the decompiled code uses for androidx.recyclerview.widget.ItemTouchHelper (i = attachToRecyclerView); hands on to it.
package app.ui.layout;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class F_2 extends ItemTouchHelper {
    public F_2(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    /** attachToRecyclerView */
    public final void i(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
