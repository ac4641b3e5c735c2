package app.memo

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ai.task.BackendRepository
import app.cloud.ResourceText
import app.model.NotebookData
import app.model.ReorderItem
import com.obnonix.app.data.local.db.AppDatabase
import kotlinx.coroutines.launch
import remote.ApiClient
import storage.PreferencesManager

/**
 * The notebook list of the memo screen (MemoActivity): the notebooks with their memo counts, the
 * loading flag, and the error and message texts that the screen toasts and then clears. Each
 * operation runs its task in the view model's scope; a success reloads the list.
 */
class MemoActivityViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val repository = BackendRepository(
        ApiClient.getService(PreferencesManager(application, 24), AppDatabase.Companion.getDatabase(application)), 2
    )

    @JvmField
    val itemsMutable = MutableLiveData<List<NotebookData>>()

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

    @JvmField
    val messageMutable = MutableLiveData<ResourceText?>()

    @JvmField
    val message = messageMutable

    // The names the rename button (ConfirmDialogListener kind 2) writes by.
    val loadingState get() = loadingMutable
    val errorState get() = errorMutable

    /** Loads the notebooks; [refresh] shows the loading flag while it runs. */
    fun loadItems(refresh: Boolean) {
        viewModelScope.launch { FetchAllMemosTask(refresh, this@MemoActivityViewModel).execute() }
    }

    /** Reloads the notebooks after an operation succeeded. */
    fun setLoading(refresh: Boolean) = loadItems(refresh)

    fun createNotebook(name: String) {
        viewModelScope.launch { RequestCodeTask(this@MemoActivityViewModel, name).execute() }
    }

    fun renameNotebook(notebookId: Int, name: String) {
        viewModelScope.launch { RenameMemoTask(this@MemoActivityViewModel, notebookId, name).execute() }
    }

    fun deleteNotebook(notebookId: Int) {
        viewModelScope.launch { ToggleMemoTask(this@MemoActivityViewModel, notebookId).execute() }
    }

    fun reorderNotebooks(order: ArrayList<ReorderItem>) {
        viewModelScope.launch(block = UploadMemosTask(this, order))
    }
}
