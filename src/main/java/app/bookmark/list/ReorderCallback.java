/*
 * One ItemTouchHelper callback drives drag-to-reorder for six lists; the type code picks the host
 * screen, its adapter and its view model. While a row is dragged, onMove builds a new list with
 * the row at its new place and submits it to the adapter, so the screen follows each step. When
 * the gesture ends, clearView numbers the adapter's current list from 0 and launches a coroutine
 * in the view model's scope to save that order. Every branch casts the host to the activity class
 * that matches its type.
 */
package app.bookmark.list;

import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.InsetAwareActivity;
import app.memo.MemoActivityViewModel;
import app.memo.MemoItemListViewModel;
import app.memo.ReorderMemosTask;
import app.memo.ReorderNotebooksTask;
import app.model.BookmarkFolderData;
import app.model.BookmarkItemData;
import app.model.CloudFileData;
import app.model.NotebookData;
import app.model.ReorderItem;
import app.model.SocialItemData;
import app.social.share.ReorderSocialItemsCoroutine;
import app.social.share.ShareViewModel;
import udisk.ReorderUdiskFilesCoroutine;
import udisk.UdiskShareViewModel;

import com.obnonix.app.data.remote.model.MemoItemData;
import com.obnonix.app.ui.bookmark.BookmarkActivity;
import com.obnonix.app.ui.bookmark.BookmarkItemListActivity;
import com.obnonix.app.ui.memo.MemoActivity;
import com.obnonix.app.ui.memo.MemoItemListActivity;
import com.obnonix.app.ui.social.SocialShareActivity;
import com.obnonix.app.ui.udisk.UdiskShareActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Intrinsics;

/**
 * Type codes: 0 BookmarkActivity folders, 1 BookmarkItemListActivity items, 2 MemoActivity
 * notebooks, 3 MemoItemListActivity memos, 4 SocialShareActivity items, and any other value
 * UdiskShareActivity files.
 */
public final class ReorderCallback extends ItemTouchHelper.SimpleCallback {
    public final int type;
    /**
     * Stored as the shared base type and cast in each branch; if the host and type do not match,
     * the first drag callback throws ClassCastException.
     */
    public final InsetAwareActivity host;

