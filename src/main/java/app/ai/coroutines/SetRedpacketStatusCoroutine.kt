package app.ai.coroutines

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ai.task.AiTaskRepository
import app.cloud.ResourceText
import app.model.AiTaskPreset
import app.model.AiUsage
import com.obnonix.app.App
import kotlinx.coroutines.launch

/**
 * The view model of the AI task screen (aitask.AiTaskViewModel): the preset list, the daily quota and the
 * preset operations, each run by its action class in this folder. error/errorEvent and message/messageEvent
 * are the same LiveData under the two names the callers use.
 */
class SetRedpacketStatusCoroutine(application: Application) : AndroidViewModel(application) {
    @JvmField
    val repository = AiTaskRepository((application as App).apiService)

    @JvmField
    val loading = MutableLiveData<Boolean>()

    @JvmField
    val presets = MutableLiveData<List<AiTaskPreset>>()

    @JvmField
    val detail = MutableLiveData<AiUsage?>()

    @JvmField
    val error = MutableLiveData<ResourceText?>()

    @JvmField
    val errorEvent = error

    @JvmField
    val message = MutableLiveData<ResourceText?>()

    @JvmField
    val messageEvent = message

    /** The device uid the quota is read for; set by loadPresets(uid). */
    private var uid: String? = null

    /** Remembers the uid, then loads the presets and the quota. */
    fun loadPresets(uid: String) {
        this.uid = uid
        reload()
    }

    /** Loads the presets and, once a uid is known, the quota. */
    fun reload() {
        loadPresets()
        uid?.let { loadUsage(it) }
    }

    fun loadPresets() {
        viewModelScope.launch { AiTaskListLoader(this@SetRedpacketStatusCoroutine).load() }
    }

    fun loadUsage(uid: String) {
        viewModelScope.launch { AiTaskInfoFetcher(this@SetRedpacketStatusCoroutine, uid).fetch() }
    }

    fun deletePreset(id: Int) {
        viewModelScope.launch { AiTaskCancelAction(this@SetRedpacketStatusCoroutine, id).perform() }
    }

    fun selectPreset(id: Int) {
        viewModelScope.launch { AiTaskDeleteAction(this@SetRedpacketStatusCoroutine, id).perform() }
    }
}
