/*
 * Carries one incoming share from device choice to hand-off. Devices load off the main thread, one
 * is picked, its login is refreshed and its uid is saved as current. Text MIME types go to
 * ShareTextHandler; any other type needs a stream URI, gets a file name and goes to
 * UploadSharedFileCoroutine. Both paths are launched, so run returns before that work starts.
 */
package app.share

import com.obnonix.app.R

import android.content.ContentResolver
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import androidx.lifecycle.lifecycleScope
import com.obnonix.app.ui.share.ShareReceiverActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareIntentHandler(
    private val activity: ShareReceiverActivity,
    private val mimeType: String
) {
    suspend fun run() {
        // 1. Chọn Device
        val devices = withContext(Dispatchers.IO) { LoadDevicesCoroutine(activity).run() }
        // With no saved device nothing can receive the share, so an error ends the activity.
        if (devices.isEmpty()) {
            activity.showErrorAndFinish(activity.getString(R.string.share_no_device))
            return
        }

        // A single device skips the chooser dialog.
        val selectedDevice = if (devices.size == 1) {
            devices[0]
        } else {
            activity.pickDevice(devices)
        }
        
        // A cancelled pick closes the share with no error shown.
        if (selectedDevice == null) return activity.finish()

        // 2. Chọn Folder
        val loggedInDevice = activity.refreshLogin(selectedDevice) ?: return activity.finish()
            
        // LUỒNG XỬ LÝ
        if (mimeType.startsWith("text/")) {
            val txt = activity.intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""
            // The subject falls back to EXTRA_TITLE and may stay null, while missing text becomes
            // an empty string.
            val subject = activity.intent.getStringExtra(Intent.EXTRA_SUBJECT) ?: activity.intent.getStringExtra(Intent.EXTRA_TITLE)

            // Setup Current UID
            (activity.prefs.prefs as SharedPreferences).edit().putString("current_uid", loggedInDevice.uid).apply()
            
            activity.lifecycleScope.launch {
                ShareTextHandler(activity, txt, subject).run()
            }
        } else {
            // API 33 added the typed getParcelableExtra overload, and older releases use the
            // untyped one.
            val extraStream = if (Build.VERSION.SDK_INT >= 33) {
                activity.intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
            } else {
                activity.intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
            }
            
            if (extraStream == null) {
                activity.showErrorAndFinish(activity.getString(R.string.share_without_file))
                return
            }

            // Setup Current UID
            (activity.prefs.prefs as SharedPreferences).edit().putString("current_uid", loggedInDevice.uid).apply()
            
            var resultName: String? = null
            // Only content URIs are queried for DISPLAY_NAME; a null cursor, an empty row or a
            // thrown query leaves the name null, so the path fallback below runs.
            if (extraStream.scheme == ContentResolver.SCHEME_CONTENT) {
                try {
                    val cursor = activity.contentResolver.query(extraStream, null, null, null, null)
                    cursor?.use {
                        if (it.moveToFirst()) {
                            val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                            if (nameIndex != -1) { resultName = it.getString(nameIndex) }
                        }
                    }
                } catch (e: Exception) { e.printStackTrace() }
            }
            if (resultName == null) {
                // Takes the last path segment, so /storage/a/photo.jpg gives photo.jpg.
                resultName = extraStream.path?.substringAfterLast('/')
            }
            // With neither a display name nor a path, the name is share_ plus the current epoch
            // milliseconds.
            val fileName = resultName ?: "share_${System.currentTimeMillis()}"
                
            // Launched rather than awaited, so run returns at once and the upload runs in the
            // activity's lifecycle scope.
            activity.lifecycleScope.launch {
                UploadSharedFileCoroutine(activity, fileName, extraStream).run()
            }
        }
    }
}
