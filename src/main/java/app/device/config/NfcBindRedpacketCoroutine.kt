/*
 * Reads an NFC tag from the incoming intent, checks that it belongs to the device the activity is
 * configuring, and writes a red-packet URL and package record onto it. The class is a suspend
 * function object. Tag reading and writing run on Dispatchers.IO, while toasts, dialog changes and
 * the status request run on the caller's context. Control passes through a chain of checks: read
 * result, UID match, record count, URI and External records, and the Tag extra. Each failed check
 * shows a toast and stops. The red packet status is reported through the activity's view model
 * only after a successful write.
 */
package app.device.config

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import app.model.AlipayRedpacketData
import app.nfc2.NfcReadResult
import app.nfc2.ReadNfcTagCommand
import app.nfc2.WriteNfcPackageCommand
import com.obnonix.app.R
import com.obnonix.app.ui.config.DeviceConfigActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Implementing suspend (CoroutineScope) -> Unit lets an instance be passed wherever a coroutine
 * block is expected.
 */
class NfcBindRedpacketCoroutine(
    private val intent: Intent,
    private val activity: DeviceConfigActivity,
    private val data: AlipayRedpacketData
) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is dropped; this constructor only forwards the other three values.
     */
    constructor(intent: Intent, activity: DeviceConfigActivity, data: AlipayRedpacketData, continuation: Continuation<*>?) :
        this(intent, activity, data)

    /**
     * The scope is ignored, and the work runs in the parameterless invoke.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Reading the tag is blocking I/O, so it runs off the calling thread. withContext then
        // resumes on the caller's context, so the Toast calls below run there.
        val readResult = withContext(Dispatchers.IO) {
            ReadNfcTagCommand(intent).execute()
        }

        when (readResult) {
            is NfcReadResult.Error -> {
                Toast.makeText(activity, readResult.error.getMessage(activity), Toast.LENGTH_SHORT).show()
            }

            is NfcReadResult.Success -> {
                // A tag with another UID is rejected before the dialog is touched, so the dialog
                // keeps its current icon and title.
                if (readResult.uid != activity.deviceUid) {
                    Toast.makeText(activity, R.string.nfc_redpacket_tag_mismatch, Toast.LENGTH_LONG).show()
                } else {
                    // Stop the animation if it's still running
                    activity.dialogBinding?.let { binding ->
                        binding.icon.clearAnimation()
                        binding.icon.visibility = View.GONE
                        binding.title.setText(R.string.nfc_writing)
                    }

                    // Check ndef_data size before writing
                    val ndefData = data.ndefData
                    // With fewer than two entries, the list cannot hold both the URI and the
                    // External record. For example, a list with only a URI entry stops here.
                    if (ndefData.size < 2) {
                        Toast.makeText(activity, R.string.nfc_redpacket_ndef_data_invalid, Toast.LENGTH_LONG).show()
                        activity.resetNfcState()
                    } else {
                        // Extract NFC data from ndefData
                        val uriRecord = ndefData.firstOrNull { it.type == "URI" }
                        // firstOrNull takes the first matching entry, so a later duplicate of the
                        // same type is ignored.
                        val externalRecord = ndefData.firstOrNull { it.type == "External" }

                        if (uriRecord == null || externalRecord == null) {
                            Toast.makeText(activity, R.string.nfc_redpacket_ndef_data_missing, Toast.LENGTH_LONG).show()
                            activity.resetNfcState()
                        } else {
                            // Get the Tag object from Intent extras
                            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
                            // Returns without resetNfcState, unlike the invalid-data branches, so
                            // the writing hint set above stays on screen.
                            if (tag == null) {
                                Toast.makeText(activity, R.string.nfc_tag_nullable, Toast.LENGTH_SHORT).show()
                            } else {
                                // Write the URI and External records to the tag
                                val url = uriRecord.value
                                // The External record's value is passed to the write command as
                                // the package name.
                                val packageName = externalRecord.value

                                // The write also runs on the IO dispatcher, and its Boolean result
                                // decides which feedback is shown.
                                val writeSuccess = withContext(Dispatchers.IO) {
                                    WriteNfcPackageCommand(
                                        packageName = packageName,
                                        tag = tag,
                                        url = url
                                    ).execute()
                                }

                                // On failure the icon hidden before the write is shown again with
                                // the fade animation, and the title changes to the not-bound text.
                                if (!writeSuccess) {
                                    Toast.makeText(activity, R.string.nfc_write_failed, Toast.LENGTH_LONG).show()
                                    // Restore animation to warning state on failure
                                    activity.dialogBinding?.let { binding ->
                                        binding.icon.visibility = View.VISIBLE
                                        val fadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade)
                                        binding.icon.startAnimation(fadeAnimation)
                                        binding.title.setText(R.string.nfc_not_bind)
                                    }
                                } else {
                                    // NFC write succeeded, now call API to update status
                                    val resp = activity.viewModel.updateRedpacketStatus(data.id)
                                    // Both an HTTP success status and a body code of 0 are
                                    // required. A null body counts as failure, because null == 0
                                    // is false.
                                    if (resp.isSuccessful && resp.body()?.code == 0) {
                                        // API call succeeded
                                        Toast.makeText(activity, R.string.redpacket_bind_success, Toast.LENGTH_SHORT).show()
                                    } else {
                                        // API call failed
                                        Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show()
                                    }
                                    // Always reset NFC write state
                                    activity.resetNfcState()
                                    // Ensure UI is fully reset to initial state
                                    activity.resetNfcState()
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
