package app.udisk.share

import android.view.View
import android.widget.Toast
import app.cloud.ResourceText
import app.model.CloudFileData
import app.model.CloudUsageData
import com.obnonix.app.R
import com.obnonix.app.ui.udisk.UdiskReceiveActivity

/**
 * The U-disk receive screen's observers and row tap; the number picks the case: 0 the files, 1 the progress flag
 * (the first load's end hides the status overlay), 2 the storage usage, 3 an error (toasted, then cleared),
 * 4 a tapped file (opened), 5 a download's percent (from any thread).
 */
class ReceiveCallback(
    private val activity: UdiskReceiveActivity,
    private val which: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (which) {
            0 -> {
                val files = value as List<CloudFileData>
                activity.fileAdapter.submitList(files)
                // The empty-state layout shows only for an empty list.
                activity.binding.contentLayout.visibility = if (files.isEmpty()) View.VISIBLE else View.GONE
            }
            1 -> {
                val loading = value as Boolean
                activity.binding.refreshLayout.isRefreshing = loading
                // autoRefresh is cleared at the first false, so later loads leave the overlay
                // alone.
                if (activity.autoRefresh && !loading) {
                    activity.autoRefresh = false
                    activity.hideProgress()
                }
            }
            2 -> {
                // A null usage leaves the storage line as it was.
                val usage = value as CloudUsageData? ?: return
                activity.binding.primaryText.text = activity.getString(
                    R.string.udisk_storage, FormatUtils.formatSize(usage.storageUsed), FormatUtils.formatSize(usage.storageQuota)
                )
                // A quota of zero shows no progress instead of dividing by it.
                val ratio = if (usage.storageQuota > 0L) (usage.storageUsed.toFloat() / usage.storageQuota).coerceIn(0f, 1f) else 0f
                // For example, 1 GB used of 4 GB gives 25.
                activity.binding.progressIndicator.progress = (ratio * 100).toInt()
            }
            3 -> {
                val error = value as ResourceText? ?: return
                Toast.makeText(activity, error.resolve(activity), Toast.LENGTH_SHORT).show()
                // Clearing the error keeps LiveData from delivering the same error again to a
                // re-attached observer and toasting it twice.
                activity.viewModel.errorState.value = null
            }
            4 -> activity.receiveFile(value as CloudFileData)
            else -> {
                // The percent can arrive off the main thread, so the overlay update is posted to
                // the UI thread.
                val percent = value as Int?
                activity.runOnUiThread { activity.showStatus(percent) }
            }
        }
    }
}
