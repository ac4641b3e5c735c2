package app.ui.diff;

import androidx.recyclerview.widget.DiffUtil;

import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;

import app.shortcut.ui.ShortcutExecutionItemUiModel;

/**
 * Item comparison of the shortcut list adapters; the number picks the item class: 7 action types (ActionTypeAdapter),
 * 8 shortcut actions (ShortcutActionAdapter), 9 execution rows (ActionAdapter). Kinds 8 and 9 are the same row when
 * the action id is the same, and have the same contents when they are equal.
 */
public final class DiffCallback extends DiffUtil.ItemCallback<Object> {
    private final int which;

    public DiffCallback(int which) {
        this.which = which;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (which) {
            case 7:
                return oldItem == newItem;
            case 8:
                return ((ShortcutActionEntity) oldItem).getId() == ((ShortcutActionEntity) newItem).getId();
            case 9:
                return ((ShortcutExecutionItemUiModel) oldItem).action.getId() == ((ShortcutExecutionItemUiModel) newItem).action.getId();
            default:
                throw new IllegalStateException("DiffCallback case " + which + " is not written");
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (which) {
            case 7:
            case 8:
            case 9:
                return oldItem.equals(newItem);
            default:
                throw new IllegalStateException("DiffCallback case " + which + " is not written");
        }
    }
}
