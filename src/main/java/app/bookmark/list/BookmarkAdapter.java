package app.bookmark.list;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.coroutines.CardClickListener;
import app.diff.DiffCallback;
import app.memo.MemoActivityHandler;
import app.memo.NotebookClickListener;
import app.memo.NotebookViewHolder;
import app.model.BookmarkFolderData;
import app.model.BookmarkItemData;
import app.model.NotebookData;
import com.obnonix.app.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * One adapter class serves three lists, chosen by the constructor: type 0 binds
 * BookmarkFolderData, type 1 BookmarkItemData and any other value NotebookData. The type picks
 * both the view holder and the item cast, so the submitted list must hold the matching data class.
 */
public final class BookmarkAdapter extends ListAdapter {
    public final int type;
    /**
     * Set from outside once the list has an ItemTouchHelper; while it is null, touching a drag
     * handle starts nothing.
     */
    public ItemTouchHelper dragHandler;

    public final Function1 menuAction;
    public final Function1 editAction;
    public final Function1 deleteAction;

    public final void setDragHandler(ItemTouchHelper dragHandler) {
        this.dragHandler = dragHandler;
    }

    public BookmarkAdapter(MemoActivityHandler memoActivityHandler, MemoActivityHandler memoActivityHandler2, MemoActivityHandler memoActivityHandler3) {
        // Each constructor passes its own DiffCallback variant, which has to fit the item class
        // that type binds.
        super(new DiffCallback(6));
        this.type = 2;
        this.menuAction = memoActivityHandler;
        this.editAction = memoActivityHandler2;
        this.deleteAction = memoActivityHandler3;
    }

    public BookmarkAdapter(BookmarkActionHandler folderActionHandler, BookmarkActionHandler folderActionHandler2, BookmarkActionHandler folderActionHandler3) {
        super(new DiffCallback(3));
        this.type = 0;
        this.menuAction = folderActionHandler;
        this.editAction = folderActionHandler2;
        this.deleteAction = folderActionHandler3;
    }

