package app.device.config

import android.app.Application
import app.callbacks.UiCallbackTask
import app.nfc.ActionSupplier
import com.obnonix.app.R
import com.obnonix.app.data.local.db.entity.DeviceEntity
import kotlinx.coroutines.CoroutineScope

/** The main-thread steps of DeviceUpdateTask and deactivateDevice. */

/** The stored choice is shown (message) and kept as the device's state (deviceConfig). */
internal fun DeviceUpdatedTask(viewModel: DeviceViewModel, updated: DeviceEntity): suspend CoroutineScope.() -> Unit = {
    viewModel.deviceConfig.value = updated
    viewModel.mutableMessage.value = updated
}

/** The server refused the choice: ShowStatusCoroutine posts its text as an event. */
internal fun DeviceUpdateRejectedTask(viewModel: DeviceViewModel): suspend CoroutineScope.() -> Unit = {
    ShowStatusCoroutine(viewModel, null).invoke(this, null)
}

/** The request failed: ShowErrorCoroutine posts its text as an event. */
internal fun DeviceUpdateErrorTask(viewModel: DeviceViewModel): suspend CoroutineScope.() -> Unit = {
    ShowErrorCoroutine(viewModel, null).invoke(this, null)
}

/** Deactivated: the caller's success step (close the progress dialog, tell, go to the main screen). */
internal fun DeactivatedTask(onDeactivated: ActionSupplier) {
    // Runs only the supplied step; nothing on the view model changes here.
    onDeactivated.invoke()
}

/** Refused: the caller's failure step with the server's text. */
internal fun ShowErrorTask(onFailure: UiCallbackTask, message: String) {
    // The server's text is passed through unchanged.
    onFailure.invoke(message)
}

/** The request failed: the caller's failure step with the network error text. */
internal fun DeactivateNetworkErrorTask(onFailure: UiCallbackTask, viewModel: DeviceViewModel) {
    // The text comes from the app's resources, not the server, so every network failure shows the
    // same string.
    onFailure.invoke(viewModel.getApplication<Application>().getString(R.string.network_error))
}
