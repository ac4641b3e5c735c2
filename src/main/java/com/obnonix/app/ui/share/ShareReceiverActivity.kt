package com.obnonix.app.ui.share

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.ai.task.BackendRepository
import app.cloud.FileUploadHelper
import app.model.CloudFileData
import app.share.ChooseBookmarkFolderSuspend
import app.share.ChooseItemsCoroutine
import app.share.DeviceChooserDialog
import app.share.DeviceLoginCoroutine
import app.share.FetchPageSuspend
import app.share.FinishOnCancelListener
import app.share.PushRecordCoroutine
import app.share.ShareIntentHandler
import app.share.SharedBookmarkPayload
import app.share.ShowNotSharableSuspend
import app.memo.ActivityFinishListener
import app.ui.base.InsetAwareActivity
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.data.local.db.entity.DeviceEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref

/**
 * Target of another app's share sheet (ACTION_SEND): a text or link becomes a bookmark, a file goes
 * to the cloud, both under the account of the chosen device. It has no layout, only dialogs.
 */
class ShareReceiverActivity : InsetAwareActivity() {

    /**
     * Read from App on every access, not kept.
     */
    val prefs get() = (application as App).prefs
    val database get() = (application as App).database
    val repository by lazy { BackendRepository((application as App).apiService) }
    val uploadHelper by lazy { FileUploadHelper((application as App).apiService) }
    /**
     * One OkHttpClient per screen, made on first use.
     */
    @JvmField
    val httpClient: Lazy<OkHttpClient> = lazy { OkHttpClient() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = intent?.type
        // Anything but ACTION_SEND with a MIME type closes the screen at once.
        if (intent?.action != android.content.Intent.ACTION_SEND || type == null) {
            finish()
            return
        }
        // Runs in lifecycleScope, so the handling is cancelled when the screen is destroyed.
        lifecycleScope.launch { ShareIntentHandler(this@ShareReceiverActivity, type).run() }
    }

    fun showErrorAndFinish(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        finish()
    }

    /** Asks which device receives the share; null when the chooser is cancelled. */
    suspend fun pickDevice(devices: List<DeviceEntity>): DeviceEntity? {
        val selection = Ref.ObjectRef<Any?>()
        // A device with a blank skuName is listed by its uid.
        val names = devices.map { it.skuName.ifBlank { it.uid } }.toTypedArray()
        DeviceChooserDialog(this, names, selection, devices).show()
        return selection.element as DeviceEntity?
    }

    /** Makes sure the device's token is still valid, logging in again when it has expired; null when that fails. */
    suspend fun refreshLogin(device: DeviceEntity): DeviceEntity? {
        // Both values are epoch seconds. A token counts as valid only while its expiry is strictly
        // after now; when equal, a new login runs.
        val now = System.currentTimeMillis() / 1000
        if (device.tokenExpiresAt > now) return device
        // The login runs on IO. When it fails, a toast is shown and null is returned.
        val refreshed = withContext(Dispatchers.IO) { DeviceLoginCoroutine(this@ShareReceiverActivity, device, now).run() }
        if (refreshed == null) Toast.makeText(this, getString(R.string.share_error), Toast.LENGTH_SHORT).show()
        return refreshed
    }

    /** The first link in the text with its title (subject, else the rest of the text, else the page title); null without a link. */
    suspend fun resolveTextShare(text: String, subject: String?): SharedBookmarkPayload? {
        val url = URL_PATTERN.find(text)?.value ?: return null
        // Removes every occurrence of the link, not only the first.
        val rest = text.replace(url, "").trim()
        // The page is fetched only when both the subject and the rest are empty. The link itself
        // is the last fallback.
        val title = subject?.trim()?.takeIf { it.isNotEmpty() }
            ?: rest.takeIf { it.isNotEmpty() }
            ?: withContext(Dispatchers.IO, FetchPageSuspend(null, this, url) as suspend CoroutineScope.() -> Any?) as String?
            ?: url
        return SharedBookmarkPayload(title, url)
    }