    public BookmarkAdapter(ItemActionHandler itemActionHandler, ItemActionHandler itemActionHandler2, ItemActionHandler itemActionHandler3) {
        super(new DiffCallback(4));
        this.type = 1;
        this.menuAction = itemActionHandler;
        this.editAction = itemActionHandler2;
        this.deleteAction = itemActionHandler3;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        // Must branch the same way as onCreateViewHolder, or the holder casts below throw
        // ClassCastException.
        switch (this.type) {
            case 0:
                FolderViewHolder viewHolder = (FolderViewHolder) baseViewHolder;
                Object item = getItem(i);
                Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
                BookmarkFolderData folder = (BookmarkFolderData) item;

                // The folder with id 0 gets no edit, delete or drag controls
                boolean isAllRow = folder.getId() == 0;
                viewHolder.titleText.setText(folder.getFolderName());

                View view = viewHolder.itemView;

                Resources resources = view.getContext().getResources();
                // The count is given twice, once to pick the plural form and once as the format
                // argument, so "3 bookmarks" gets both the right form and the number.
                String quantityString = resources.getQuantityString(R.plurals.app_plurals_bookmarks, folder.getBookmarkCount(), Integer.valueOf(folder.getBookmarkCount()));
                // If the plural resource resolves to an empty string, the plain format string is
                // used so the row never shows a blank count.
                if (quantityString.length() == 0) {
                    quantityString = view.getContext().getString(R.string.app_text_bookmark_count_fmt, folder.getBookmarkCount());
                }

                viewHolder.detailText.setText(quantityString);

                // The folder with id 0 loses both buttons.
                viewHolder.actionButton.setVisibility(isAllRow ? View.GONE : View.VISIBLE);
                viewHolder.secondaryButton.setVisibility(isAllRow ? View.GONE : View.VISIBLE);
                // INVISIBLE, so the drag icon keeps its space and rows with and without
                // a handle stay aligned.
                viewHolder.iconView.setVisibility(isAllRow ? View.INVISIBLE : View.VISIBLE);

                view.setOnClickListener(new CardClickListener(viewHolder.adapter, folder, 1));
                // The flag is passed to the listeners as well, so they can tell when the row is
                // the folder with id 0.
                viewHolder.actionButton.setOnClickListener(new FolderActionClickListener(isAllRow, viewHolder.adapter, folder, 0));
                viewHolder.secondaryButton.setOnClickListener(new FolderActionClickListener(isAllRow, viewHolder.adapter, folder, 1));
                viewHolder.iconView.setOnTouchListener(new DragStartTouchListener(isAllRow, viewHolder.adapter, viewHolder));
                return;
            case 1:
                BookmarkViewHolder viewHolder2 = (BookmarkViewHolder) baseViewHolder;
                Object item2 = getItem(i);
                Intrinsics.checkNotNullExpressionValue(item2, "getItem(...)");
                BookmarkItemData bookmark = (BookmarkItemData) item2;

                // First letter of the title in upper case, or "#" for an empty title
                String title = bookmark.getTitle();
                // For example, the title "docs" shows "D".
                String preview = title.length() == 0 ? "#" : String.valueOf(Character.toUpperCase(title.charAt(0)));
                viewHolder2.titleView.setText(preview);
                viewHolder2.subtitleView.setText(bookmark.getTitle());
                viewHolder2.detailView.setText(bookmark.getUrl());

                // Listener action codes: 0 opens the menu, 1 edits and 2 deletes, matching
                // ItemClickListener's switch.
                viewHolder2.itemView.setOnClickListener(new ItemClickListener(viewHolder2.adapter, bookmark, 0));

                viewHolder2.editButton.setOnClickListener(new ItemClickListener(viewHolder2.adapter, bookmark, 1));

                viewHolder2.deleteButton.setOnClickListener(new ItemClickListener(viewHolder2.adapter, bookmark, 2));

                // Kind 0 starts a bookmark drag, and kind 2 below starts a notebook drag; both use
                // this adapter's dragHandler.
                viewHolder2.iconView.setOnTouchListener(new TouchListener(viewHolder2.adapter, viewHolder2, 0));
                return;
            default:
                NotebookViewHolder viewHolder3 = (NotebookViewHolder) baseViewHolder;
                Object item3 = getItem(i);
                Intrinsics.checkNotNullExpressionValue(item3, "getItem(...)");
                NotebookData notebook = (NotebookData) item3;

                viewHolder3.titleView.setText(notebook.getNotebookName());

                viewHolder3.subtitleView.setText(viewHolder3.itemView.getContext().getString(R.string.app_text_notebook_note_count_fmt, notebook.getMemoCount()));

                viewHolder3.itemView.setOnClickListener(new NotebookClickListener(viewHolder3.adapter, notebook, 0));

                viewHolder3.editButton.setOnClickListener(new NotebookClickListener(viewHolder3.adapter, notebook, 1));

                viewHolder3.deleteButton.setOnClickListener(new NotebookClickListener(viewHolder3.adapter, notebook, 2));

                viewHolder3.dragHandle.setOnTouchListener(new TouchListener(viewHolder3.adapter, viewHolder3, 2));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // attachToRoot is false because RecyclerView attaches the row itself; the parent
                // is still passed so the layout params apply.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_list_item_bookmark_folder, viewGroup, false);
                Intrinsics.checkNotNull(inflate);
                return new FolderViewHolder(this, inflate);
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");

                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_list_item_bookmark, viewGroup, false);
                Intrinsics.checkNotNull(inflate2);
                return new BookmarkViewHolder(this, inflate2);

            default:

                Intrinsics.checkNotNullParameter(viewGroup, "parent");

                View inflate3 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_list_item_notebook, viewGroup, false);
                Intrinsics.checkNotNull(inflate3);
                return new NotebookViewHolder(this, inflate3);
        }
    }
}
