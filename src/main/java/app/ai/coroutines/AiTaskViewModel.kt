package app.ai.coroutines

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ai.task.BackendRepository
import app.cloud.ResourceText
import app.model.AiTaskPreset
import app.model.AiUsage
import com.obnonix.app.App
import kotlinx.coroutines.launch

/**
 * The view model of the AI task screen: the preset list, the daily quota and the preset operations, each run
 * by its action class in this folder.
 */
class AiTaskViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * One repository per view model, built on the app's shared ApiService.
     */
    @JvmField
    val repository = BackendRepository((application as App).apiService)

    @JvmField
    val loading = MutableLiveData<Boolean>()

    @JvmField
    val presets = MutableLiveData<List<AiTaskPreset>>()

    @JvmField
    val usage = MutableLiveData<AiUsage?>()

    @JvmField
    val error = MutableLiveData<ResourceText?>()

    @JvmField
    val message = MutableLiveData<ResourceText?>()

    /** The device uid the quota is read for; set by loadPresets(uid). */
    private var uid: String? = null

    /** Remembers the uid, then loads the presets and the quota. */
    fun loadPresets(uid: String) {
        // Stored before the reload so that this and later reloads also fetch the quota.
        this.uid = uid
        reload()
    }

    /** Loads the presets and, once a uid is known, the quota. */
    fun reload() {
        loadPresets()
        // Until a uid has been given, reload refreshes only the presets.
        uid?.let { loadUsage(it) }
    }

    fun loadPresets() {
        // Each call starts its own coroutine in viewModelScope, so quick reloads can overlap, and
        // all of them stop when the view model is cleared.
        viewModelScope.launch { AiTaskListLoader(this@AiTaskViewModel).load() }
    }

    fun loadUsage(uid: String) {
        viewModelScope.launch { AiTaskInfoFetcher(this@AiTaskViewModel, uid).fetch() }
    }

    fun deletePreset(id: Int) {
        // A successful delete posts a message and then reloads both presets and quota.
        viewModelScope.launch { AiTaskDeletePresetAction(this@AiTaskViewModel, id).perform() }
    }

    fun selectPreset(id: Int) {
        viewModelScope.launch { AiTaskSelectPresetAction(this@AiTaskViewModel, id).perform() }
    }
}
