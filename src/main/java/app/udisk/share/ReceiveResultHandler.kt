package app.udisk.share

import android.net.Uri
import android.widget.Toast
import app.cloud.box
import com.obnonix.app.R
import com.obnonix.app.ui.udisk.UdiskReceiveActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The end of a download on the U-disk receive screen: hides the status overlay and toasts "saved" or the
 * failure. [result] is unboxed (the Uri, or a Result.Failure; see UpdateRepository.saveToDownloads).
 */
class ReceiveResultHandler(
    private val activity: UdiskReceiveActivity,
    private val result: Any?,
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: UdiskReceiveActivity, result: Any?, completion: Continuation<*>?) : this(activity, result)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // The overlay is hidden before either outcome is toasted.
        activity.hideProgress()
        // box turns the unboxed value back into a Result, so onSuccess and onFailure apply.
        val outcome = box(result) as Result<Uri>
        outcome.onSuccess { Toast.makeText(activity, R.string.download_saved, Toast.LENGTH_SHORT).show() }
        outcome.onFailure {
            // Shows the failure's message, else download_failed, as a long toast.
            Toast.makeText(activity, it.message ?: activity.getString(R.string.download_failed), Toast.LENGTH_LONG).show()
        }
    }
}

/** A download on the U-disk receive screen that threw: hides the status overlay and toasts the error. */
class ReceiveErrorHandler(
    private val activity: UdiskReceiveActivity,
    private val error: Exception,
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: UdiskReceiveActivity, error: Exception, completion: Continuation<*>?) : this(activity, error)

    override suspend fun invoke(scope: CoroutineScope) {
        activity.hideProgress()
        // Uses the same download_failed fallback and toast length as a failed Result.
        Toast.makeText(activity, error.message ?: activity.getString(R.string.download_failed), Toast.LENGTH_LONG).show()
    }
}