    fun showNotSharableToast() {
        lifecycleScope.launch(block = ShowNotSharableSuspend(this, null) as suspend CoroutineScope.() -> Unit)
    }

    /** Lets the user choose the bookmark folder (or none) and saves the bookmark there. */
    fun showShareTargets(folders: List<*>, payload: SharedBookmarkPayload) {
        // Dispatched on Main because the folder choice is shown as a dialog.
        lifecycleScope.launch(Dispatchers.Main, block = ChooseBookmarkFolderSuspend(folders, this, payload, null) as suspend CoroutineScope.() -> Unit)
    }

    suspend fun saveBookmark(title: String, url: String, folderId: Int?) {
        PushRecordCoroutine(this, title, url, folderId).run()
    }

    companion object {
        @JvmField
        val FLAGS = 0

        /**
         * http or https, in any case, up to the next whitespace.
         */
        private val URL_PATTERN = Regex("https?://[^\\s]+", RegexOption.IGNORE_CASE)
        /**
         * DOT_MATCHES_ALL lets a title span lines; the lazy group stops at the first </title>.
         */
        private val TITLE_PATTERN = Regex("<title[^>]*>(.*?)</title>", setOf(RegexOption.IGNORE_CASE, RegexOption.DOT_MATCHES_ALL))

        /** An error dialog: OK and cancel both close the screen. */
        @JvmStatic
        fun showMessage(activity: ShareReceiverActivity, message: String) {
            AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, ActivityFinishListener(activity, 1))
                .setOnCancelListener(FinishOnCancelListener(activity, 0))
                .show()
        }

        /** The page's `<title>`, or null when it has none. */
        @JvmStatic
        fun parseHtml(activity: ShareReceiverActivity, html: String): String? =
            TITLE_PATTERN.find(html)?.groupValues?.get(1)?.trim()?.takeIf { it.isNotEmpty() }

        /** Asks for the cloud folder: row 0 is the base folder, then its subfolders; null when cancelled. */
        @JvmStatic
        suspend fun selectFolder(activity: ShareReceiverActivity, baseId: Int, folders: List<CloudFileData>): Int? {
            val selection = Ref.ObjectRef<Any?>()
            val names = (listOf(activity.getString(R.string.udisk_home)) + folders.map { it.fileName }).toTypedArray()
            ChooseItemsCoroutine(activity, names, selection, baseId, folders).run()
            return selection.element as Int?
        }

        // The Java forms that the continuation frames app/share/Share*Continuation call; each hands on to the
        // suspend member it stands for.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun pickDeviceStep(activity: ShareReceiverActivity, unused: Int, devices: Any?, cont: Continuation<Any?>): Any? =
            (suspend { activity.pickDevice(devices as List<DeviceEntity>) }).startCoroutineUninterceptedOrReturn(cont)

        /**
         * Each step returns COROUTINE_SUSPENDED when the member suspends and resumes cont later;
         * otherwise it returns the result at once. A null text is read as "", which has no link,
         * so the result is null.
         */
        @JvmStatic
        fun resolveTextShareStep(activity: ShareReceiverActivity, text: String?, subject: String?, cont: Continuation<Any?>): Any? =
            (suspend { activity.resolveTextShare(text ?: "", subject) }).startCoroutineUninterceptedOrReturn(cont)

        /**
         * A null device gives null without attempting a login.
         */
        @JvmStatic
        fun refreshLoginStep(activity: ShareReceiverActivity, device: DeviceEntity?, cont: Continuation<Any?>): Any? =
            (suspend { device?.let { activity.refreshLogin(it) } }).startCoroutineUninterceptedOrReturn(cont)

        /**
         * Null folders give an empty list, so only the base row (id 0) is offered.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun selectFolderStep(activity: ShareReceiverActivity, folders: Any?, cont: Continuation<Any?>): Any? =
            (suspend { selectFolder(activity, 0, (folders as List<CloudFileData>?).orEmpty()) }).startCoroutineUninterceptedOrReturn(cont)
    }
}
