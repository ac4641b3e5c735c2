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
    /**
     * Built once per view model; the tasks reach the repository through this field.
     */
    @JvmField
    val repository = BackendRepository(
        ApiClient.getService(PreferencesManager(application, 24), AppDatabase.Companion.getDatabase(application)), 2
    )

    @JvmField
    val itemsMutable = MutableLiveData<List<NotebookData>>()

    /**
     * The same object as itemsMutable, not a read-only view, so a write through either reaches
     * observers.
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

    @JvmField
    val messageMutable = MutableLiveData<ResourceText?>()

    @JvmField
    val message = messageMutable

    /** Loads the notebooks; [refresh] shows the loading flag while it runs. */
    fun loadItems(refresh: Boolean) {
        // Each call launches a new load. Two loads in flight may finish in either order, and the
        // later one's list stays.
        viewModelScope.launch { LoadNotebooksTask(refresh, this@MemoActivityViewModel).execute() }
    }

    fun createNotebook(name: String) {
        // The name is not checked here; it goes to the repository as given.
        viewModelScope.launch { CreateNotebookTask(this@MemoActivityViewModel, name).execute() }
    }

    fun renameNotebook(notebookId: Int, name: String) {
        viewModelScope.launch { RenameNotebookTask(this@MemoActivityViewModel, notebookId, name).execute() }
    }

    fun deleteNotebook(notebookId: Int) {
        viewModelScope.launch { DeleteNotebookTask(this@MemoActivityViewModel, notebookId).execute() }
    }

    fun reorderNotebooks(order: ArrayList<ReorderItem>) {
        // The task object is itself the coroutine block, launched without execute.
        viewModelScope.launch(block = ReorderNotebooksTask(this, order))
    }
}
