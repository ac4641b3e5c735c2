/*
 * One RecyclerView ListAdapter serves three kinds of rows, and the constructor used decides which:
 * folders (type 0), bookmarks (type 1) or notebooks (type 2). Both onCreateViewHolder and
 * onBindViewHolder switch on the same fixed type, so every holder bound is the kind that was
 * created. Taps reach the three Function1 handlers through listener objects that hold the holder's
 * adapter. Drag handles start drags through the ItemTouchHelper given to setDragHandler. Each type
 * also gets its own DiffCallback code.
 */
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

public final class BookmarkAdapter extends ListAdapter {
    /**
     * 0 folders, 1 bookmarks, anything else notebooks; the viewType argument is never used, so all
     * rows of one adapter share one layout.
     */
    public final int type;
    /**
     * Stays null until setDragHandler is called; TouchListener kinds 0 and 2 skip startDrag while
     * it is null.
     */
    public ItemTouchHelper dragHandler;

    /**
     * A row tap, edit button and delete button reach these three; ItemClickListener casts them to
     * ItemActionHandler, so for bookmarks they must be that type.
     */
    public final Function1 menuAction;
    public final Function1 editAction;
    public final Function1 deleteAction;

    public final void setDragHandler(ItemTouchHelper dragHandler) {
        this.dragHandler = dragHandler;
    }

    /**
     * Notebook list; type 2 falls into the default branch of both switches.
     */
    public BookmarkAdapter(MemoActivityHandler menuHandler, MemoActivityHandler editHandler, MemoActivityHandler deleteHandler) {
        super(new DiffCallback(6));
        this.type = 2;
        this.menuAction = menuHandler;
        this.editAction = editHandler;
        this.deleteAction = deleteHandler;
    }

    /**
     * Folder list, type 0.
     */
    public BookmarkAdapter(BookmarkActionHandler menuHandler, BookmarkActionHandler editHandler, BookmarkActionHandler deleteHandler) {
        super(new DiffCallback(3));
        this.type = 0;
        this.menuAction = menuHandler;
        this.editAction = editHandler;
        this.deleteAction = deleteHandler;
    }

