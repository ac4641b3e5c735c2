package app.diff;

import androidx.recyclerview.widget.DiffUtil;

import app.model.BookmarkFolderData;
import app.model.BookmarkItemData;
import app.model.NotebookData;
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;
import com.obnonix.app.data.remote.model.MemoItemData;

import app.shortcut.ui.ShortcutExecutionItemUiModel;

/**
 * Item comparison of the list adapters; the number picks the item class: 3 bookmark folders, 4 bookmarks,
 * 5 memos (MemoAdapter), 6 memo notebooks (the three lists of BookmarkAdapter), 1 AI tasks (the history),
 * 10 social page items (MemoAdapter), 7 action types (ActionTypeAdapter), 8 shortcut actions
 * (ShortcutActionAdapter), 9 execution rows (ActionAdapter). The same row is the same id (an action type is
 * the same object; an execution row has its action's id); its contents are the same when the data objects
 * are equal.
 */
public final class DiffCallback extends DiffUtil.ItemCallback<Object> {
    private final int which;

    public DiffCallback(int which) {
        this.which = which;
    }

    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (which) {
            case 1:
                // The number chosen at construction must match the list's item class, or these
                // casts throw ClassCastException.
                return ((app.model.AiTaskData) oldItem).getId() == ((app.model.AiTaskData) newItem).getId();
            case 3:
                return ((BookmarkFolderData) oldItem).getId() == ((BookmarkFolderData) newItem).getId();
            case 4:
                return ((BookmarkItemData) oldItem).getId() == ((BookmarkItemData) newItem).getId();
            case 5:
                return ((MemoItemData) oldItem).getId() == ((MemoItemData) newItem).getId();
            case 6:
                return ((NotebookData) oldItem).getId() == ((NotebookData) newItem).getId();
            case 7:
                // Action types have no id here. An equal but new object counts as one removal and
                // one insert.
                return oldItem == newItem;
            case 8:
                return ((ShortcutActionEntity) oldItem).getId() == ((ShortcutActionEntity) newItem).getId();
            case 9:
                // Compares the wrapped action's id, so a status change updates that row instead of
                // replacing it.
                return ((ShortcutExecutionItemUiModel) oldItem).action.getId() == ((ShortcutExecutionItemUiModel) newItem).action.getId();
            case 10:
                return ((app.model.SocialItemData) oldItem).getId() == ((app.model.SocialItemData) newItem).getId();
            default:
                // Case 2 and any number outside the list throw on the first comparison, not at
                // construction.
                throw new IllegalStateException("DiffCallback: unknown case " + which);
        }
    }

    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (which) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
                // Rests on each item class's equals; a class without its own equals compares by
                // identity here.
                return oldItem.equals(newItem);
            default:
                throw new IllegalStateException("DiffCallback: unknown case " + which);
        }
    }
}
