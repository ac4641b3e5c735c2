package app.share

import com.obnonix.app.data.local.db.entity.DeviceEntity
import com.obnonix.app.ui.share.ShareReceiverActivity
import kotlinx.coroutines.suspendCancellableCoroutine

internal class DeviceChooserDialog(
    private val activity: ShareReceiverActivity,
    private val items: Array<String>,
    private val selection: T2.m_2,
    private val devices: List<DeviceEntity>
) {
    suspend fun show() {
        // Suspends until the dialog resumes the continuation through a pick or a cancel.
        suspendCancellableCoroutine<Unit> { continuation ->
            val builder = M.i(activity)
            builder.o(2131821281)
            builder.j(items, FolderPickListener(selection, devices, continuation))
            (builder.b as h.c_2).m = DialogCancelListener(0, continuation)
            builder.p()
        }
    }
}
