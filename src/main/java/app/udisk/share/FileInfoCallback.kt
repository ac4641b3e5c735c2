package app.udisk.share

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.model.CloudFileData
import com.obnonix.app.R
import com.obnonix.app.ui.udisk.UdiskReceiveActivity
import kotlinx.coroutines.launch

/**
 * The U-disk receive screen's file actions; the number picks the case: 1 a row's download button (file, button):
 * asks for the download URL, which comes back to case 0; 0 (URL, file name) saves the file into Downloads with
 * the percent in the status overlay; 2 (preview URL, file type) opens the file in another app.
 */
class FileInfoCallback(
    private val activity: UdiskReceiveActivity,
    private val which: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        if (which == 1) {
            val file = first as CloudFileData
            val viewModel = activity.viewModel
            // The case 0 callback gets the URL back, so the download goes on in onFileInfo's else
            // branch.
            viewModel.viewModelScope.launch { FileInfoLoader(viewModel, file.id, FileInfoCallback(activity, 0)).execute() }
        } else {
            onFileInfo(first as String?, second as String?)
        }
    }

    fun onFileInfo(url: String?, info: String?) {
        // A null URL ends the action with no toast.
        if (url == null) return
        if (which == 2) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(url), info ?: "*/*")
            // The read grant lets the receiving app open a content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            try {
                activity.startActivity(intent)
            } catch (e: Exception) {
                // No app can show it.
                Toast.makeText(activity, R.string.no_app_to_open, Toast.LENGTH_SHORT).show()
            }
        } else {
            // A null percent shows the overlay without a number until the first progress arrives.
            activity.showStatus(null)
            // With no file name, the last path segment is used: ".../a/report.pdf" gives
            // "report.pdf".
            activity.lifecycleScope.launch { UdiskReceiveTask(activity, url, info ?: url.substringAfterLast('/')).execute() }
        }
    }
}
