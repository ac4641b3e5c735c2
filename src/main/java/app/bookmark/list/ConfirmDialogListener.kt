/*
 * Routes a dialog click to one of six actions chosen by kind, casting first, second and third to
 * the types that action expects, so callers must pass them in the matching order or the cast fails
 * with ClassCastException. Kinds 0, 1, 2 and 4 read trimmed text from an EditText. Kinds 0 to 2
 * show a toast when a required field is empty; otherwise the save or rename is launched in the
 * screen's view model scope. Kind 3 saves a shared bookmark into the clicked folder, and any other
 * kind starts an update download and hands its tracking to UpdateRepository.
 */
package app.bookmark.list

import android.content.DialogInterface
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.common.toErrorMessage
import app.model.VersionData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obnonix.app.R
import com.obnonix.app.ui.bookmark.BookmarkActivity
import com.obnonix.app.ui.bookmark.BookmarkItemListActivity
import com.obnonix.app.ui.memo.MemoActivity
import com.obnonix.app.ui.share.ShareReceiverActivity
import com.obnonix.app.ui.udisk.UdiskShareActivity
import app.ui.base.InsetAwareActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dialog click handlers for the bookmark, memo, share, udisk and update
 * dialogs; [kind] selects the handler and what [first], [second] and [third] hold.
 */
internal class ConfirmDialogListener(
        private val first: Any,
        private val second: Any,
        private val third: Any,
        private val kind: Int
) : DialogInterface.OnClickListener {
    /**
     * Only kind 3 reads which, as a list position; every other kind ignores which button or row
     * fired the click.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // Trimming makes a name of only spaces count as empty, so it gets the toast
                // instead of a rename.
                val name = (first as EditText).text.toString().trim()
                val screen = second as BookmarkActivity
                val folder = third as app.model.BookmarkFolderData
                if (name.isNotEmpty()) {
                    val vm = screen.viewModel
                    val fid = folder.id
                    // fid and name are copied to locals before launch; viewModelScope keeps the
                    // rename running if the activity closes after the click and cancels it only
                    // when the view model is cleared.
                    vm.viewModelScope.launch { vm.renameFolder(fid, name) }
                } else {
                    Toast.makeText(
                                    screen,
                                    R.string.bookmark_folder_empty,
                                    Toast.LENGTH_SHORT
                            )
                            .show()
                }
            }
            1 -> {
                val name = (first as EditText).text.toString().trim()
                val url = (second as EditText).text.toString().trim()
                val screen = third as BookmarkItemListActivity
                // The name is checked before the URL, so when both are blank only the name toast
                // appears.
                if (name.isNotEmpty()) {
                    if (url.isNotEmpty()) {
                        val vm = screen.viewModel
                        // folderId is passed as is; saveItem turns 0 into no folder before calling
                        // the repository.
                        val fid = screen.folderId
                        vm.viewModelScope.launch { vm.saveItem(fid, name, url) }
                    } else {
                        Toast.makeText(
                                        screen,
                                        R.string.bookmark_url_empty,
                                        Toast.LENGTH_SHORT
                                )
                                .show()
                    }
                } else {
                    Toast.makeText(
                                    screen,
                                    R.string.bookmark_name_empty,
                                    Toast.LENGTH_SHORT
                            )
                            .show()
                }
            }
            2 -> {
                val title = (first as EditText).text.toString().trim()
                val screen = second as MemoActivity
                val notebook = third as app.model.NotebookData
                if (title.isNotEmpty()) {
                    val vm = screen.viewModel
                    val nid = notebook.id
                    vm.viewModelScope.launch {
                        try {
                            // getOrThrow turns a failed Result into an exception, so the catch
                            // below handles repository failures and thrown errors alike, and the
                            // list is reloaded only after a successful rename.
                            vm.repository.renameFolder(nid, title).getOrThrow()
                            vm.loadItems(false)
                        } catch (e: Throwable) {
                            // When the error carries no message of its own, the fixed rename
                            // failure string is shown instead.
                            vm.errorMutable.value =
                                    e.toErrorMessage()
                                            ?: app.cloud.FormattedString(
                                                    R.string.error_rename_failed
                                            )
                        }
                    }
                } else {
                    Toast.makeText(
                                    screen,
                                    R.string.error_rename_empty,
                                    Toast.LENGTH_SHORT
                            )
                            .show()
                }
            }
            3 -> {
                // Row 0 of the list stands for no folder, so folder rows are offset by one: which
                // 2 selects the folder at index 1.
                val fid = if (which == 0) null else (first as List<app.model.BookmarkFolderData>)[which - 1].id
                val item = third as app.share.SharedBookmarkPayload
                val title = item.title
                val url = item.url
                val screen = second as ShareReceiverActivity
                // lifecycleScope ties the save to the share activity and cancels it if that
                // activity is destroyed first.
                screen.lifecycleScope.launch { screen.saveBookmark(title, url, fid) }
            }
            4 -> {
                val name = (first as EditText).text.toString().trim()
                val screen = second as UdiskShareActivity
                val file = third as app.model.CloudFileData
                if (!(name.isEmpty())) {
                    val vm = screen.viewModel
                    val fid = file.id
                    vm.viewModelScope.launch {
                        try {
                            vm.repository.renameFile(fid, name)
                            vm.refreshing.value = false
                            // The reload runs only when renameFile returns without throwing.
                            vm.loadFiles()
                        } catch (e: Throwable) {
                            vm.errorState.value =
                                    e.toErrorMessage()
                                            ?: app.cloud.FormattedString(
                                                    R.string.error_share_failed
                                            )
                        }
                    }
                }
            }
            else -> {
                val screen = first as InsetAwareActivity
                val dm = screen.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
                val version = second as VersionData
                // A version code of 42 gives update_v42.apk inside the app's external update
                // directory.
                val filename = "update_v" + version.versionCode + ".apk"
                val request = android.app.DownloadManager.Request(android.net.Uri.parse(version.downloadUrl))
                request.setTitle(screen.getString(R.string.app_name))
                request.setDescription(screen.getString(R.string.update_downloading))
                request.setDestinationInExternalFilesDir(screen, "update", filename)
                request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE)
                val target = java.io.File(screen.getExternalFilesDir("update"), filename)
                // Any older file with the same name is removed before the download is enqueued, so
                // target, which the monitor receives, refers to this download.
                if (target.exists()) target.delete()
                val dialog = MaterialAlertDialogBuilder(screen)
                dialog.setTitle(R.string.update_title)
                dialog.setMessage(
                        screen.getString(R.string.update_downloading) +
                                " 0%"
                )
                dialog.setCancelable(false)
                // The progress dialog starts at 0% and is only created here; setCancelable(false)
                // keeps back presses and outside taps from dismissing it once shown.
                val alert = dialog.create()
                val downloadId = dm.enqueue(request)
                // In this branch third is a callback, passed through untouched to monitorDownload.
                val onFinished = third as () -> Unit
                // Tracks the download, updates the dialog and runs onFinished
                screen.lifecycleScope.launch(Dispatchers.IO) {
                    // The IO dispatcher keeps the download tracking off the main thread.
                    app.cloud.UpdateRepository.monitorDownload(dm, downloadId, alert, screen, target, onFinished)
                }
            }
        }
    }
}
