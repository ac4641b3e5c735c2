/*
 * Shows a list dialog of device labels and suspends the caller until it is answered; the item and
 * cancel listeners share one continuation, and the item listener also holds the selection
 * reference and the device list.
 */
package app.share

import com.obnonix.app.R

import androidx.appcompat.app.AlertDialog
import com.obnonix.app.data.local.db.entity.DeviceEntity
import com.obnonix.app.ui.share.ShareReceiverActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

internal class DeviceChooserDialog(
    private val activity: ShareReceiverActivity,
    private val items: Array<String>,
    private val selection: Ref.ObjectRef<Any?>,
    private val devices: List<DeviceEntity>
) {
    suspend fun show() {
        // The block itself never resumes; the wait ends only when a listener holding the
        // continuation does.
        suspendCancellableCoroutine<Unit> { continuation ->
            val builder = AlertDialog.Builder(activity)
            builder.setTitle(R.string.share_pick_device)
            builder.setItems(items, DevicePickListener(selection, devices, continuation))
            builder.setOnCancelListener(DialogCancelListener(0, continuation))
            builder.show()
        }
    }
}
