package app.device.config

import androidx.lifecycle.viewModelScope
import app.model.AlipayStatusRequest
import app.model.BaseResponse
import app.model.RotateLinkRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

/** Stores whether the red packet on the ring may be written over (1) or is to be kept (0). */
fun DeviceViewModel.setRedpacketStatus(uid: String, status: Int) {
    // Writes and rereads on IO, hence postValue. If the row is missing after the update,
    // deviceConfig keeps its old value.
    viewModelScope.launch(Dispatchers.IO) {
        deviceDao.updateAlipayRedPacketDelete(uid, status)
        // Rereading publishes what was stored rather than the status argument.
        deviceDao.getByUid(uid)?.let { deviceConfig.postValue(it) }
    }
}

/** Stores whether an outside URL on the ring may be written over (1) or is to be kept (0). */
fun DeviceViewModel.setExternalUrlStatus(uid: String, status: Int) {
    viewModelScope.launch(Dispatchers.IO) {
        deviceDao.updateExternalUrlDelete(uid, status)
        deviceDao.getByUid(uid)?.let { deviceConfig.postValue(it) }
    }
}

/** After the ring was written: stores the written choice in the devices row and on the server (DeviceUpdateTask). */
fun DeviceViewModel.updateShareInfo(uid: String, groupAFunc: String?, groupBFunc: String?) {
    // DeviceUpdateTask runs on IO; its result steps are the main-thread ones in DeviceUpdateSteps.
    viewModelScope.launch(Dispatchers.IO, block = DeviceUpdateTask(this, uid, groupAFunc, groupBFunc))
}

/** Tells the server that the red packet [id] now sits on the ring of the device shown. */
suspend fun DeviceViewModel.updateRedpacketStatus(id: Int): Response<BaseResponse<Any>> = withContext(Dispatchers.IO) {
    // Falls back from deviceConfig to the shown message; with neither, an empty uid is sent.
    val uid = deviceConfig.value?.uid ?: message.value?.uid ?: ""
    // The status sent is always 1.
    apiService.updateAlipayRedpacketStatus(AlipayStatusRequest(uid, 1))
}

/**
 * Asks the server for a new share link for the device (rotate-link, with the group A choice), stores the new URL
 * and code in its row and answers the URL; null when the server gives none, the caller then keeps the old one.
 */
suspend fun DeviceViewModel.resolveShareUrlForShareType(shareType: String?, uid: String): String? =
    withContext(Dispatchers.IO) {
        try {
            val response = apiService.rotateLink(RotateLinkRequest(shareType))
            val body = response.body()
            // Counts as no link unless the HTTP call succeeded, a body came back and its code is
            // 0.
            val data = if (response.isSuccessful && body != null && body.code == 0) body.data else null
            val url = data?.newShareUrl
            if (url.isNullOrEmpty()) {
                null
            } else {
                val device = deviceDao.getByUid(uid)
                if (device != null) {
                    // A missing new code keeps the stored one. A missing row skips the store but
                    // still answers the URL.
                    deviceDao.update(device.copy(shareUrl = url, shareUrlCode = data.newShareUrlCode ?: device.shareUrlCode))
                }
                url
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
