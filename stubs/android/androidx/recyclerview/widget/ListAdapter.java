// Stands in for androidx.recyclerview.widget.ListAdapter (recyclerview, Android only, not served here): an adapter
// over a submitted list. submitList matches the new items to the old ones with the DiffUtil.ItemCallback at once
// (on the calling thread, not in the background): a RecyclerView keeps the holders of items that stayed and
// rebinds only new items and items whose contents changed.
package androidx.recyclerview.widget;

import java.util.Collections;
import java.util.List;

public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final DiffUtil.ItemCallback<? super T> diffCallback;
    private List<T> list;
    private List<T> readOnlyList = Collections.emptyList();

    protected ListAdapter(DiffUtil.ItemCallback<? super T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    public void submitList(List<T> newList) {
        if (newList == list) {
            return;
        }
        List<T> old = readOnlyList;
        List<T> next = newList == null ? Collections.<T>emptyList() : newList;
        int[] oldPositions = new int[next.size()];
        boolean[] changed = new boolean[next.size()];
        boolean[] taken = new boolean[old.size()];
        for (int p = 0; p < next.size(); p++) {
            T item = next.get(p);
            oldPositions[p] = -1;
            changed[p] = true;
            // The same position is tried first, then the whole old list.
            for (int i = -1; i < old.size(); i++) {
                int o = i < 0 ? p : i;
                if (o >= old.size() || taken[o] || !sameItem(old.get(o), item)) {
                    continue;
                }
                taken[o] = true;
                oldPositions[p] = o;
                T before = old.get(o);
                changed[p] = before == null || item == null ? before != item : !diffCallback.areContentsTheSame(before, item);
                break;
            }
        }
        list = newList;
        readOnlyList = newList == null ? Collections.<T>emptyList() : Collections.unmodifiableList(newList);
        dispatchListUpdate(oldPositions, changed);
    }

    private boolean sameItem(T oldItem, T newItem) {
        if (oldItem == null || newItem == null) {
            return oldItem == newItem;
        }
        return diffCallback.areItemsTheSame(oldItem, newItem);
    }

    public List<T> getCurrentList() {
        return readOnlyList;
    }

    protected T getItem(int position) {
        return readOnlyList.get(position);
    }

    @Override
    public int getItemCount() {
        return readOnlyList.size();
    }
}
