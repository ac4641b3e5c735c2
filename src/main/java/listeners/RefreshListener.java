package listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnonix.app.ui.bookmark.BookmarkActivity;
import com.obnonix.app.ui.bookmark.BookmarkItemListActivity;
import com.obnonix.app.ui.memo.MemoActivity;
import com.obnonix.app.ui.memo.MemoItemListActivity;
import com.obnonix.app.ui.udisk.UdiskReceiveActivity;

/**
 * Pull to refresh of the list screens; the number picks the screen: 6 reloads the bookmark folders
 * (BookmarkActivity), 7 the bookmarks of the open folder (BookmarkItemListActivity), 8 the memo notebooks
 * (MemoActivity), 9 the memos of the open notebook (MemoItemListActivity), without the full loading view; 10 the
 * U-disk receive box (UdiskReceiveActivity).
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final int which;
    private final Object screen;

    public RefreshListener(int which, Object screen) {
        this.which = which;
        this.screen = screen;
    }

    @Override
    public void onRefresh() {
        // screen must be the activity class that matches the number, or the cast throws on swipe.
        switch (which) {
            case 6:
                ((BookmarkActivity) screen).viewModel.loadFolders(false);
                break;
            case 7: {
                BookmarkItemListActivity activity = (BookmarkItemListActivity) screen;
                // folderId is read at swipe time, so a refresh always reloads the folder that is
                // open now.
                activity.viewModel.loadItems(activity.folderId, false);
                break;
            }
            case 8:
                ((MemoActivity) screen).viewModel.loadItems(false);
                break;
            case 9: {
                MemoItemListActivity activity = (MemoItemListActivity) screen;
                // notebookId is read on each refresh, like folderId above.
                activity.viewModel.loadMemos(activity.notebookId, false);
                break;
            }
            case 10: {
                // The U-disk receive box: files and usage again; the loaders leave the spinner alone, so it stops here.
                UdiskReceiveActivity activity = (UdiskReceiveActivity) screen;
                activity.viewModel.reload();
                activity.binding.refreshLayout.setRefreshing(false);
                break;
            }
            default:
                // Any other number throws on the first pull, which shows wrong wiring at once.
                throw new IllegalStateException("RefreshListener: unknown case " + which);
        }
    }
}
