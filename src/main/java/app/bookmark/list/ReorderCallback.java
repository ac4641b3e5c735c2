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
 * One drag-and-drop callback shared by six list screens; type picks the screen (0 bookmark
 * folders, 1 bookmark items, 2 notebooks, 3 memos, 4 social share items, any other value udisk
 * files), and host must be an instance of that screen's activity or every cast below throws
 * ClassCastException.
 */
public final class ReorderCallback extends ItemTouchHelper.SimpleCallback {
    public final int type;
    public final InsetAwareActivity host;

    /**
     * The int is not checked; a value outside 0 to 4 silently selects the udisk branch in every
     * method.
     */
    public ReorderCallback(InsetAwareActivity host, int type) {
        // Drag up and down (ItemTouchHelper.UP | DOWN), no swipe.
        super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        this.type = type;
        this.host = host;
    }

    /**
     * Runs once the drag ends, so the new order is read from the adapter's current list and sent
     * in one batch instead of on every single move.
     */
    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder) {
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                super.clearView(recyclerView, baseViewHolder);
                BookmarkActivity bookmarkActivity = (BookmarkActivity) this.host;
                ListAdapter adapter = bookmarkActivity.folderAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
                    throw null;
                }
                // Positions are taken from the list as shown now, which onMove has already
                // rearranged; reading it before super.clearView would not change this, but reading
                // another list would send a stale order.
                List currentList = adapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                // The capacity only presizes the list; one ReorderItem is added per element, so an
                // empty list sends an empty batch.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentList, 10));
                int i2 = 0;
                for (Object obj : currentList) {
                    // The index is the zero-based list position; for folders [a, b, c] the batch
                    // is (a,0), (b,1), (c,2).
                    int i3 = i2 + 1;
                    // Guards against the counter wrapping past Integer.MAX_VALUE; a list that long
                    // is not reachable in practice.
                    if (i2 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    arrayList.add(new ReorderItem(((BookmarkFolderData) obj).getId(), i2));
                    i2 = i3;
                }
                // Entries with id 0 are dropped after numbering, so the remaining positions keep
                // gaps; with [0, x, y] only (x,1) and (y,2) are sent.
                ArrayList arrayList2 = new ArrayList();
                for (Object obj2 : arrayList) {
                    if (((ReorderItem) obj2).getId() != 0) {
                        arrayList2.add(obj2);
                    }
                }
                ListViewModel listViewModel = bookmarkActivity.viewModel;
                if (listViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The work is launched in the view model's scope, so it is cancelled if that view
                // model is cleared before it finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(listViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderFoldersCoroutine(listViewModel, arrayList2, null));
                return;
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                super.clearView(recyclerView, baseViewHolder);
                BookmarkItemListActivity bookmarkItemListActivity = (BookmarkItemListActivity) this.host;
                ListAdapter adapter2 = bookmarkItemListActivity.itemAdapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                    throw null;
                }
                List currentList2 = adapter2.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList2, "getCurrentList(...)");
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentList2, 10));
                int i4 = 0;
                for (Object obj3 : currentList2) {
                    int i5 = i4 + 1;
                    if (i4 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    // Unlike folders, bookmark items are all sent, including any with id 0.
                    arrayList3.add(new ReorderItem(((BookmarkItemData) obj3).getId(), i4));
                    i4 = i5;
                }
                BookmarkListViewModel bookmarkListViewModel = bookmarkItemListActivity.viewModel;
                if (bookmarkListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(bookmarkListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderBookmarksTask(bookmarkListViewModel, arrayList3));
                return;
            case 2:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                super.clearView(recyclerView, baseViewHolder);
                MemoActivity memoActivity = (MemoActivity) this.host;
                ListAdapter adapter3 = memoActivity.notebookAdapter;
                if (adapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notebookAdapter");
                    throw null;
                }
                List currentList3 = adapter3.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList3, "getCurrentList(...)");
                ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentList3, 10));
                int i6 = 0;
                for (Object obj4 : currentList3) {
                    int i7 = i6 + 1;
                    if (i6 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    arrayList4.add(new ReorderItem(((NotebookData) obj4).getId(), i6));
                    i6 = i7;
                }
                MemoActivityViewModel memoListViewModel = memoActivity.viewModel;
                if (memoListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(memoListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderNotebooksTask(memoListViewModel, arrayList4, null));
                return;
            case 3:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                super.clearView(recyclerView, baseViewHolder);
                MemoItemListActivity memoItemListActivity = (MemoItemListActivity) this.host;
                ListAdapter adapter4 = memoItemListActivity.memoAdapter;
                if (adapter4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("memoAdapter");
                    throw null;
                }
                List currentList4 = adapter4.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList4, "getCurrentList(...)");
                ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentList4, 10));
                int i8 = 0;
                for (Object obj5 : currentList4) {
                    int i9 = i8 + 1;
                    if (i8 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    arrayList5.add(new ReorderItem(((MemoItemData) obj5).getId(), i8));
                    i8 = i9;
                }
                MemoItemListViewModel memoItemListViewModel = memoItemListActivity.viewModel;
                if (memoItemListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(memoItemListViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderMemosTask(memoItemListViewModel, arrayList5, null));
                return;
            case 4:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                super.clearView(recyclerView, baseViewHolder);
                SocialShareActivity socialShareActivity = (SocialShareActivity) this.host;
                ShareViewModel shareViewModel = socialShareActivity.viewModel;
                if (shareViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                ListAdapter adapter5 = socialShareActivity.itemAdapter;
                if (adapter5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                    throw null;
                }
                // Here the view model is resolved before the adapter, so an uninitialised
                // viewModel is reported first.
                List currentList5 = adapter5.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList5, "getCurrentList(...)");
                // A mutable copy is taken so the value handed to the view model is not the
                // adapter's own list.
                List list = CollectionsKt.toMutableList(currentList5);
                // The reordered list is published to the view model before the reorder request is
                // launched, so observers see the new order first.
                shareViewModel.mutableItems.setValue(list);
                // Same position numbering as the other screens, walked by index over the copy.
                ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                int size = list.size();
                int i10 = 0;
                int index = 0;
                while (index < size) {
                    Object obj6 = list.get(index);
                    index++;
                    int i11 = i10 + 1;
                    if (i10 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    arrayList6.add(new ReorderItem(((SocialItemData) obj6).getId(), i10));
                    i10 = i11;
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(shareViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderSocialItemsCoroutine(shareViewModel, arrayList6, null));
                return;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                super.clearView(recyclerView, baseViewHolder);
                UdiskShareActivity udiskShareActivity = (UdiskShareActivity) this.host;
                ListAdapter adapter6 = udiskShareActivity.fileAdapter;
                if (adapter6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                    throw null;
                }
                List currentList6 = adapter6.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList6, "getCurrentList(...)");
                ArrayList arrayList7 = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentList6, 10));
                int i12 = 0;
                for (Object obj7 : currentList6) {
                    int i13 = i12 + 1;
                    if (i12 < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    arrayList7.add(new ReorderItem(((CloudFileData) obj7).getId(), i12));
                    i12 = i13;
                }
                UdiskShareViewModel udiskShareViewModel = udiskShareActivity.viewModel;
                if (udiskShareViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                BuildersKt.launch(ViewModelKt.getViewModelScope(udiskShareViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReorderUdiskFilesCoroutine(udiskShareViewModel, arrayList7, null));
                return;
        }
    }

    /**
     * Social share items (type 4) never start a drag on long press; every other type keeps the
     * base behaviour.
     */
    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public boolean isLongPressDragEnabled() {
        switch (this.type) {
            case 4:
                return false;
            default:
                return super.isLongPressDragEnabled();
        }
    }

    /**
     * Called for each step of a drag; it moves one element and resubmits, so the list on screen
     * stays in step with the dragged row.
     */
    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder baseViewHolder, RecyclerView.ViewHolder baseViewHolder2) {
        List list;
        int itemAdapterPosition;
        int itemAdapterPosition2;
        switch (this.type) {
            case 0:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                // Both positions come from the adapter and may be stale or out of range while a
                // diff is pending; only the folder branch checks them.
                itemAdapterPosition = baseViewHolder.getAdapterPosition();
                itemAdapterPosition2 = baseViewHolder2.getAdapterPosition();
                BookmarkActivity bookmarkActivity = (BookmarkActivity) this.host;
                ListAdapter adapter = bookmarkActivity.folderAdapter;
                if (adapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
                    throw null;
                }
                List currentList = adapter.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList, "getCurrentList(...)");
                // getOrNull turns an out-of-range position into a refused move instead of an
                // exception.
                BookmarkFolderData bookmarkFolderData = (BookmarkFolderData) CollectionsKt.getOrNull(currentList, itemAdapterPosition);
                if (bookmarkFolderData == null) {
                    return false;
                }
                ListAdapter adapter2 = bookmarkActivity.folderAdapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
                    throw null;
                }
                List currentList2 = adapter2.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList2, "getCurrentList(...)");
                BookmarkFolderData bookmarkFolderData2 = (BookmarkFolderData) CollectionsKt.getOrNull(currentList2, itemAdapterPosition2);
                // Neither the dragged folder nor the target may have id 0, so an id-0 folder stays
                // where it is and nothing can be moved past it.
                if (bookmarkFolderData2 != null && bookmarkFolderData.getId() != 0 && bookmarkFolderData2.getId() != 0) {
                    ListAdapter adapter3 = bookmarkActivity.folderAdapter;
                    if (adapter3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("folderAdapter");
                        throw null;
                    }
                    List currentList3 = adapter3.getCurrentList();
                    Intrinsics.checkNotNullExpressionValue(currentList3, "getCurrentList(...)");
                    // A fresh copy is submitted because the differ compares against its own list;
                    // changing currentList in place would leave no difference to dispatch.
                    list = CollectionsKt.toMutableList(currentList3);
                    // Remove then insert at the target index shifts the rows in between; moving 0
                    // to 2 in [a, b, c] gives [b, c, a].
                    list.add(itemAdapterPosition2, (BookmarkFolderData) list.remove(itemAdapterPosition));
                    adapter3.submitList(list);
                    return true;
                }
                return false;
            case 1:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                itemAdapterPosition = baseViewHolder.getAdapterPosition();
                itemAdapterPosition2 = baseViewHolder2.getAdapterPosition();
                ListAdapter adapter5 = ((BookmarkItemListActivity) this.host).itemAdapter;
                if (adapter5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                    throw null;
                }
                List currentList4 = adapter5.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList4, "getCurrentList(...)");
                list = CollectionsKt.toMutableList(currentList4);
                // No bounds check here; an invalid position throws IndexOutOfBoundsException from
                // remove or add.
                list.add(itemAdapterPosition2, (BookmarkItemData) list.remove(itemAdapterPosition));
                adapter5.submitList(list);
                return true;
            case 2:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                itemAdapterPosition = baseViewHolder.getAdapterPosition();
                itemAdapterPosition2 = baseViewHolder2.getAdapterPosition();
                ListAdapter adapter6 = ((MemoActivity) this.host).notebookAdapter;
                if (adapter6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("notebookAdapter");
                    throw null;
                }
                List currentList5 = adapter6.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList5, "getCurrentList(...)");
                list = CollectionsKt.toMutableList(currentList5);
                list.add(itemAdapterPosition2, (NotebookData) list.remove(itemAdapterPosition));
                adapter6.submitList(list);
                return true;
            case 3:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                itemAdapterPosition = baseViewHolder.getAdapterPosition();
                itemAdapterPosition2 = baseViewHolder2.getAdapterPosition();
                ListAdapter adapter7 = ((MemoItemListActivity) this.host).memoAdapter;
                if (adapter7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("memoAdapter");
                    throw null;
                }
                List currentList6 = adapter7.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList6, "getCurrentList(...)");
                list = CollectionsKt.toMutableList(currentList6);
                list.add(itemAdapterPosition2, (MemoItemData) list.remove(itemAdapterPosition));
                adapter7.submitList(list);
                return true;
            case 4:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                itemAdapterPosition = baseViewHolder.getAdapterPosition();
                itemAdapterPosition2 = baseViewHolder2.getAdapterPosition();
                SocialShareActivity socialShareActivity = (SocialShareActivity) this.host;
                ListAdapter adapter8 = socialShareActivity.itemAdapter;
                if (adapter8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                    throw null;
                }
                List currentList7 = adapter8.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList7, "getCurrentList(...)");
                list = CollectionsKt.toMutableList(currentList7);
                // Social items swap the two positions instead of shifting; for adjacent steps the
                // outcome is the same, but a jump of two gives [c, b, a] from [a, b, c].
                Collections.swap(list, itemAdapterPosition, itemAdapterPosition2);
                ListAdapter adapter9 = socialShareActivity.itemAdapter;
                if (adapter9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("itemAdapter");
                    throw null;
                }
                // An immutable copy is submitted, so later edits to the working list cannot reach
                // the adapter.
                adapter9.submitList(CollectionsKt.toList(list));
                return true;
            default:
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                Intrinsics.checkNotNullParameter(baseViewHolder, "viewHolder");
                itemAdapterPosition = baseViewHolder.getAdapterPosition();
                itemAdapterPosition2 = baseViewHolder2.getAdapterPosition();
                ListAdapter adapter10 = ((UdiskShareActivity) this.host).fileAdapter;
                if (adapter10 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileAdapter");
                    throw null;
                }
                List currentList8 = adapter10.getCurrentList();
                Intrinsics.checkNotNullExpressionValue(currentList8, "getCurrentList(...)");
                list = CollectionsKt.toMutableList(currentList8);
                list.add(itemAdapterPosition2, (CloudFileData) list.remove(itemAdapterPosition));
                adapter10.submitList(list);
                return true;
        }
    }

    /**
     * Only null-checks the holder; no type puts any other restriction on which rows may be
     * dragged.
     */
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