    public ReorderCallback(InsetAwareActivity host, int type) {
        // Drag up and down (ItemTouchHelper.UP | DOWN), no swipe.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.type = type;
        this.host = host;
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder) {
        switch (this.type) {
            case 0:
                // Null arguments throw here, before any list is read or any save starts.
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                // The base class runs first so it can restore the dragged row's view before the
                // save is queued.
                super.clearView(recyclerView, baseViewHolder);
                BookmarkActivity bookmarkActivity = (BookmarkActivity) this.host;
                ListAdapter folderAdapter = bookmarkActivity.folderAdapter;
                if (folderAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
                    throw null;
                }
                // onMove has already replaced the adapter's list during the drag, so this read
                // holds the final order.
                List folders = folderAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(folders, "getCurrentList(...)");
                // collectionSizeOrDefault returns the list's own size for a collection; the 10
                // applies only to non-collections.
                ArrayList numberedFolderOrder = new ArrayList(CollectionsKt.collectionSizeOrDefault(folders, 10));
                int folderPosition = 0;
                for (Object folder : folders) {
                    int nextFolderPosition = folderPosition + 1;
                    // The counter goes negative only after wrapping past Integer.MAX_VALUE; at
                    // that point an index-overflow exception is thrown instead of a wrong
                    // position.
                    if (folderPosition < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Worked example: folders with ids 0, 5 and 9, in that order, become (0,0),
                    // (5,1) and (9,2).
                    numberedFolderOrder.add(new ReorderItem(((BookmarkFolderData) folder).getId(), folderPosition));
                    folderPosition = nextFolderPosition;
                }
                ArrayList folderOrder = new ArrayList();
                for (Object reorderItem : numberedFolderOrder) {
                    // Entries with id 0 are dropped, but the rest keep their full-list index. The
                    // example therefore sends (5,1) and (9,2), starting at 1 because the id-0
                    // folder is first.
                    if (((ReorderItem) reorderItem).getId() != 0) {
                        folderOrder.add(reorderItem);
                    }
                }
                ListViewModel listViewModel = bookmarkActivity.viewModel;
                if (listViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The save runs in the view model's scope and is cancelled with it. clearView
                // returns at once without waiting for the result.
                BuildersKt.launch(ViewModelKt.getViewModelScope(listViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderFoldersCoroutine(listViewModel, folderOrder, null));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                super.clearView(recyclerView, baseViewHolder);
                BookmarkItemListActivity bookmarkItemListActivity = (BookmarkItemListActivity) this.host;
                ListAdapter itemAdapter = bookmarkItemListActivity.itemAdapter;
                if (itemAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                    throw null;
                }
                List items = itemAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(items, "getCurrentList(...)");
                // Numbered the same way as folders, but with no id filter: every bookmark is sent
                // with its index, starting at 0.
                ArrayList itemOrder = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                int itemPosition = 0;
                for (Object item : items) {
                    int nextItemPosition = itemPosition + 1;
                    if (itemPosition < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    itemOrder.add(new ReorderItem(((BookmarkItemData) item).getId(), itemPosition));
                    itemPosition = nextItemPosition;
                }
                BookmarkListViewModel bookmarkListViewModel = bookmarkItemListActivity.viewModel;
                if (bookmarkListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The save for bookmarks, started in its view model's scope like the others.
                BuildersKt.launch(ViewModelKt.getViewModelScope(bookmarkListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderBookmarksTask(bookmarkListViewModel, itemOrder));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                super.clearView(recyclerView, baseViewHolder);
                MemoActivity memoActivity = (MemoActivity) this.host;
                ListAdapter notebookAdapter = memoActivity.notebookAdapter;
                if (notebookAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notebookAdapter");
                    throw null;
                }
                List notebooks = notebookAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(notebooks, "getCurrentList(...)");
                // Notebooks are numbered from 0 with no filter and saved through
                // ReorderNotebooksTask.
                ArrayList notebookOrder = new ArrayList(CollectionsKt.collectionSizeOrDefault(notebooks, 10));
                int notebookPosition = 0;
                for (Object notebook : notebooks) {
                    int nextNotebookPosition = notebookPosition + 1;
                    if (notebookPosition < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    notebookOrder.add(new ReorderItem(((NotebookData) notebook).getId(), notebookPosition));
                    notebookPosition = nextNotebookPosition;
                }
                MemoActivityViewModel memoListViewModel = memoActivity.viewModel;
                if (memoListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(memoListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderNotebooksTask(memoListViewModel, notebookOrder, null));
                return;
            case 3:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                super.clearView(recyclerView, baseViewHolder);
                MemoItemListActivity memoItemListActivity = (MemoItemListActivity) this.host;
                ListAdapter memoAdapter = memoItemListActivity.memoAdapter;
                if (memoAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("memoAdapter");
                    throw null;
                }
                List memos = memoAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(memos, "getCurrentList(...)");
                // Memos are numbered from 0 with no filter and saved through ReorderMemosTask.
                ArrayList memoOrder = new ArrayList(CollectionsKt.collectionSizeOrDefault(memos, 10));
                int memoPosition = 0;
                for (Object memo : memos) {
                    int nextMemoPosition = memoPosition + 1;
                    if (memoPosition < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    memoOrder.add(new ReorderItem(((MemoItemData) memo).getId(), memoPosition));
                    memoPosition = nextMemoPosition;
                }
                MemoItemListViewModel memoItemListViewModel = memoItemListActivity.viewModel;
                if (memoItemListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(memoItemListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderMemosTask(memoItemListViewModel, memoOrder, null));
                return;
            case 4:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                super.clearView(recyclerView, baseViewHolder);
                SocialShareActivity socialShareActivity = (SocialShareActivity) this.host;
                // This branch checks the view model before the adapter, the reverse of the other
                // branches, so a missing viewModel is reported first.
                ShareViewModel shareViewModel = socialShareActivity.viewModel;
                if (shareViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                ListAdapter socialItemAdapter = socialShareActivity.itemAdapter;
                if (socialItemAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                    throw null;
                }
                List socialItems = socialItemAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(socialItems, "getCurrentList(...)");
                // A mutable copy of the dragged order is pushed into the view model's mutableItems
                // before the save starts, so the view model's item list matches the screen.
                List list = CollectionsKt.toMutableList(socialItems);
                shareViewModel.mutableItems.setValue(list);
                ArrayList socialItemOrder = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                int size = list.size();
                int socialItemPosition = 0;
                int index = 0;
                // An indexed loop over that copy with the same numbering; for example, three items
                // become positions 0, 1 and 2.
                while (index < size) {
                    Object socialItem = list.get(index);
                    index++;
                    int nextSocialItemPosition = socialItemPosition + 1;
                    if (socialItemPosition < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    socialItemOrder.add(new ReorderItem(((SocialItemData) socialItem).getId(), socialItemPosition));
                    socialItemPosition = nextSocialItemPosition;
                }
                // The positions sent here match the list just stored in mutableItems, since both
                // come from the same copy.
                BuildersKt.launch(ViewModelKt.getViewModelScope(shareViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderSocialItemsCoroutine(shareViewModel, socialItemOrder, null));
                return;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                super.clearView(recyclerView, baseViewHolder);
                UdiskShareActivity udiskShareActivity = (UdiskShareActivity) this.host;
                ListAdapter udiskFileAdapter = udiskShareActivity.fileAdapter;
                if (udiskFileAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                    throw null;
                }
                List udiskFiles = udiskFileAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(udiskFiles, "getCurrentList(...)");
                // Cloud files are numbered from 0 with no filter and saved through
                // ReorderUdiskFilesCoroutine.
                ArrayList fileOrder = new ArrayList(CollectionsKt.collectionSizeOrDefault(udiskFiles, 10));
                int filePosition = 0;
                for (Object file : udiskFiles) {
                    int nextFilePosition = filePosition + 1;
                    if (filePosition < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    fileOrder.add(new ReorderItem(((CloudFileData) file).getId(), filePosition));
                    filePosition = nextFilePosition;
                }
                UdiskShareViewModel udiskShareViewModel = udiskShareActivity.viewModel;
                if (udiskShareViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(udiskShareViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderUdiskFilesCoroutine(udiskShareViewModel, fileOrder, null));
                return;
        }
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public boolean isLongPressDragEnabled() {
        switch (this.type) {
            case 4:
                return false;
            default:
                return super.isLongPressDragEnabled();
        }
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder, RecyclerView.ViewHolder targetViewHolder) {
        List list;
        int fromPosition;
        int toPosition;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                // Adapter positions of the dragged row and of the row it is over.
                fromPosition = baseViewHolder.getAdapterPosition();
                toPosition = targetViewHolder.getAdapterPosition();
                BookmarkActivity bookmarkActivity = (BookmarkActivity) this.host;
                ListAdapter folderAdapter = bookmarkActivity.folderAdapter;
                if (folderAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
                    throw null;
                }
                List folders = folderAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(folders, "getCurrentList(...)");
                // getOrNull turns an out-of-range position, such as the -1 RecyclerView reports
                // for a row without a position, into a refused move instead of an exception.
                BookmarkFolderData draggedFolder = (BookmarkFolderData) CollectionsKt.getOrNull(folders, fromPosition);
                if (draggedFolder == null) {
                    return false;
                }
                // Nothing is submitted between these reads of the adapter, so all three see the
                // same order.
                ListAdapter folderAdapterForTarget = bookmarkActivity.folderAdapter;
                if (folderAdapterForTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
                    throw null;
                }
                List foldersForTarget = folderAdapterForTarget.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(foldersForTarget, "getCurrentList(...)");
                BookmarkFolderData targetFolder = (BookmarkFolderData) CollectionsKt.getOrNull(foldersForTarget, toPosition);
                // A move onto or away from a folder with id 0 is refused. Together with the filter
                // in clearView, this keeps other folders from trading places with it.
                if (targetFolder != null && draggedFolder.getId() != 0 && targetFolder.getId() != 0) {
                    ListAdapter folderAdapterToSubmit = bookmarkActivity.folderAdapter;
                    if (folderAdapterToSubmit == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
                        throw null;
                    }
                    List foldersToReorder = folderAdapterToSubmit.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(foldersToReorder, "getCurrentList(...)");
                    list = CollectionsKt.toMutableList(foldersToReorder);
                    // Remove, then insert: [A, B, C] with from 0 and to 2 becomes [B, C], then [B,
                    // C, A].
                    list.add(toPosition, (BookmarkFolderData) list.remove(fromPosition));
                    // A new mutable copy is submitted instead of editing the adapter's list,
                    // because ListAdapter diffs the old list against the new one to animate the
                    // move.
                    folderAdapterToSubmit.submitList(list);
                    return true;
                }
                return false;
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                fromPosition = baseViewHolder.getAdapterPosition();
                toPosition = targetViewHolder.getAdapterPosition();
                ListAdapter itemAdapter = ((BookmarkItemListActivity) this.host).itemAdapter;
                if (itemAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                    throw null;
                }
                List items = itemAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(items, "getCurrentList(...)");
                list = CollectionsKt.toMutableList(items);
                // No id rule here: any bookmark may move to any position, with the same
                // remove-then-insert step.
                list.add(toPosition, (BookmarkItemData) list.remove(fromPosition));
                itemAdapter.submitList(list);
                return true;
            case 2:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                fromPosition = baseViewHolder.getAdapterPosition();
                toPosition = targetViewHolder.getAdapterPosition();
                ListAdapter notebookAdapter = ((MemoActivity) this.host).notebookAdapter;
                if (notebookAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notebookAdapter");
                    throw null;
                }
                List notebooks = notebookAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(notebooks, "getCurrentList(...)");
                list = CollectionsKt.toMutableList(notebooks);
                // Notebooks move exactly as bookmarks do, with no id rule.
                list.add(toPosition, (NotebookData) list.remove(fromPosition));
                notebookAdapter.submitList(list);
                return true;
            case 3:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                fromPosition = baseViewHolder.getAdapterPosition();
                toPosition = targetViewHolder.getAdapterPosition();
                ListAdapter memoAdapter = ((MemoItemListActivity) this.host).memoAdapter;
                if (memoAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("memoAdapter");
                    throw null;
                }
                List memos = memoAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(memos, "getCurrentList(...)");
                list = CollectionsKt.toMutableList(memos);
                // Memos move exactly as bookmarks do, with no id rule.
                list.add(toPosition, (MemoItemData) list.remove(fromPosition));
                memoAdapter.submitList(list);
                return true;
            case 4:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                fromPosition = baseViewHolder.getAdapterPosition();
                toPosition = targetViewHolder.getAdapterPosition();
                SocialShareActivity socialShareActivity = (SocialShareActivity) this.host;
                ListAdapter socialItemAdapter = socialShareActivity.itemAdapter;
                if (socialItemAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                    throw null;
                }
                List socialItems = socialItemAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(socialItems, "getCurrentList(...)");
                list = CollectionsKt.toMutableList(socialItems);
                // A swap exchanges only the two rows. [A, B, C] with 0 and 2 gives [C, B, A],
                // while remove-then-insert would give [B, C, A]; for neighbouring rows both give
                // the same result.
                Collections.swap(list, fromPosition, toPosition);
                ListAdapter socialItemAdapterToSubmit = socialShareActivity.itemAdapter;
                if (socialItemAdapterToSubmit == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                    throw null;
                }
                // A read-only copy is submitted; clearView later reads it back from the adapter as
                // the final order.
                socialItemAdapterToSubmit.submitList(CollectionsKt.toList(list));
                return true;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                fromPosition = baseViewHolder.getAdapterPosition();
                toPosition = targetViewHolder.getAdapterPosition();
                ListAdapter udiskFileAdapter = ((UdiskShareActivity) this.host).fileAdapter;
                if (udiskFileAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                    throw null;
                }
                List udiskFiles = udiskFileAdapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(udiskFiles, "getCurrentList(...)");
                list = CollectionsKt.toMutableList(udiskFiles);
                // Cloud files use the same remove-then-insert step as bookmarks.
                list.add(toPosition, (CloudFileData) list.remove(fromPosition));
                udiskFileAdapter.submitList(list);
                return true;
        }
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void onSwiped(RecyclerView.ViewHolder baseViewHolder, int direction) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                return;
            case 3:
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                return;
            case 4:
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                return;
            default:
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                return;
        }
    }
}
