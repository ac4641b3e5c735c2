package app.device.config

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Reads the device with [uid] from the devices table and posts it to the screen (message) and to deviceConfig. */
class LoadUidCoroutine(
    private val viewModel: DeviceViewModel,
    private val uid: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The continuation argument is dropped.
     */
    constructor(viewModel: DeviceViewModel, uid: String, continuation: Continuation<*>?) : this(viewModel, uid)

    override suspend fun invoke(scope: CoroutineScope) {
        // An unknown uid posts nothing, so both values keep what they had.
        val device = viewModel.deviceDao.getByUid(uid) ?: return
        viewModel.deviceConfig.postValue(device)
        viewModel.mutableMessage.postValue(device)
    }
}
