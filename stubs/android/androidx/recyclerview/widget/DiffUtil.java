// Stands in for androidx.recyclerview.widget.DiffUtil (recyclerview, Android only, not served here): only the
// ItemCallback that a ListAdapter compares its old and new items with.
package androidx.recyclerview.widget;

public class DiffUtil {
    private DiffUtil() {
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);

        public abstract boolean areContentsTheSame(T oldItem, T newItem);
    }
}
