package diff;

import androidx.recyclerview.widget.DiffUtil;

/**
 * The list adapters' item comparison ({@link app.diff.DiffCallback}, same numbers) under the name the AI task
 * history adapter uses.
 */
public final class DiffCallback extends DiffUtil.ItemCallback<Object> {
    private final app.diff.DiffCallback callback;

    public DiffCallback(int which) {
        this.callback = new app.diff.DiffCallback(which);
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return callback.areItemsTheSame(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return callback.areContentsTheSame(oldItem, newItem);
    }
}
