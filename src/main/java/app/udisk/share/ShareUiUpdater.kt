/*
 * Acts as one observer function whose selector, fixed at construction, decides how an incoming
 * value updates the share screen. The cases cover opening a file or folder, showing the list, the
 * refresh state, toasts, storage usage and the breadcrumb path, and two cases post a UiRunnable to
 * the UI thread. Each branch casts value to the type it expects, so an instance must only receive
 * values of that type or the cast throws.
 */
package app.udisk.share

import android.graphics.Color
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.TextView
import android.widget.Toast
import app.cloud.ResourceText
import app.model.CloudFileData
import app.model.CloudUsageData
import com.obnonix.app.R
import com.obnonix.app.ui.udisk.UdiskShareActivity

// One observer for several UI updates; the selector picks which one.
class ShareUiUpdater(
    private val activity: UdiskShareActivity,
    private val selector: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (selector) {
            0 -> {
                val file = value as CloudFileData
                val fileData = file
                if (fileData.isFolder) {
                    // The current folderId is pushed with the opened folder's name before
                    // loadFolder switches folders, so the stack keeps the folder being left.
                    activity.viewModel.pathStack.addLast(Pair(activity.viewModel.folderId, fileData.fileName))
                    activity.viewModel.loadFolder(fileData.id)
                } else {
                    activity.openFile(fileData)
                }
            }
            1 -> {
                val files = value as List<CloudFileData>
                val filesList = files
                activity.fileAdapter.submitList(filesList)
                // The empty state is shown only when the submitted list has no items.
                activity.binding.emptyState.visibility = if (filesList.isNotEmpty()) View.GONE else View.VISIBLE
            }
            2 -> {
                val loading = value as Boolean
                val loadingState = loading
                activity.binding.refreshLayout.isRefreshing = loadingState
                // firstLoad makes the initial loading view close exactly once, on the first change
                // to not refreshing.
                if (activity.firstLoad && !loadingState) {
                    activity.firstLoad = false
                    activity.hideLoading()
                }
            }
            3 -> {
                val toast = value as ResourceText?
                if (toast != null) {
                    // A message also ends the first load and hides the loading view once.
                    if (activity.firstLoad) {
                        activity.firstLoad = false
                        activity.hideLoading()
                    }
                    Toast.makeText(activity, toast.resolve(activity), Toast.LENGTH_SHORT).show()
                    // Resetting to null makes the next delivered value null, which the null check
                    // above skips, so the same toast is not shown twice.
                    activity.viewModel.message.setValue(null)
                }
            }
            4 -> {
                val error = value as ResourceText?
                if (error != null) {
                    Toast.makeText(activity, error.resolve(activity), Toast.LENGTH_SHORT).show()
                    activity.viewModel.errorState.setValue(null)
                }
            }
            5 -> {
                val usage = value as CloudUsageData?
                if (usage != null) {
                    val userUsage = usage
                    activity.binding.storageText.text = activity.getString(R.string.udisk_storage, FormatUtils.formatSize(userUsage.storageUsed), FormatUtils.formatSize(userUsage.storageQuota))
                    // A quota of 0 yields 0 instead of dividing by zero. Otherwise 250 used of a
                    // 1000 quota gives 0.25, shown as 25. The ratio is clamped to 0..1, so use
                    // above the quota shows 100.
                    val progress = if (userUsage.storageQuota > 0L) {
                        (userUsage.storageUsed.toFloat() / userUsage.storageQuota.toFloat()).coerceIn(0f, 1f)
                    } else {
                        0f
                    }
                    activity.binding.progressIndicator.progress = (progress * 100).toInt()
                }
            }
            6 -> {
                val crumbs = value as List<Pair<*, String>>
                val entries = crumbs
                val breadcrumb = activity.binding.pathLayout
                // The path row is rebuilt from scratch on every update: a Home entry that
                // navigates to level 0, then a separator and a name for each entry.
                breadcrumb.removeAllViews()
                val root = activity.layoutInflater.inflate(android.R.layout.simple_list_item_1, breadcrumb, false) as TextView
                root.text = activity.getString(R.string.udisk_home)
                root.textSize = 13f
                root.setTextColor(if (entries.isEmpty()) activity.getColor(R.color.accent_blue) else Color.GRAY)
                root.setPadding(0, 0, 0, 0)
                root.setOnClickListener { activity.viewModel.navigateTo(0) }
                breadcrumb.addView(root)
                entries.forEachIndexed { index, entry ->
                    val name = entry.second
                    val separator = TextView(activity).apply {
                        text = " › "
                        textSize = 13f
                        setTextColor(Color.GRAY)
                    }
                    breadcrumb.addView(separator)
                    val item = TextView(activity).apply {
                        text = name
                        textSize = 13f
                        setTextColor(if (index == entries.size - 1) activity.getColor(R.color.accent_blue) else Color.GRAY)
                        // Entry index i navigates to level i + 1 because level 0 is Home. With
                        // entries A and B, clicking A calls navigateTo(1), and only B, the last
                        // one, is highlighted.
                        setOnClickListener { activity.viewModel.navigateTo(index + 1) }
                    }
                    breadcrumb.addView(item)
                }
                // Posting the scroll delays it until after the new views are laid out, which keeps
                // the deepest folder in view.
                activity.binding.pathScrollView.post { activity.binding.pathScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT) }
            }
            7 -> {
                val step = value as Int?
                activity.runOnUiThread(UiRunnable(activity, step, 7))
            }
            else -> {
                val progress = value as Int
                activity.runOnUiThread(UiRunnable(activity, progress, 3))
            }
        }
    }
}
