/*
 * Handles a tag intent during the empty-card check. It takes the Tag and the activity's card
 * reader, shows a verifying title in the scan dialog and runs NfcCardCheck on the IO dispatcher.
 * All three exits release the activity's resources and set the state back to FlowState.LOGIN
 * before showing a toast or dialog. forceRetry sets the reader's format flag and runs scan again
 * on the activity's lifecycle scope.
 */
package app.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.common.PendingAction
import com.obnonix.app.MainActivity
import com.obnonix.app.R
import nfc.FlowState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * 协程：处理不同场景下的具体业务逻辑
 */
internal class NfcTagScan(private val intent: Intent, private val activity: MainActivity) {
    suspend fun scan() {
        val tag =
            intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: run {
                activity.apply {
                    releaseResources()
                    state = FlowState.LOGIN
                    Toast.makeText(this, R.string.S_SC_NotReadNfcTag, Toast.LENGTH_SHORT).show()
                }
                return
            }
        // cardReader has to be set on the activity first, for example by WriteRingTagHandler.
        // Without it the scan stops with a toast.
        val reader = activity.cardReader ?: run {
            activity.apply {
                releaseResources()
                state = FlowState.LOGIN
                Toast.makeText(
                    this, getString(R.string.hhhhh13), Toast.LENGTH_SHORT
                ).show()
            }
            return
        }

        activity.scanDialogBinding?.icon?.clearAnimation()
        activity.scanDialogBinding?.icon?.visibility = View.GONE
        activity.scanDialogBinding?.title?.setText(R.string.S_VerifyingEmptyCard)

        // NfcCardCheck switches to Dispatchers.IO itself, so this outer switch only nests. Its
        // Boolean picks the dialog below.
        val isWritable = withContext(Dispatchers.IO) { NfcCardCheck(tag, reader).check() }

        activity.apply {
            releaseResources()
            state = FlowState.LOGIN
        }

        // A true result gets a one-button message dialog. A false result gets a confirm dialog
        // whose actions are VerifyCardAction with 5 and PendingAction with 1 and this same intent.
        if (isWritable) {
            MaterialAlertDialogBuilder(activity).apply {
                setMessage(R.string.hhhhh1)
                setPositiveButton(android.R.string.ok, DismissDialogListener())
            }.show()
        } else {
            activity.showConfirmDialog(
                activity.getString(R.string.Error),
                activity.getString(R.string.S_CardVerificationFailedMsg),
                false,
                activity.getString(R.string.S_Refresh),
                VerifyCardAction(activity, 5),
                activity.getString(R.string.S_ForceRetry),
                PendingAction(1, intent, activity)
            )
        }
    }

    /** Force retry: formats the card still held and checks it again, ending in the same dialogs as a scan. */
    fun forceRetry() {
        // scan() reads activity.cardReader again, so it sees the flag set here. If no reader is
        // held, the flag is skipped and scan stops at its reader check. The launch is not awaited,
        // so forceRetry returns at once.
        activity.cardReader?.format = true
        activity.lifecycleScope.launch { scan() }
    }
}
