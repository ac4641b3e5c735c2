/*
 * Fetches the active Alipay red packet and, when none comes back, tries to claim one, then shows
 * the resulting data through DeviceConfigActivity.showPendingTagDialog. The progress dialog passed
 * in is dismissed on every exit path before anything else is shown. A failed claim opens an alert
 * with a dedicated string for code 3001, the server's message or a default, and any exception ends
 * in a short failure toast.
 */
package app.device.config

import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obnonix.app.R
import com.obnonix.app.ui.config.DeviceConfigActivity
import kotlinx.coroutines.CoroutineScope

suspend fun claimRedpacket(activity: DeviceConfigActivity, dialog: AlertDialog) {
    try {
        val getResp = activity.viewModel.apiService.getActiveAlipayRedpacket()
        val body = getResp.body()
        // Data counts only when the reply is successful, has a body and has code 0; anything else
        // yields null, which sends the flow to the claim request.
        var data = if (getResp.isSuccessful && body != null && body.code == 0) {
            body.data
        } else {
            null
        }

        if (data == null) {
            // 自动领取
            val claimResp = activity.viewModel.apiService.claimAlipayRedpacket()
            val claimBody = claimResp.body()
            if (claimResp.isSuccessful && claimBody != null && claimBody.code == 0) {
                data = claimBody.data
            } else {
                dialog.dismiss()
                var msg: String? = null
                if (claimBody != null) {
                    if (claimBody.code == 3001) {
                        msg = activity.getString(R.string.alipay_redpacket_already_claimed)
                    } else {
                        msg = claimBody.message
                    }
                }
                if (msg == null) {
                    msg = activity.getString(R.string.alipay_open_failed)
                }
                val builder = MaterialAlertDialogBuilder(activity)
                val params = builder.P
                params.mTitle = activity.getString(R.string.alipay_redpacket_title)
                params.mMessage = msg
                builder.setPositiveButton(android.R.string.ok, null)
                builder.show()
                return
            }
        }
        dialog.dismiss()
        // Data can still be null here if the fetch or the claim reply had code 0 but carried no
        // data, which ends in the failure toast.
        if (data != null) {
            DeviceConfigActivity.showPendingTagDialog(activity, data)
        } else {
            Toast.makeText(activity, R.string.alipay_open_failed, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        dialog.dismiss()
        e.printStackTrace()
        Toast.makeText(activity, R.string.alipay_open_failed, Toast.LENGTH_SHORT).show()
    }
}

/** [claimRedpacket] as a coroutine body. */
class RedpacketClaimTask(
    private val activity: DeviceConfigActivity,
    private val dialog: AlertDialog
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = claimRedpacket(activity, dialog)
}
