/*
 * Classifies a scanned tag and offers the next step in a confirm dialog. It reads basic card info
 * on the IO dispatcher, then releases the activity's resources and returns it to FlowState.LOGIN
 * before deciding. A uid whose string is not 8 characters long gets a dialog with only an OK
 * button. Otherwise NfcTagReadTask runs and its reader is stored as activity.cardReader for later
 * steps such as NfcTagScan. The reader's status then chooses between the blank-card and
 * modified-card dialogs.
 */
package app.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.view.View
import android.widget.Toast
import com.obnonix.app.MainActivity
import com.obnonix.app.R
import nfc.FlowState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * 协程：处理不同场景下的具体业务逻辑
 */
internal class WriteRingTagHandler(private val intent: Intent, private val activity: MainActivity) {
    suspend fun run() {
        val tag =
            intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG) ?: run {
                activity.apply {
                    releaseResources()
                    state = FlowState.LOGIN
                    Toast.makeText(this, R.string.S_SC_NotReadNfcTag, Toast.LENGTH_SHORT).show()
                }
                return
            }

        activity.scanDialogBinding?.icon?.clearAnimation()
        activity.scanDialogBinding?.icon?.visibility = View.GONE
        activity.scanDialogBinding?.title?.setText(R.string.S_BasicJudgment)

        // The sak and uid from this read feed every dialog message below.
        val cardInfo = withContext(Dispatchers.IO) { CardInfoReader(tag).read() }

        // This reset happens before any dialog, so each dialog opens with the activity already
        // back in the login state.
        activity.apply {
            releaseResources()
            state = FlowState.LOGIN
        }

        // The SAK is shown as uppercase hex, e.g. 8 becomes "8" and is then padded to width 2 for
        // the message text.
        val sakStr = cardInfo.sak.toString(16).uppercase(Locale.ROOT).padStart(2, '0')
        val uid = cardInfo.uid

        when {
            // The uid is checked only by its string length. Exactly 8 characters continues to the
            // reader step; any other length, empty included, gets an OK-only dialog with no
            // action.
            uid.length != 8 -> {
                val msg =
                    activity.getString(R.string.S_UnrecognizedCardTips, sakStr, uid)
                val title = activity.getString(R.string.S_NoSupportedCard)
                val posBtn = activity.getString(android.R.string.ok)
                activity.showConfirmDialog(
                    title,
                    msg,
                    true,
                    posBtn,
                    null,
                    null,
                    null
                )
            }

            else -> {
                // The returned reader replaces any earlier activity.cardReader. NfcTagScan later
                // reads it, and forceRetry sets its format flag.
                val reader = withContext(Dispatchers.IO) { NfcTagReadTask(tag).run() }
                activity.cardReader = reader
                // Status 0 means a blank card. Every other status value is handled as a modified
                // card.
                when (reader.status) {
                    // 情况 1：卡片空白
                    0 -> {
                        val msg =
                            activity.getString(R.string.S_BlankCardTips, sakStr, uid)
                        val title = activity.getString(R.string.S_NoSupportedCard)
                        val posBtn = activity.getString(R.string.formatSector)

                        // One action: the positive button runs VerifyCardAction with 3.
                        activity.showConfirmDialog(
                            title,
                            msg,
                            true,
                            posBtn,
                            VerifyCardAction(activity, 3),
                            null,
                            null
                        )
                    }
                    // 情况 2：已改写的卡片
                    else -> {
                        val msg =
                            activity.getString(R.string.S_ModifiedCardTips, sakStr, uid)
                        val title = activity.getString(R.string.S_NoSupportedCard)
                        val posBtn = activity.getString(R.string.S_ReadCard)
                        val negBtn = activity.getString(R.string.formatSector)

                        // The positive button runs ReadCardAction with the uid and 0. The negative
                        // button runs VerifyCardAction with 4, the same class the blank case uses
                        // with 3.
                        activity.showConfirmDialog(
                            title,
                            msg,
                            true,
                            posBtn,
                            ReadCardAction(activity, uid, 0),
                            negBtn,
                            VerifyCardAction(activity, 4)
                        )
                    }
                }
            }
        }

    }
}
