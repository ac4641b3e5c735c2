/*
 * Routes the buttons of the device configuration screen through one click listener, whose integer
 * action code, set at construction, picks the behavior. Most codes start another screen with
 * startActivityWithUid. The NFC codes first check the adapter, then show an enable prompt, a memo
 * input dialog or a blocking wait dialog handed to RedpacketClaimTask. The other codes copy device
 * info, open the share URL or the configured target, and any unlisted code asks to reboot.
 * Activity state (binding, nfcAdapter, viewModel) is read at click time, so the current values are
 * used.
 */
package app.device.config

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obnonix.app.R
import com.obnonix.app.ui.ai.AiTaskActivity
import com.obnonix.app.ui.ai.AiTaskViewActivity
import com.obnonix.app.ui.bookmark.BookmarkActivity
import com.obnonix.app.ui.config.DeviceConfigActivity
import com.obnonix.app.ui.memo.MemoActivity
import com.obnonix.app.ui.shortcut.ShortcutActivity
import com.obnonix.app.ui.social.SocialShareActivity
import com.obnonix.app.ui.udisk.UdiskReceiveActivity
import com.obnonix.app.ui.udisk.UdiskShareActivity
import kotlinx.coroutines.launch
import app.nfc.ActionClickListener

/**
 * The code is matched on every click, so each button needs its own instance with the right code.
 * An unknown code is not an error: it falls into the reboot prompt.
 */
