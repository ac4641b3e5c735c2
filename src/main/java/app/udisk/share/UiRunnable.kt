package app.udisk.share

import com.obnonix.app.ui.udisk.UdiskShareActivity

/**
 * A transfer's percent into the U-disk share screen's status overlay, on the UI thread; the number picks the
 * transfer: 7 a download ("Downloading p%"), 3 an upload ("Uploading p%"). A null percent shows the text without
 * a number.
 */
class UiRunnable(
    private val activity: UdiskShareActivity,
    private val percent: Int?,
    private val which: Int
) : Runnable {
    override fun run() {
        // Any number other than 7 shows the upload text.
        activity.showStatus(percent, which == 7)
    }
}