    /**
     * Bookmark list, type 1.
     */
    public BookmarkAdapter(ItemActionHandler menuHandler, ItemActionHandler editHandler, ItemActionHandler deleteHandler) {
        super(new DiffCallback(4));
        this.type = 1;
        this.menuAction = menuHandler;
        this.editAction = editHandler;
        this.deleteAction = deleteHandler;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        switch (this.type) {
            case 0:
                FolderViewHolder folderHolder = (FolderViewHolder) baseViewHolder;
                Object item = getItem(position);
                // Fails fast if the list holds a null entry, before the cast below.
                Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
                BookmarkFolderData folder = (BookmarkFolderData) item;

                // The folder with id 0 gets no edit, delete or drag controls
                boolean isAllRow = folder.getId() == 0;
                folderHolder.titleText.setText(folder.getFolderName());

                View view = folderHolder.itemView;

                Resources resources = view.getContext().getResources();
                // The plural form is chosen by the count and the count is also the format
                // argument, so a folder with 1 and one with 5 bookmarks can use different wording.
                String quantityString = resources.getQuantityString(R.plurals.app_plurals_bookmarks, folder.getBookmarkCount(), Integer.valueOf(folder.getBookmarkCount()));
                // If the plural resource gives an empty string, the plain format string is used
                // instead.
                if (quantityString.length() == 0) {
                    quantityString = view.getContext().getString(R.string.app_text_bookmark_count_fmt, folder.getBookmarkCount());
                }

                folderHolder.detailText.setText(quantityString);

                // The folder with id 0 loses both buttons.
                folderHolder.actionButton.setVisibility(isAllRow ? View.GONE : View.VISIBLE);
                folderHolder.secondaryButton.setVisibility(isAllRow ? View.GONE : View.VISIBLE);
                // INVISIBLE, so the drag icon keeps its space and rows with and without
                // a handle stay aligned.
                folderHolder.iconView.setVisibility(isAllRow ? View.INVISIBLE : View.VISIBLE);

                // The whole row opens the folder through CardClickListener with action 1; the
                // buttons get isAllRow as well.
                view.setOnClickListener(new CardClickListener(folderHolder.adapter, folder, 1));
                folderHolder.actionButton.setOnClickListener(new FolderActionClickListener(isAllRow, folderHolder.adapter, folder, 0));
                folderHolder.secondaryButton.setOnClickListener(new FolderActionClickListener(isAllRow, folderHolder.adapter, folder, 1));
                folderHolder.iconView.setOnTouchListener(new DragStartTouchListener(isAllRow, folderHolder.adapter, folderHolder));
                return;
            case 1:
                BookmarkViewHolder bookmarkHolder = (BookmarkViewHolder) baseViewHolder;
                Object bookmarkItem = getItem(position);
                Intrinsics.checkNotNullExpressionValue(bookmarkItem, "getItem(...)");
                BookmarkItemData bookmark = (BookmarkItemData) bookmarkItem;

                // First letter of the title in upper case, or "#" for an empty title
                String title = bookmark.getTitle();
                // Only the first character is upper-cased, e.g. "docs" shows "D"; an empty title
                // shows "#" since charAt(0) would throw.
                String preview = title.length() == 0 ? "#" : String.valueOf(Character.toUpperCase(title.charAt(0)));
                bookmarkHolder.titleView.setText(preview);
                bookmarkHolder.subtitleView.setText(bookmark.getTitle());
                bookmarkHolder.detailView.setText(bookmark.getUrl());

                // Action codes 0, 1 and 2 make ItemClickListener call menuAction, editAction and
                // deleteAction with this bookmark.
                bookmarkHolder.itemView.setOnClickListener(new ItemClickListener(bookmarkHolder.adapter, bookmark, 0));

                bookmarkHolder.editButton.setOnClickListener(new ItemClickListener(bookmarkHolder.adapter, bookmark, 1));

                bookmarkHolder.deleteButton.setOnClickListener(new ItemClickListener(bookmarkHolder.adapter, bookmark, 2));

                // Kind 0 makes TouchListener start a drag of this holder through the adapter's
                // dragHandler.
                bookmarkHolder.iconView.setOnTouchListener(new TouchListener(bookmarkHolder.adapter, bookmarkHolder, 0));
                return;
            default:
                NotebookViewHolder notebookHolder = (NotebookViewHolder) baseViewHolder;
                Object notebookItem = getItem(position);
                Intrinsics.checkNotNullExpressionValue(notebookItem, "getItem(...)");
                NotebookData notebook = (NotebookData) notebookItem;

                notebookHolder.titleView.setText(notebook.getNotebookName());

                // Unlike the folder count, this goes through a plain format string with no plural
                // forms.
                notebookHolder.subtitleView.setText(notebookHolder.itemView.getContext().getString(R.string.app_text_notebook_note_count_fmt, notebook.getMemoCount()));

                notebookHolder.itemView.setOnClickListener(new NotebookClickListener(notebookHolder.adapter, notebook, 0));

                notebookHolder.editButton.setOnClickListener(new NotebookClickListener(notebookHolder.adapter, notebook, 1));

                notebookHolder.deleteButton.setOnClickListener(new NotebookClickListener(notebookHolder.adapter, notebook, 2));

                // Kind 2 is the notebook variant; it too uses this adapter's dragHandler.
                notebookHolder.dragHandle.setOnTouchListener(new TouchListener(notebookHolder.adapter, notebookHolder, 2));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");
                // attachToRoot is false so the RecyclerView adds the row itself while the layout
                // params still come from the parent.
                View folderRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_list_item_bookmark_folder, viewGroup, false);
                Intrinsics.checkNotNull(folderRow);
                // The holder keeps this adapter so listeners made in onBindViewHolder can reach
                // its handlers and drag helper.
                return new FolderViewHolder(this, folderRow);
            case 1:
                Intrinsics.checkNotNullParameter(viewGroup, "parent");

                View bookmarkRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_list_item_bookmark, viewGroup, false);
                Intrinsics.checkNotNull(bookmarkRow);
                return new BookmarkViewHolder(this, bookmarkRow);

            default:

                Intrinsics.checkNotNullParameter(viewGroup, "parent");

                View notebookRow = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.app_list_item_notebook, viewGroup, false);
                Intrinsics.checkNotNull(notebookRow);
                return new NotebookViewHolder(this, notebookRow);
        }
    }
}
