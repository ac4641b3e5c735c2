package app.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.provider.Settings
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import app.nfc2.NfcKeyManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obnonix.app.MainActivity
import com.obnonix.app.R
import nfc.FlowState
import viewbinding.DialogLoadingBinding

/** The main screen's buttons: 3 write ring, 4 log in with the ring, 5 cancel the scan dialog. */
class MainButtonClickListener(private val activity: MainActivity, private val which: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (which) {
            3 -> activity.showWriteRingDialog()
            4 -> {
                val adapter = NfcAdapter.getDefaultAdapter(activity)
                // A device without NFC has no default adapter, so login stops here.
                if (adapter == null) {
                    Toast.makeText(activity, R.string.nfc_not_supported, Toast.LENGTH_SHORT).show()
                    return
                }
                if (!adapter.isEnabled) {
                    Toast.makeText(activity, R.string.nfc_not_enabled, Toast.LENGTH_SHORT).show()
                    // Login returns after opening the NFC settings, so the user must tap the
                    // button again once NFC is on.
                    activity.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                    return
                }
                // State is set to LOGIN before foreground dispatch starts, so a tag read during
                // this dialog is handled as a login.
                activity.state = FlowState.LOGIN
                val binding = DialogLoadingBinding.inflate(activity.layoutInflater)
                activity.scanDialogBinding = binding
                binding.title.setText(R.string.waiting_nfc_tag)
                // Cancel uses the else branch, which releases resources and resets the state to
                // LOGIN.
                binding.cancelButton.setOnClickListener(MainButtonClickListener(activity, 5))
                binding.icon.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.rotate_slow))
                // The dialog is not cancelable, so back and outside touches do not end the wait;
                // only the cancel button does.
                activity.activeDialog = MaterialAlertDialogBuilder(activity)
                    .setView(binding.root)
                    .setCancelable(false)
                    .create()
                NfcKeyManager.enableNfcForeground(activity, adapter)
                activity.activeDialog?.show()
            }
            else -> {
                // Any which other than 3 and 4 acts as cancel.
                activity.releaseResources()
                activity.state = FlowState.LOGIN
            }
        }
    }
}
