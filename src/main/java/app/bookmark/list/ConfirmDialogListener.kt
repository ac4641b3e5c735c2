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
 * dialogs; [kind] selects the handler.
 */
internal class ConfirmDialogListener(
        private val input: Any,
        private val activity: Any,
        private val aux: Any,
        private val kind: Int
) : DialogInterface.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val name = (input as EditText).text.toString().trim()
                val a = activity as BookmarkActivity
                val folder = aux as app.model.BookmarkFolderData
                if (name.isNotEmpty()) {
                    val vm = a.viewModel
                    val fid = folder.id
                    vm.viewModelScope.launch { vm.renameFolder(fid, name) }
                } else {
                    Toast.makeText(
                                    a,
                                    R.string.bookmark_folder_empty,
                                    Toast.LENGTH_SHORT
                            )
                            .show()
                }
            }
            1 -> {
                val n = (input as EditText).text.toString().trim()
                val u = (activity as EditText).text.toString().trim()
                val a = aux as BookmarkItemListActivity
                if (n.isNotEmpty()) {
                    if (u.isNotEmpty()) {
                        val vm = a.viewModel
                        val fid = a.folderId
                        vm.viewModelScope.launch { vm.saveItem(fid, n, u) }
                    } else {
                        Toast.makeText(
                                        a,
                                        R.string.bookmark_url_empty,
                                        Toast.LENGTH_SHORT
                                )
                                .show()
                    }
                } else {
                    Toast.makeText(
                                    a,
                                    R.string.bookmark_name_empty,
                                    Toast.LENGTH_SHORT
                            )
                            .show()
                }
            }
            2 -> {
                val title = (input as EditText).text.toString().trim()
                val a = activity as MemoActivity
                val n = aux as app.model.NotebookData
                if (title.isNotEmpty()) {
                    val vm = a.viewModel
                    val nid = n.id
                    vm.viewModelScope.launch {
                        try {
                            vm.repository.renameTask(nid, title).getOrThrow()
                            vm.loadItems(false)
                        } catch (e: Throwable) {
                            vm.errorMutable.value =
                                    e.toErrorMessage()
                                            ?: app.cloud.FormattedString(
                                                    R.string.error_rename_failed
                                            )
                        }
                    }
                } else {
                    Toast.makeText(
                                    a,
                                    R.string.error_rename_empty,
                                    Toast.LENGTH_SHORT
                            )
                            .show()
                }
            }
            3 -> {
                val fid = if (which == 0) null else (input as List<app.model.BookmarkFolderData>)[which - 1].id
                val item = aux as app.share.SharedBookmarkPayload
                val t = item.title
                val url = item.url
                val a = activity as ShareReceiverActivity
                a.lifecycleScope.launch { a.pushRecord(t, url, fid) }
            }
            4 -> {
                val name = (input as EditText).text.toString().trim()
                val a = activity as UdiskShareActivity
                val file = aux as app.model.CloudFileData
                if (!(name.isEmpty())) {
                    val vm = a.viewModel
                    val fid = file.id
                    vm.viewModelScope.launch {
                        try {
                            vm.repository.udiskShare(fid, name)
                            vm.loadingState.value = false
                            vm.uploadState.value = Unit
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
                val i = input as InsetAwareActivity
                val dm = i.getSystemService(android.content.Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
                val r = activity as VersionData
                val filename = "update_v" + r.versionCode + ".apk"
                val request = android.app.DownloadManager.Request(android.net.Uri.parse(r.downloadUrl))
                request.setTitle(i.getString(R.string.app_name))
                request.setDescription(i.getString(R.string.update_downloading))
                request.setDestinationInExternalFilesDir(i, "update", filename)
                request.setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE)
                val target = java.io.File(i.getExternalFilesDir("update"), filename)
                if (target.exists()) target.delete()
                val dialog = MaterialAlertDialogBuilder(i)
                dialog.setTitle(R.string.update_title)
                dialog.setMessage(
                        i.getString(R.string.update_downloading) +
                                " 0%"
                )
                dialog.setCancelable(false)
                val alert = dialog.create()
                val downloadId = dm.enqueue(request)
                val onFinished = aux as () -> Unit
                // Tracks the download, updates the dialog and runs onFinished
                i.lifecycleScope.launch(Dispatchers.IO) {
                    app.cloud.UpdateRepository.monitorDownload(dm, downloadId, alert, i, target, onFinished)
                }
            }
        }
    }
}
