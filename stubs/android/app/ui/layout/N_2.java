// Stand-in under the made-up name the decompiled code uses for androidx.recyclerview.widget.ListAdapter (g = getItem, h = submitList, d.f = the current
// list); hands on to it.
package app.ui.layout;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;

public abstract class N_2<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
    /** The list differ; its f is the current list. */
    public final Differ<T> d = new Differ<>();

    protected N_2(DiffUtil.ItemCallback<? super T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public void submitList(List<T> list) {
        super.submitList(list);
        d.f = getCurrentList();
    }

    /** getItem */
    public final T g(int position) {
        return getItem(position);
    }

    /** submitList */
    public final void h(List<T> list) {
        submitList(list);
    }

    /** Stand-in for the adapter's AsyncListDiffer (f = getCurrentList). */
    public static final class Differ<T> {
        public List<T> f = java.util.Collections.emptyList();
    }
}
