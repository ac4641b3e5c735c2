package app.device.config

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import app.model.ReleaseAlipayRedpacketRequest
import app.nfc2.NfcReadResult
import app.nfc2.ReadNfcTagCommand
import app.nfc2.WriteNfcPackageCommand
import app.nfc2.WriteNfcUrlCommand
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.ui.config.DeviceConfigActivity
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes the device's share URL or shortcut package to its own NFC tag. Before overwriting, it
 * checks what the tag holds, and an Alipay or external URL may block the write depending on the
 * device config.
 */
class NfcTagHandlerCoroutine(
    private val intent: Intent,
    private val activity: DeviceConfigActivity
) : suspend (CoroutineScope) -> Unit {
    constructor(intent: Intent, activity: DeviceConfigActivity, continuation: Continuation<*>?) : this(intent, activity)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val readResult = withContext(Dispatchers.IO) {
            ReadNfcTagCommand(intent).execute()
        }

        val uid = when (readResult) {
            is NfcReadResult.Success -> readResult.uid
            is NfcReadResult.Error -> {
                Toast.makeText(activity, readResult.error.getMessage(activity), Toast.LENGTH_SHORT).show()
                return
            }
        }

        if (uid != activity.deviceUid) {
            Toast.makeText(activity, R.string.nfc_tag_mismatch, Toast.LENGTH_LONG).show()
            return
        }

        // Stop the animation if it's still running
        activity.dialogBinding?.let { binding ->
            binding.icon.clearAnimation()
            binding.icon.visibility = View.GONE
            binding.title.setText(R.string.nfc_writing)
        }

        // Get the Tag object from Intent extras
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        if (tag == null) {
            Toast.makeText(activity, R.string.nfc_tag_nullable, Toast.LENGTH_SHORT).show()
            return
        }

        // Read alipayRedPacketDelete and externalUrlDelete of the current device
        val deviceConfig = activity.viewModel.deviceConfig.value
        // With no config loaded, both flags fall back to 0, which blocks overwriting any Alipay or
        // external URL.
        val alipayRedPacketDelete = deviceConfig?.alipayRedPacketDelete ?: 0
        val externalUrlDelete = deviceConfig?.externalUrlDelete ?: 0

        // Extract URL from intent to check for Alipay
        val holder = Ref.ObjectRef<String?>()

        // Try to extract URL directly from intent first
        val rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
        if (rawMessages != null && rawMessages.isNotEmpty()) {
            // Only the first record of the first NDEF message in the intent is checked, and only
            // when it is a well-known URI record.
            val msg = rawMessages[0] as android.nfc.NdefMessage
            if (msg.records.isNotEmpty()) {
                val record = msg.records[0]
                if (record.tnf == android.nfc.NdefRecord.TNF_WELL_KNOWN &&
                    java.util.Arrays.equals(record.type, android.nfc.NdefRecord.RTD_URI)
                ) {
                    holder.element = record.toUri()?.toString()
                }
            }
        }

        // Fallback: only if URL is still null, then try to read NFC tag
        if (holder.element == null) {
            // A second read from the tag itself is done only when the intent gave no URI.
            withContext(Dispatchers.IO) {
                ReadNfcUriCoroutine(tag, holder).invoke()
            }
        }

        val urlStr = holder.element
        // The kind is told by the link's host, so a domain in the path or query does not count.
        val host = urlStr?.let { "." + android.net.Uri.parse(it).host }
        val isAlipayUrl = host?.endsWith(".alipay.com") == true
        val isObnonixUrl = host?.endsWith(".obnonix.com") == true
        // A tag with no readable URL is none of the three kinds, so it passes both checks and is
        // overwritten.
        val isExternalUrl = urlStr != null && !isAlipayUrl && !isObnonixUrl
        // If one of alipayRedPacketDelete or externalUrlDelete is 0 and the corresponding URL matches, show warning
        if (isAlipayUrl && alipayRedPacketDelete == 0) {
            activity.resetNfcState()
            // The viewModel is also sent status 1 for this device before the warning dialog is
            // shown, and nothing is written.
            activity.viewModel.setRedpacketStatus(activity.deviceUid, 1)
            val dialog = MaterialAlertDialogBuilder(activity)
            dialog.setTitle(R.string.nfc_warning)
            dialog.setMessage(R.string.nfc_redpacket_status_setting)
            dialog.setPositiveButton(android.R.string.ok, null)
            dialog.show()
            return
        }
        if (isExternalUrl && externalUrlDelete == 0) {
            activity.resetNfcState()
            activity.viewModel.setExternalUrlStatus(activity.deviceUid, 1)
            val dialog = MaterialAlertDialogBuilder(activity)
            dialog.setTitle(R.string.nfc_warning)
            dialog.setMessage(R.string.nfc_external_url_setting)
            dialog.setPositiveButton(android.R.string.ok, null)
            dialog.show()
            return
        }

        // Determine share type from the share switch and its radios
        val shareType: String? = if (activity.binding.shareSwitch.isChecked) {
            // The share switch is on, determine type
            when {
                activity.binding.socialShareRadio.isChecked -> "social_share"
                activity.binding.udiskShareRadio.isChecked -> "udisk_share"
                activity.binding.udiskReceiveRadio.isChecked -> "udisk_receive"
                else -> "social_share" // Fallback
            }
        } else {
            // The share switch is off
            null
        }

        // Determine share_entry_button from the app mode switch
        val shareEntryButton: String? = if (activity.binding.modeSwitch.isChecked) {
            // Use the chosen app mode, default to "shortcut" if null
            activity.getAppMode() ?: "shortcut"
        } else {
            // The app mode switch is off
            null
        }

        // Resolve share URL based on share type using ViewModel
        val resolvedUrl = activity.viewModel.resolveShareUrlForShareType(shareType, activity.deviceUid)

        // The same URL fallback is used in both branches. With a shortcut selected, the app's own
        // package name is written together with the URL.
        val writeSuccess = if (shareEntryButton == null) {
            // If no shortcut selected, write the shareUrl (use resolvedUrl if non-null, otherwise use current shareUrl)
            withContext(Dispatchers.IO) {
                WriteNfcUrlCommand(
                    tag = tag,
                    url = resolvedUrl ?: deviceConfig?.shareUrl
                ).execute()
            }
        } else {
            // If shortcut selected, write the package name
            val packageName = activity.packageName
            withContext(Dispatchers.IO) {
                WriteNfcPackageCommand(
                    tag = tag,
                    url = resolvedUrl ?: deviceConfig?.shareUrl,
                    packageName = packageName
                ).execute()
            }
        }

        // The tag read already happened and a failure here leaves the tag state unknown, so only
        // the UI is restored. Nothing is sent to the server.
        if (!writeSuccess) {
            Toast.makeText(activity, R.string.nfc_write_failed, Toast.LENGTH_LONG).show()
            // Restore animation on failure
            activity.dialogBinding?.let { binding ->
                binding.icon.visibility = View.VISIBLE
                val fadeAnimation = AnimationUtils.loadAnimation(activity, R.anim.fade)
                binding.icon.startAnimation(fadeAnimation)
                binding.title.setText(R.string.nfc_not_bind)
            }
            return
        }

        // When the tag held an Alipay red packet that may be deleted and the NFC write succeeded, release the red packet
        if (isAlipayUrl && alipayRedPacketDelete == 1 && !urlStr.isNullOrEmpty()) {
            try {
                val app = activity.application as App
                val apiService = app.apiService
                apiService.releaseAlipayRedpacket(
                    ReleaseAlipayRedpacketRequest(
                        urlStr
                    )
                )
                // Update red packet status to 0 after successful release
                activity.viewModel.setRedpacketStatus(activity.deviceUid, 0)
            } catch (e: Exception) {
                // Log error but don't block the flow
                e.printStackTrace()
            }
        }

        // Update share info after successful NFC write (in background)
        activity.viewModel.updateShareInfo(activity.deviceUid, shareType, shareEntryButton)

        // The written choice is what leaving the screen compares against from now on
        activity.initialShareType = shareType
        activity.initialAppMode = shareEntryButton

        // Show success feedback
        Toast.makeText(activity, R.string.nfc_write_success, Toast.LENGTH_SHORT).show()
        activity.resetNfcState()
        activity.resetNfcState()
    }
}
