package app.memo;

import android.view.View;

import app.bookmark.list.BookmarkAdapter;
import app.model.NotebookData;

/**
 * The buttons of a notebook row: 0 (the row) opens the notebook, 1 renames it and 2 deletes it, through the
 * adapter's menu, edit and delete actions (MemoActivityHandler 0, 1 and 2).
 */
public final class NotebookClickListener implements View.OnClickListener {
    public final BookmarkAdapter adapter;
    public final NotebookData notebook;
    public final int action;

    public NotebookClickListener(BookmarkAdapter adapter, NotebookData notebook, int action) {
        this.adapter = adapter;
        this.notebook = notebook;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // Any action other than 0 or 1 falls through to delete, not only 2, so an unexpected
        // number deletes the notebook.
        switch (action) {
            case 0:
                adapter.menuAction.invoke(notebook);
                return;
            case 1:
                adapter.editAction.invoke(notebook);
                return;
            default:
                adapter.deleteAction.invoke(notebook);
        }
    }
}
