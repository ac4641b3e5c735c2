package app.nfc

import com.obnonix.app.MainActivity
import com.obnonix.app.R
import nfc.FlowState

/**
 * The card dialogs' next step, checking that the card can be written: 3 a blank card, 4 a modified one (formatted
 * first), 5 again after a failed check. The scan dialog opens again and the next tag goes to the card check.
 */
class VerifyCardAction(private val activity: MainActivity, private val which: Int) : () -> Unit {

    override fun invoke() {
        // Only 4 asks for formatting. 3 and 5 set the flag to false, which clears one left by an
        // earlier choice.
        activity.cardReader?.format = which == 4
        activity.showWriteRingDialog()
        activity.state = FlowState.VERIFY_CARD
        activity.scanDialogBinding?.title?.setText(R.string.hhhhh13)
    }
}
