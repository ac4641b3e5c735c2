/*
 * upload runs three steps in order: the init call gives a fileId and an upload URL, an OkHttp PUT
 * streams the file through FileRequestBody, and the complete call returns the stored file. fileId
 * is set once init succeeds, so a failure or exception after that cancels the upload before
 * Failure is returned. A failed init has nothing to cancel. A backend message becomes a
 * DynamicString; with no message the text is upload_failed.
 */
package app.cloud

import app.model.UploadCancelRequest
import app.model.UploadCompleteRequest
import app.model.UploadInitRequest
import com.obnonix.app.R
import com.obnonix.app.data.remote.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.net.URLConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Uploads one file into a cloud folder: upload/init gives an upload URL, the bytes are PUT there,
 * and upload/complete stores the file; after a failed step the started upload is cancelled.
 */
class FileUploadHelper(val api: ApiService) {

    private val client = OkHttpClient()

    /** [parentId] 0 is the root; [onProgress] gets whole percents while the bytes are sent. */
    suspend fun upload(parentId: Int, file: File, module: String?, onProgress: ((Int) -> Unit)?): ShareResult {
        // Stays null until init succeeds; cancelled checks it.
        var fileId: Int? = null
        try {
            val mime = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
            // A parentId of 0 is sent as null, which is the root.
            val init = api.uploadInit(UploadInitRequest(parentId.takeIf { it != 0 }, file.name, file.length(), mime, module))
            // Init needs both HTTP success and code 0; otherwise the body's message, if any,
            // becomes the Failure.
            val initData = init.body()?.takeIf { init.isSuccessful && it.code == 0 }?.data ?: return failure(init.body()?.message)
            fileId = initData.fileId
            val put = Request.Builder()
                .url(initData.uploadUrl)
                .put(FileRequestBody(mime, file.length(), file) { percent: Int -> onProgress?.invoke(percent) })
                .build()
            // execute blocks, so it runs on IO; use closes the response, and only the status code
            // matters.
            val sent = withContext(Dispatchers.IO) { client.newCall(put).execute().use { it.isSuccessful } }
            if (!sent) return cancelled(fileId, null)
            val done = api.uploadComplete(UploadCompleteRequest(fileId))
            // The same check as init; a failed complete still cancels the started upload.
            val data = done.body()?.takeIf { done.isSuccessful && it.code == 0 }?.data ?: return cancelled(fileId, done.body()?.message)
            // A missing storageUrl becomes an empty string.
            return Success(data.storageUrl ?: "", data.fileId)
        } catch (e: Exception) {
            // Also catches errors thrown by the PUT or by onProgress.
            return cancelled(fileId, e.message)
        }
    }

    private suspend fun cancelled(fileId: Int?, message: String?): ShareResult {
        if (fileId != null) {
            try {
                // A failing cancel is ignored so the first error message is the one returned.
                api.uploadCancel(UploadCancelRequest(fileId))
            } catch (ignored: Exception) {
            }
        }
        return failure(message)
    }

    private fun failure(message: String?): ShareResult =
        Failure(message?.let { DynamicString(it) } ?: FormattedString(R.string.upload_failed))

    /**
     * cancelUpload starts cancelled on the given continuation. It returns either the ShareResult
     * or the suspension marker.
     */
    companion object {
        /** The Java form that the continuation frame app/cloud/CancelUploadContinuation calls. */
        @JvmStatic
        fun cancelUpload(helper: FileUploadHelper, fileId: Int, cont: Continuation<Any?>): Any? =
            (suspend { helper.cancelled(fileId, null) }).startCoroutineUninterceptedOrReturn(cont)
    }
}
