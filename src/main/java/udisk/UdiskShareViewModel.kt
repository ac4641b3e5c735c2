package udisk

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ai.task.BackendRepository
import app.ai.task.createCloudFolder
import app.cloud.FileUploadHelper
import app.cloud.FormattedString
import app.cloud.ResourceText
import app.common.toErrorMessage
import app.model.CloudFileData
import app.model.CloudUsageData
import com.obnonix.app.R
import com.obnonix.app.data.local.db.AppDatabase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import remote.ApiClient
import storage.PreferencesManager

/**
 * The U-disk share screen (UdiskShareActivity): the files of the open cloud folder, the storage usage and the
 * folder path. [pathStack] entry i holds the id of the folder at depth i and the name of the folder opened from it
 * (depth i + 1); [breadcrumb] shows that list, and the open folder is [folderId] (0 is the root). The screen
 * toasts [message] and [errorState] (an error) and then clears them.
 */
class UdiskShareViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Built once per view model. Its new PreferencesManager never equals ApiClient's cached one,
     * so each view model gets a freshly built client.
     */
    @JvmField
    val repository = BackendRepository(
        ApiClient.getService(PreferencesManager(application, 24), AppDatabase.Companion.getDatabase(application))
    )

    @JvmField
    val uploadHelper = FileUploadHelper(repository.api)

    @JvmField
    val files = MutableLiveData<List<CloudFileData>>()

    @JvmField
    val refreshing = MutableLiveData<Boolean>()

    @JvmField
    val message = MutableLiveData<ResourceText?>()

    @JvmField
    val errorState = MutableLiveData<ResourceText?>()

    @JvmField
    val usage = MutableLiveData<CloudUsageData>()

    @JvmField
    val breadcrumb = MutableLiveData<List<Pair<Int, String>>>()

    @JvmField
    val pathStack = ArrayDeque<Pair<Int, String>>()

    @JvmField
    var folderId = 0

    /**
     * -1 until setSelectedIndex is called.
     */
    private var selected = -1
    private var loadJob: Job? = null

    /** Lists the open folder and the storage usage; [refreshing] is true meanwhile. A newer load replaces it. */
    fun loadFiles() {
        // Read now, so the request lists the folder that is open at the time of the call.
        val folder = folderId
        // Cancelling the older load keeps its late response from overwriting the files of a newer
        // folder.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            refreshing.value = true
            // toList copies the stack, so later pushes or pops do not change the breadcrumb
            // already shown.
            breadcrumb.value = pathStack.toList()
            repository.fetchCloudFiles(folder, MODE)
                .onSuccess { files.value = it.files.filterIsInstance<CloudFileData>() }
                .onFailure { errorState.value = it.toErrorMessage() ?: FormattedString(R.string.error_list_files) }
            // A failed usage request is ignored and the previous usage stays shown.
            repository.fetchCloudUsage().onSuccess { usage.value = it }
            // Also reached after a failed listing, so the refresh indicator always stops unless
            // the load was cancelled.
            refreshing.value = false
        }
    }

    /** Opens folder [id] (the caller has pushed the folder it leaves onto [pathStack]). */
    fun loadFolder(id: Int) {
        folderId = id
        loadFiles()
    }

    /** The breadcrumb: opens the folder at [depth] (0 is the root) and drops the entries below it. */
    fun navigateTo(depth: Int) {
        // The depth of the open folder itself, or beyond it: the stack is kept and the folder is
        // only reloaded.
        if (depth >= pathStack.size) {
            loadFiles()
            return
        }
        // Read before trimming removes it. Example: stack [(0,"A"),(5,"B")], navigateTo(1) opens
        // folder 5 and leaves [(0,"A")].
        val target = pathStack[depth].first
        while (pathStack.size > depth) {
            pathStack.removeLast()
        }
        loadFolder(target)
    }

    fun setSelectedIndex(index: Int) {
        selected = index
    }

    /** A new folder in the open one (the new-folder dialog, ActionClickListener 11); then the list reloads. */
    fun createFolder(name: String) {
        viewModelScope.launch {
            // Created in the folder that is open when this runs; on success the listing reloads
            // it.
            repository.createCloudFolder(name, folderId, MODE)
                .onSuccess { loadFiles() }
                .onFailure { errorState.value = it.toErrorMessage() ?: FormattedString(R.string.error_creating_folder) }
        }
    }

    companion object {
        /** The cloud module of the share box: its files, folders and uploads. */
        const val MODE = "udisk_share"
    }
}
