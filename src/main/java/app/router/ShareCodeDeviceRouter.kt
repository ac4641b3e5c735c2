/*
 * Routes an opened share-code link by looking up the device that carries the code, then branching
 * on whether the code has expired and whether the current user owns the device. The lookup runs on
 * the caller's dispatcher. Every branch then runs on the main thread, since each one ends in a
 * dialog, a toast, a navigation or an activity start.
 */
package app.router

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.obnonix.app.R
import com.obnonix.app.data.local.db.AppDatabase
import com.obnonix.app.ui.linking.LinkingSharedDeviceActivity
import com.obnonix.app.ui.router.AppLinksRouterActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun routeShareCode(activity: AppLinksRouterActivity, shareCode: String, uri: Uri) {
    val dao = AppDatabase.getInstance(activity.application).deviceDao()
    // A null result sends the link to the linking screen at the end.
    val device = dao.getByShareCode(shareCode)

    withContext(Dispatchers.Main) {
        if (device != null) {
            // shareCodeExpiredAt is in seconds and equality counts as expired, so an expiry of 500
            // s against a clock of 500,000 ms gives isExpired = true.
            val shareCodeExpiredAtMillis = device.shareCodeExpiredAt * 1000L
            val nowMillis = System.currentTimeMillis()
            val isExpired = shareCodeExpiredAtMillis <= nowMillis

            if (isExpired) {
                if (device.userId == RouterMembershipManager.currentUserId) {
                    val dialog = AlertDialog.Builder(activity)
                    dialog.setTitle(activity.getString(R.string.qr_code_expired_title))
                    dialog.setMessage(activity.getString(R.string.new_qr_code_confirmation_message))
                    dialog.setPositiveButton(activity.getString(R.string.new_qr_code_confirmation_ok)) { _, _ ->
                        activity.lifecycleScope.launch {
                            withContext(Dispatchers.IO) {
                                // A null result, or an activity that is already finishing, shows
                                // the error dialog instead of navigating.
                                val resultDevice = activity.generateNewQRCode(device.uid)
                                if (resultDevice != null && !activity.isFinishing) {
                                    withContext(Dispatchers.Main) {
                                        activity.navigateToDeviceList(resultDevice.uid)
                                    }
                                } else {
                                    withContext(Dispatchers.Main) {
                                        val errDialog = AlertDialog.Builder(activity)
                                        errDialog.setTitle(R.string.new_qr_code_dialog_title)
                                        errDialog.setMessage(R.string.dialog_error_message)
                                        errDialog.setPositiveButton(activity.getString(R.string.dialog_ok_button), null)
                                        errDialog.show()
                                    }
                                }
                            }
                        }
                    }
                    // The cancel button shows the expired message. Backing out or tapping outside
                    // hits the cancel listener instead and shows the invalid-code toast.
                    dialog.setNegativeButton(activity.getString(R.string.new_qr_code_confirmation_cancel)) { _, _ ->
                        Toast.makeText(activity, activity.getString(R.string.qr_code_expired_message), Toast.LENGTH_SHORT).show()
                    }
                    dialog.setOnCancelListener {
                        Toast.makeText(activity, activity.getString(R.string.qr_code_invalid_toast), Toast.LENGTH_SHORT).show()
                    }
                    dialog.show()
                } else {
                    // Non-owners of an expired code get only this toast.
                    Toast.makeText(activity, activity.getString(R.string.qr_code_expired_message), Toast.LENGTH_SHORT).show()
                }
            } else {
                if (device.userId == RouterMembershipManager.currentUserId) {
                    val membershipLevel = RouterMembershipManager.getDeviceLimit(activity)
                    // A device limit of 2 through 6 inclusive counts as membership. A limit of 1
                    // or 7 skips the unlock check and goes straight to the device list.
                    val isMember = membershipLevel in 2..6
                    val memberChanged = device.isMemberChanged

                    if (isMember && memberChanged) {
                        val expiredSince = device.devicesExpiredSince
                        val nowSecs = System.currentTimeMillis() / 1000

                        // devicesExpiredSince is compared in seconds. A future value shows a
                        // dialog that back or outside taps cannot dismiss and whose button only
                        // closes it, so that path never navigates.
                        if (expiredSince > nowSecs) {
                            val dialog = AlertDialog.Builder(activity)
                            dialog.setTitle(activity.getString(R.string.unlock_devices_title))
                            dialog.setMessage(activity.getString(R.string.unlock_devices_message))
                            dialog.setPositiveButton(activity.getString(R.string.unlock_devices_confirm)) { _, _ -> }
                            dialog.setCancelable(false)
                            dialog.show()
                        } else {
                            activity.navigateToDeviceList(device.uid)
                        }
                    } else {
                        activity.navigateToDeviceList(device.uid)
                    }
                } else {
                    // For another user's valid code, the uid is kept in linkPath and a membership
                    // fetch starts in the activity's lifecycle scope.
                    activity.linkPath = device.uid
                    activity.lifecycleScope.launch {
                        RouterMembershipManager.fetchMembership(activity)
                    }
                }
            }
        } else {
            // The original uri is forwarded as the intent data, and the router finishes so it is
            // not left behind.
            val linkingIntent = Intent(activity, LinkingSharedDeviceActivity::class.java)
            linkingIntent.data = uri
            activity.startActivity(linkingIntent)
            activity.finish()
        }
    }
}
