package app.share

import androidx.appcompat.app.AlertDialog
import com.obnonix.app.R
import com.obnonix.app.ui.share.ShareReceiverActivity
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

/**
 * Suspends until the user picks an item or cancels the dialog; the pick listener and the cancel
 * listener share one continuation, and only one of them fires.
 */
class ChooseItemsCoroutine(
    private val activity: ShareReceiverActivity,
    private val items: Array<String>,
    private val selection: Ref.ObjectRef<Any?>,
    private val baseId: Int,
    private val folders: List<*>,
) {
    suspend fun run(): Unit =
        suspendCancellableCoroutine { cont ->
            val builder = AlertDialog.Builder(activity).apply {
                setTitle(R.string.share_receiver_label)
                setItems(
                    items,
                    CloudFolderPickListener(selection, baseId, folders, cont),
                )
                // Cancelling without a choice must still resume the coroutine, otherwise run()
                // would stay suspended.
                setOnCancelListener(DialogCancelListener(1, cont))
            }
            builder.show()
        }
}
