package app.memo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ai.task.BackendRepository
import app.cloud.ResourceText
import app.model.ReorderItem
import com.obnonix.app.data.local.db.AppDatabase
import com.obnonix.app.data.remote.model.MemoItemData
import kotlinx.coroutines.launch
import remote.ApiClient
import storage.PreferencesManager

/**
 * The memos of one notebook (MemoItemListActivity): the list, the loading flag and the error text
 * that the screen toasts and then clears. A delete reloads the list; a reorder only reports a failure.
 */
class MemoItemListViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val repository = BackendRepository(
        ApiClient.getService(PreferencesManager(application, 24), AppDatabase.Companion.getDatabase(application)), 2
    )

    @JvmField
    val itemsMutable = MutableLiveData<List<MemoItemData>>()

    /**
     * The same object as itemsMutable, not a read-only view.
     */
    @JvmField
    val items = itemsMutable

    @JvmField
    val loadingMutable = MutableLiveData(false)

    @JvmField
    val loading = loadingMutable

    @JvmField
    val errorMutable = MutableLiveData<ResourceText?>()

    @JvmField
    val error = errorMutable

    /** Loads the memos of [notebookId]; [refresh] shows the loading flag while it runs. */
    fun loadMemos(notebookId: Int, refresh: Boolean) {
        // Each call launches a new load. Loads in flight may finish in either order, and the later
        // one's list stays.
        viewModelScope.launch { LoadMemosTask(refresh, this@MemoItemListViewModel, notebookId).execute() }
    }

    fun deleteMemo(memoId: Int, notebookId: Int) {
        // The notebook id is passed so the reload after a delete fetches the same notebook.
        viewModelScope.launch { DeleteMemoTask(this@MemoItemListViewModel, memoId, notebookId).execute() }
    }

    fun reorderMemos(order: ArrayList<ReorderItem>) {
        // The task object is itself the coroutine block, launched without execute.
        viewModelScope.launch(block = ReorderMemosTask(this, order))
    }
}