class DeviceConfigClickListener(private val activity: DeviceConfigActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Codes 0, 10 and 12 are the cancel buttons of the tag wait dialogs: they leave the waiting mode.
            0 -> activity.resetNfcState()
            // Codes 1 to 6 and 11 differ only in the activity class passed to
            // startActivityWithUid.
            1 -> activity.startActivityWithUid(SocialShareActivity::class.java)
            2 -> activity.startActivityWithUid(UdiskShareActivity::class.java)
            3 -> activity.startActivityWithUid(UdiskReceiveActivity::class.java)
            4 -> activity.startActivityWithUid(ShortcutActivity::class.java)
            5 -> activity.startActivityWithUid(AiTaskActivity::class.java)
            6 -> activity.startActivityWithUid(BookmarkActivity::class.java)
            7 -> activity.onBackPressed()
            8 -> {
                // Needs an enabled NFC adapter, then asks for input in a dialog
                if (activity.nfcAdapter != null) {
                    // When the adapter is present but disabled, the confirm button runs
                    // DialogActionListener code 9 and no input dialog follows, so the user must
                    // click again after enabling NFC.
                    if (!activity.nfcAdapter!!.isEnabled) {
                        MaterialAlertDialogBuilder(activity).apply {
                            setMessage(R.string.nfc_not_enabled)
                            setPositiveButton(R.string.nfc_go_to_enable,
                                DialogActionListener(activity, 9))
                            setNegativeButton(R.string.button_cancel, null)
                            show()
                        }
                    } else {
                        // Create input dialog
                        val editText = EditText(activity).apply {
                            // The URI variation only changes the soft keyboard layout; it does not
                            // validate what is typed.
                            hint = activity.getString(R.string.nfc_hint_memo)
                            inputType = android.text.InputType.TYPE_CLASS_TEXT or
                                    android.text.InputType.TYPE_TEXT_VARIATION_URI
                        }
                        // 16 dp converted to pixels and truncated: density 2.0 gives 32 px, 2.625
                        // gives 42 px and 1.5 gives 24 px.
                        val padding = (16 * activity.resources.displayMetrics.density).toInt()
                        val container = LinearLayout(activity).apply {
                            setPadding(padding, padding, padding, padding)
                            editText.layoutParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            addView(editText)
                        }
                        MaterialAlertDialogBuilder(activity).apply {
                            setTitle(R.string.nfc_write_input_memo)
                            setView(container)
                            // ActionClickListener code 5 receives the EditText itself, not its
                            // text, so the memo is read when OK is pressed; cancel just closes the
                            // dialog.
                            setPositiveButton(android.R.string.ok, ActionClickListener(editText, activity, 5))
                            setNegativeButton(R.string.button_cancel, null)
                            show()
                        }
                    }
                } else {
                    Toast.makeText(activity, R.string.nfc_not_supported, Toast.LENGTH_SHORT).show()
                }
            }

            9 -> {
                // Needs an enabled NFC adapter, then waits behind a non-cancelable dialog
                if (activity.nfcAdapter != null) {
                    if (!activity.nfcAdapter!!.isEnabled) {
                        MaterialAlertDialogBuilder(activity).apply {
                            setMessage(R.string.nfc_not_enabled)
                            setPositiveButton(R.string.nfc_go_to_enable,
                                DialogActionListener(activity, 2))
                            setNegativeButton(R.string.button_cancel, null)
                            show()
                        }
                    } else {
                        MaterialAlertDialogBuilder(activity).apply {
                            setMessage(R.string.waiting_nfc_tag)
                            // Back press and outside taps cannot close the wait dialog; its handle
                            // goes to RedpacketClaimTask, and this listener never dismisses it.
                            setCancelable(false)
                            val loadingDialog = show()

                            // Running in lifecycleScope ties the task to the activity, so it is
                            // cancelled when the activity is destroyed.
                            activity.lifecycleScope.launch(block = RedpacketClaimTask(activity, loadingDialog))
                        }
                    }
                } else {
                    Toast.makeText(activity, R.string.nfc_not_supported, Toast.LENGTH_SHORT).show()
                }
            }

            10 -> activity.resetNfcState()
            11 -> activity.startActivityWithUid(MemoActivity::class.java)
            12 -> activity.resetNfcState()
            13 -> { // Copy Device Info
                val modelNumber = activity.binding.deviceModelText.text.toString()
                val sn = activity.binding.uidText.text.toString()
                // A blank model text skips both the copy and the toast. The UID is not checked, so
                // model X1 with an empty UID copies "X1\n".
                if (!modelNumber.isBlank()) {
                    val copyText = "$modelNumber\n$sn"
                    val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("device_info", copyText))
                    Toast.makeText(activity, activity.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
                }
            }
            14 -> { // Open the device's share URL
                val entity = activity.viewModel.message.value
                val url = entity?.shareUrl
                // A null message, a null shareUrl or a blank URL all end in the same toast as a
                // failed start.
                if (!url.isNullOrBlank()) {
                    // Open browser by intent
                    val webIntent = Intent(Intent.ACTION_VIEW,
                        Uri.parse(url))
                    webIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                    // The selector with a bare http URI makes Android resolve the intent only
                    // among apps that handle browsable http links, so a browser opens the share
                    // URL rather than an app registered for that link.
                    val browserSelector = Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://"))
                    browserSelector.addCategory(Intent.CATEGORY_BROWSABLE)
                    webIntent.selector = browserSelector

                    try {
                        // Catching every exception also covers a device with no browser installed.
                        activity.startActivity(webIntent)
                    } catch (e: Exception) {
                        Toast.makeText(activity, activity.getString(R.string.open_url_failed), Toast.LENGTH_SHORT).show()
                    }
                } else {
                    Toast.makeText(activity, activity.getString(R.string.open_url_failed), Toast.LENGTH_SHORT).show()
                }
            }
            15 -> { // Open the configured target
                // With modeSwitch off, the target counts as disabled and nothing opens.
                if(!activity.binding.modeSwitch.isChecked) {
                    Toast.makeText(activity, activity.getString(R.string.nfc_target_disabled), Toast.LENGTH_SHORT).show()
                } else {
                    val targetType = activity.getAppMode()
                    // Shortcut mode goes through requestShortcutPermissions with the device UID
                    // instead of starting an activity directly.
                    if (targetType == "shortcut") {
                        val target = activity.deviceUid
                        activity.requestShortcutPermissions(target)
                    } else {
                        val targetClass = when (activity.getAppMode()) {
                            "memo" -> MemoActivity::class.java
                            "bookmark" -> BookmarkActivity::class.java
                            "ai_task" -> AiTaskViewActivity::class.java
                            "shortcut" -> ShortcutActivity::class.java
                            else -> null
                        }
                        // An unrecognized mode string maps to null and shows the invalid-target
                        // toast.
                        if (targetClass != null) {
                            activity.startActivityWithUid(targetClass)
                        } else {
                            Toast.makeText(activity, activity.getString(R.string.invalid_nfc_target), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
            else -> {
                // Any other code opens a reboot confirmation; only its reboot button acts, through
                // DialogActionListener code 11.
                MaterialAlertDialogBuilder(activity).apply {
                    setTitle(R.string.reboot_device)
                    setMessage(R.string.reboot_hint)
                    setPositiveButton(R.string.button_reboot,
                        DialogActionListener(activity, 11))
                    setNegativeButton(R.string.button_cancel, null)
                    show()
                }
            }
        }
    }
}
