package app.udisk.share

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ai.task.BackendRepository
import app.cloud.ResourceText
import app.model.CloudFileData
import app.model.CloudUsageData
import com.obnonix.app.data.local.db.AppDatabase
import kotlinx.coroutines.launch
import remote.ApiClient
import storage.PreferencesManager

/**
 * The U-disk receive screen (UdiskReceiveActivity): the files others left in the receive box, the progress flag
 * of a load, the storage usage and the error text that the screen toasts and then clears. It starts the first
 * load itself. The loaders use the first name of each field, the screen the second.
 */
class UdiskViewModel(application: Application) : AndroidViewModel(application) {
    @JvmField
    val repository = BackendRepository(
        ApiClient.getService(PreferencesManager(application, 24), AppDatabase.Companion.getDatabase(application))
    )

    @JvmField
    val fileListState = MutableLiveData<List<CloudFileData>>()

    /**
     * The alias is the same object, so a value set through either name reaches the observers of
     * both.
     */
    @JvmField
    val files = fileListState

    @JvmField
    val progressState = MutableLiveData<Boolean>()

    @JvmField
    val status = progressState

    @JvmField
    val storageState = MutableLiveData<CloudUsageData>()

    @JvmField
    val fileInfo = storageState

    @JvmField
    val errorState = MutableLiveData<ResourceText?>()

    @JvmField
    val errors = errorState

    init {
        viewModelScope.launch {
            // Both loaders run in one coroutine, so the usage is requested only after the file
            // load returns.
            FileListLoader(true, this@UdiskViewModel).execute()
            StorageInfoLoader(this@UdiskViewModel).execute()
        }
    }

    fun showProgress(show: Boolean) {
        // Only sets the flag. The screen's observer turns it into the refresh spinner.
        progressState.value = show
    }

    /** Loads the files and the usage again without the progress flag (pull to refresh, after a delete). */
    fun reload() {
        viewModelScope.launch {
            // false, unlike the first load's true, so a reload does not raise the progress flag.
            FileListLoader(false, this@UdiskViewModel).execute()
            StorageInfoLoader(this@UdiskViewModel).execute()
        }
    }
}
