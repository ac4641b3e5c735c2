package session

import app.shortcut.ui.InlineExecutionController
import app.shortcut.ui.ShortcutExecutionItemUiModel
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The shortcut run in progress: the uid of its ring, or null when none runs. The run outlives its screen: it runs in
 * [scope], keeps its rows here, and draws them on whichever ShortcutExecutionActivity is [attached]; a screen opened
 * with extra_restore_shortcut_execution_session shows them again (MainActivity.onResume reopens it while
 * [activeUid] is set).
 */
object ShortcutExecutionSession {
    /**
     * Exposed as a static getter and setter so Java screens can read and clear it.
     */
    @JvmStatic
    var activeUid: String? = null

    /** Where runs live; not tied to a screen, so leaving the screen does not end the run. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** The run of [activeUid] (ShortcutExecutionCoroutine), null before the first. */
    var job: Job? = null

    /** The rows of the run, in the order of the actions. */
    var items: MutableList<ShortcutExecutionItemUiModel> = mutableListOf()

    /** The inline controls of the rows that have them, by action id. */
    val controllers: MutableMap<Int, InlineExecutionController> = mutableMapOf()

    /** The index of the action being run. */
    var currentIndex: Int = 0

    /** The location the run was started with (sms/email links), when there was one. */
    var latitude: Double? = null
    var longitude: Double? = null

    /** The run id and service of the playlist or recording running now, for the row buttons. */
    var serviceRunId: String? = null
    var serviceClass: Class<*>? = null

    /** The screen showing the run, while one exists. */
    var attached: ShortcutExecutionActivity? = null

    /** Whether the attached screen is resumed (false while another app's screen is in front). */
    val resumed: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /** Forgets the rows of the last run (the rows of a new run replace them). */
    fun reset() {
        // Drops the reference only. The job is not cancelled, and activeUid, the location and
        // attached are kept.
        job = null
        // A new list, not clear(): whoever still holds the old list keeps its rows unchanged.
        items = mutableListOf()
        // The map is a val, so it is emptied in place.
        controllers.clear()
        currentIndex = 0
        serviceRunId = null
        serviceClass = null
    }
}
