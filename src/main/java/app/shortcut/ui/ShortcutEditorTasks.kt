package app.shortcut.ui

import app.ai.task.SaveShortcutActions
import app.ai.task.SyncShortcutConfig
import app.cloud.DynamicString
import app.messages.UiMessage
import app.shortcut.ShortcutRepository
import com.obnonix.app.App
import com.obnonix.app.data.local.db.dao.ShortcutDao
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import com.obnonix.app.data.remote.api.ApiService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** The repository the view model's holder was filled with (app, api, dao). */
internal fun ShortcutViewModel.shortcutRepository(): ShortcutRepository =
    ShortcutRepository(repository.first as App, repository.second as ApiService, repository.third as ShortcutDao)

/** Shows a failure of a load or save as a toast (ShortcutActivity observes it). */
internal fun ShortcutViewModel.showError(error: Exception) {
    // With no message, the exception's toString is shown instead, so the toast still names the
    // failure.
    toastMessage.value = UiMessage(DynamicString(error.message ?: error.toString()))
}

/**
 * Loads the actions of the ring's shortcut (Room, seeded from or synced with the cloud) into the list, showing the
 * loading overlay meanwhile.
 */
fun LoadShortcutCoroutine(vm: ShortcutViewModel, uid: String): suspend CoroutineScope.() -> Unit = {
    vm.loading.value = true
    try {
        // Only the actions are kept; the config half of the result is dropped.
        val (_, actions) = SyncShortcutConfig(vm.shortcutRepository(), uid)()
        vm.mutableActions.value = actions.toMutableList()
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the scope can stop; the general catch below would otherwise
        // swallow it and show it as an error.
        throw e
    } catch (e: Exception) {
        vm.showError(e)
    } finally {
        // The overlay clears on success, failure and cancellation alike.
        vm.loading.value = false
    }
}

/** Saves the list as the ring's shortcut actions (Room, then the cloud); the coroutine body of saveShortcuts. */
class SaveShortcutsCoroutine(
    val vm: ShortcutViewModel,
    val uid: String,
    completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return suspend { save() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun save() {
        @Suppress("UNCHECKED_CAST")
        val actions = (vm.mutableActions.value as? List<ShortcutActionEntity>) ?: emptyList()
        try {
            val repository = vm.shortcutRepository()
            // toList hands over a snapshot, so edits to the live list during the save do not
            // change what is written.
            SaveShortcutActions(repository, uid, actions.toList())()
            // The rows take the ids that Room gave them: a row added in this visit came with id 0, and the list tells
            // its rows apart by id.
            repository.dao.getConfigsByUid(uid).firstOrNull()?.let {
                // Runs only when a config exists for uid; otherwise the list keeps its rows as
                // they were.
                vm.mutableActions.value = repository.dao.getActionsByConfigId(it.id).toMutableList()
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            vm.showError(e)
        }
    }
}

/** Lists the launcher apps off the main thread and shows them in the app picker. */
class RefreshShortcutsCoroutine(
    val dialog: ActionPickerDialog,
    val adapter: ActionPickerAdapter,
    completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return suspend { refresh() }.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun refresh() {
        // Loading runs on the IO dispatcher. The lines after withContext run back on the caller's
        // context, where the adapter is updated.
        val apps = kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
            @Suppress("UNCHECKED_CAST")
            InstalledAppsLoader(dialog, null).invokeSuspend(Unit) as List<AppInfo>
        }
        // The dialog and the adapter receive the same list instance.
        dialog.items = apps
        adapter.packages = apps
        adapter.notifyDataSetChanged()
    }
}
