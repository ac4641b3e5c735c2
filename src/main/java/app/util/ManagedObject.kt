/*
 * Collects two unrelated kinds of code: an abstract base type whose subclasses supply UI-state
 * hooks (title, message, unread count, loading, visibility), and a companion of static helpers
 * that share no state apart from the two foreground-service fields. The helpers cover several
 * areas: validating and building OkHttp headers, mapping JSSE protocol names, pinning
 * certificates, encoding a byte-string trie into 32-bit ints, finding downloaded update APKs and
 * showing install or download dialogs, switching foreground services, creating ViewModels by
 * reflection, running blocks on Room connections, and looking up column indices. Several helpers
 * call each other. headersOf trims its input and then runs checkHeaderName and checkHeaderValue.
 * getColumnIndexOrThrow falls back through findColumnIndex to indexOfColumn. Both update paths end
 * in showInstallDialog when a usable APK is found.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.app.Service
import android.content.Context
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import android.view.ActionMode
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.lifecycle.ViewModel
import androidx.room.RoomDatabase
import androidx.room.TransactionElement
import androidx.room.Transactor
import androidx.room.coroutines.RawConnectionAccessor
import androidx.room.useConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import app.bookmark.list.ConfirmDialogListener
import app.cloud.DialogClickAction
import app.cloud.DynamicString
import app.cloud.LocalizedException
import app.cloud.ResourceText
import app.model.VersionData
import app.ui.base.InsetAwareActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obnonix.app.R
import com.obnonix.app.ui.shortcut.ShortcutExecutionActivity
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext
import okhttp3.Headers
import okhttp3.TlsVersion
import okhttp3.internal.format
import okhttp3.internal.isSensitiveHeader
import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.toByteString
import app.nfc.ActionClickListener
import java.io.File
import java.security.cert.X509Certificate

/**
 * Subclasses must implement the abstract hooks; the open ones default to false, null or doing
 * nothing, so a subclass that skips them reports no support, no back handling and no availability.
 */
abstract class ManagedObject {
    abstract fun setTitle(title: String)
    abstract fun setMessage(resId: CharSequence)

    open fun isAvailable(): Boolean = false
    open fun canHandleBack(): Boolean = false
    open fun onRestore() {}
    open fun onKeyEvent(event: KeyEvent): Boolean = false

    abstract fun handleKeyAction(keyCode: Int, event: KeyEvent): Boolean

    abstract fun setUnreadCount(count: Int)
    abstract fun getUnreadCount(): Int

    abstract fun refresh()

    abstract fun clearState()

    abstract fun setEnabled(enabled: Boolean)

    abstract fun isReady(): Boolean

    abstract fun setLoading(isLoading: Boolean)

    abstract fun setRefreshing(isRefreshing: Boolean)


    abstract fun setVisible(visible: Boolean)

    abstract fun getContext(): Context

    open fun isSupported(): Boolean = false

    /**
     * Returns null by default, meaning no ActionMode is started for the given callback unless a
     * subclass overrides this.
     */
    open fun createSessionCallback(session: ActionMode.Callback): ActionMode? {
        return null
    }

    companion object {

        /**
         * Validates whether HTTP method supports request body
         */
        fun requiresRequestBody(method: String): Boolean =
            method != "GET" && method != "HEAD"

        /**
         * Converts a JSSE protocol name to its TLS version
         */
        fun tlsVersionFromJavaName(javaName: String) = when (javaName) {
            "TLSv1.3" -> TlsVersion.TLS_1_3
            "TLSv1.2" -> TlsVersion.TLS_1_2
            "TLSv1.1" -> TlsVersion.TLS_1_1
            "TLSv1" -> TlsVersion.TLS_1_0
            "SSLv3" -> TlsVersion.SSL_3_0
            else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
        }

        /**
         * Rejects an empty name and any character outside visible ASCII 0x21..0x7E, so spaces,
         * control characters and non-ASCII all fail; for example "X Foo" fails at index 1 with
         * code 0x20.
         */
        fun checkHeaderName(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            for (i in name.indices) {
                val c = name[i]
                require(c in '\u0021'..'\u007e') {
                    format("Unexpected char %#04x at %d in header name: %s", c.code, i, name)
                }
            }
        }

        /**
         * An empty value passes. Only tab and 0x20..0x7E are allowed, so a newline or a non-ASCII
         * character throws. For headers that isSensitiveHeader flags, the message leaves out the
         * value so it does not end up in logs.
         */
        fun checkHeaderValue(value: String, name: String) {
            for (i in value.indices) {
                val c = value[i]
                require(c == '\t' || c in '\u0020'..'\u007e') {
                    format("Unexpected char %#04x at %d in %s value", c.code, i, name) +
                        (if (isSensitiveHeader(name)) "" else ": $value")
                }
            }
        }

        /**
         * Hashes the certificate's encoded public key (not the whole certificate) with SHA-256 and
         * returns it as base64 behind a "sha256/" prefix, so the pin stays the same when a
         * certificate is reissued with the same key.
         */
        fun sha256Pin(certificate: X509Certificate): String {
            return "sha256/" + certificate.publicKey.encoded.toByteString().sha256().base64()
        }

        fun createMediaRequest(
            type: PickVisualMedia.VisualMediaType
        ): PickVisualMediaRequest {
            return PickVisualMediaRequest.Builder()
                .setMediaType(type)
                .build()
        }

        /**
         * A LocalizedException passes its own text through unchanged; any other throwable is
         * wrapped as a DynamicString of its message, or "Unknown error" when the message is null.
         */
        fun toErrorResponse(error: Throwable): ResourceText {
            return if (error is LocalizedException) {
                error.text
            } else {
                DynamicString(error.message ?: "Unknown error")
            }
        }

        /**
         * Encodes byteStrings[fromIndex until toIndex] as nodes of 32-bit ints appended to trie. A
         * non-negative target is the matching entry from indices; a negative target is minus the
         * int offset of a child node. baseOffset is the int position where trie will sit in the
         * final output, so offsets are absolute. The range is treated as sorted, so strings
         * sharing a byte at depth are adjacent.
         */
        fun writeSelectTrie(
            baseOffset: Long, trie: Buffer, depth: Int, byteStrings: ArrayList<ByteString>,
            fromIndex: Int, toIndex: Int, indices: ArrayList<Int>
        ) {
            require(fromIndex < toIndex)
            for (i in fromIndex until toIndex) {
                require(byteStrings[i].size >= depth)
            }

            var from = fromIndex
            var first = byteStrings[from]
            val last = byteStrings[toIndex - 1]
            var prefixIndex = -1

            // A string that ends exactly at this depth is the node's own match.
            if (depth == first.size) {
                prefixIndex = indices[from]
                from++
                first = byteStrings[from]
            }

            // When the first and last strings differ at depth, the range splits on that byte and a
            // select node is written; otherwise all remaining strings share that byte and a scan
            // node is written.
            if (first[depth] != last[depth]) {
                // Select node: one branch per distinct byte at this depth.
                var selectChoiceCount = 1
                // Counts the distinct bytes at depth by counting changes between neighbours; for
                // example, bytes a,a,b,c give 3 choices.
                for (i in from + 1 until toIndex) {
                    if (byteStrings[i - 1][depth] != byteStrings[i][depth]) {
                        selectChoiceCount++
                    }
                }

                // Children start after this node's header (2 ints), its choice bytes (count ints)
                // and its targets (count ints). For example, with an empty trie, baseOffset 4 and
                // 2 choices, the first child is at 4 + 2 + 4 = 10.
                val childNodesOffset = trie.size / 4 + baseOffset + 2 + selectChoiceCount * 2
                trie.writeInt(selectChoiceCount)
                trie.writeInt(prefixIndex)

                // Writes the choice bytes in the same order as the ranges below, so byte k lines
                // up with target k.
                for (i in from until toIndex) {
                    val rangeByte = byteStrings[i][depth]
                    if (i == from || rangeByte != byteStrings[i - 1][depth]) {
                        trie.writeInt(rangeByte.toInt() and 0xff)
                    }
                }

                val childNodes = Buffer()
                var rangeStart = from
                while (rangeStart < toIndex) {
                    val rangeByte = byteStrings[rangeStart][depth]
                    var rangeEnd = toIndex
                    for (i in rangeStart + 1 until toIndex) {
                        if (rangeByte != byteStrings[i][depth]) {
                            rangeEnd = i
                            break
                        }
                    }

                    // A range of one string that ends right after this byte needs no child node.
                    if (rangeStart + 1 == rangeEnd && depth + 1 == byteStrings[rangeStart].size) {
                        // Single string ending right after this byte: store its index directly.
                        trie.writeInt(indices[rangeStart])
                    } else {
                        // Negative values point at a child node.
                        trie.writeInt(-1 * (childNodes.size / 4 + childNodesOffset).toInt())
                        // Children go into a separate buffer whose position is offset by
                        // childNodesOffset, so their own child offsets come out correct once the
                        // buffer is appended.
                        writeSelectTrie(childNodesOffset, childNodes, depth + 1, byteStrings, rangeStart, rangeEnd, indices)
                    }
                    rangeStart = rangeEnd
                }

                // Appending all children after this node's targets is what makes childNodesOffset
                // accurate.
                trie.writeAll(childNodes)
            } else {
                // Scan node: all strings share a common run of bytes from this depth.
                var scanByteCount = 0
                // Measures how many bytes from depth the first and last strings share. For
                // example, "ab" and "ac" at depth 0 give 1, since 'b' and 'c' differ at index 1.
                for (i in depth until minOf(first.size, last.size)) {
                    if (first[i] != last[i]) break
                    scanByteCount++
                }

                // A scan node takes 2 header ints, scanByteCount byte ints and one target, hence +
                // 2 + scanByteCount + 1. For example, ["ab","ac"] at base 0 gives -1, -1, 97, -4,
                // and the select node at 4 holds 2, -1, 98, 99, 0, 1.
                val childNodesOffset = trie.size / 4 + baseOffset + 2 + scanByteCount + 1L
                // The negative count marks this as a scan node; select nodes store a positive
                // choice count in this slot.
                trie.writeInt(-scanByteCount)
                trie.writeInt(prefixIndex)

                val end = depth + scanByteCount
                for (i in depth until end) {
                    trie.writeInt(first[i].toInt() and 0xff)
                }

                // With one string left, the scanned run must reach its end exactly; check throws
                // IllegalStateException otherwise.
                if (from + 1 == toIndex) {
                    check(end == byteStrings[from].size)
                    trie.writeInt(indices[from])
                } else {
                    val childNodes = Buffer()
                    // childNodes is still empty here, so the target is just minus
                    // childNodesOffset.
                    trie.writeInt(-1 * (childNodes.size / 4 + childNodesOffset).toInt())
                    writeSelectTrie(childNodesOffset, childNodes, end, byteStrings, from, toIndex, indices)
                    trie.writeAll(childNodes)
                }
            }
        }



        /**
         * Shows a dialog that cannot be cancelled, so the user must choose one of the two buttons.
         * The install button hands the activity and file to ActionClickListener, and the later
         * button hands onComplete to DialogClickAction.
         */
        fun showInstallDialog(
            activity: InsetAwareActivity,
            selectedFile: File,
            onComplete: () -> Unit
        ) {

            MaterialAlertDialogBuilder(activity).apply {
                setTitle(R.string.update_install_title)
                setMessage(R.string.update_install_message)
                setCancelable(false)
                setPositiveButton(R.string.btn_install, ActionClickListener(activity, selectedFile, 12))
                setNegativeButton(R.string.btn_later, DialogClickAction(0, onComplete))
            }.show()
        }

        /**
         * Volatile so that writes from one thread are seen by others. In this file it is only read
         * and cleared by switchForegroundService.
         */
        @Volatile
        var foregroundService: Service? = null

        /**
         * When this is null, switchForegroundService stops nothing, even if foregroundService is
         * set.
         */
        @Volatile
        var runningServiceClass: Class<*>? = null

        /**
         * Stops the currently tracked foreground service, if any, then starts [serviceClass]
         * as a foreground service with the given extras.
         */
        fun switchForegroundService(context: ShortcutExecutionActivity, serviceClass: Class<*>, bundle: Bundle?) {
            // Each volatile field is read once into a local, so the checks and calls below all
            // work from the same values.
            val runningClass = runningServiceClass
            val service = foregroundService
            if (runningClass != null) {
                Log.d("ServiceManager", context.getString(R.string.log_service_stopped, runningClass.simpleName))
                // Removes the notification through the tracked Service instance when there is one,
                // then stops the service by class; both fields are then cleared.
                service?.stopForeground(Service.STOP_FOREGROUND_REMOVE)
                context.stopService(Intent(context, runningClass))
                foregroundService = null
                runningServiceClass = null
            }
            val intent = Intent(context, serviceClass)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            // A failure to start is only logged and never rethrown, so callers cannot tell whether
            // the new service started.
            try {
                context.startForegroundService(intent)
                Log.d("ServiceManager", context.getString(R.string.log_service_started, serviceClass.simpleName))
            } catch (e: Exception) {
                Log.e("ServiceManager", context.getString(R.string.log_service_start_failed, e.message), e)
            }
        }

        /**
         * Needs a public no-argument constructor. The three reflection failures are wrapped in
         * RuntimeException; an exception thrown by the constructor itself propagates as
         * InvocationTargetException.
         */
        fun <T : ViewModel> create(modelClass: Class<T>): T {
            try {
                return modelClass.getDeclaredConstructor().newInstance()
            } catch (e: NoSuchMethodException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        }

        fun installLatestDownloadedUpdate(activity: InsetAwareActivity,
                                          currentVersionCode: Int, showToast: Boolean,
                                          onComplete: () -> Unit) {
            // getExternalFilesDir can return null; listFiles is then skipped, nothing is selected
            // and the toast path runs.
            val updateDir = activity.getExternalFilesDir("update")
            // Find the latest version already present
            var selectedFile: File? = null
            var highestVersion = currentVersionCode
            // The result depends on listing order. With current 100 and files update_v103.apk then
            // update_v105.apk, 103 is selected first and then replaced by 105, and 103 is kept.
            // Files at 100 or lower, and .apk files that do not match the pattern, are deleted.
            // Files without the .apk extension are left alone.
            updateDir?.listFiles()?.forEach { file ->
                // Look for APKs
                if (file.name.substringAfterLast('.', "") == "apk") {
                    // Parse number from "update_v100.apk"
                    val match = "update_v(\\d+)\\.apk".toRegex().find(file.name)
                    if (match != null) {
                        val v = match.groupValues[1].toInt()
                        if (v > highestVersion) {
                            highestVersion = v
                            selectedFile = file
                        } else if (v <= currentVersionCode) {
                            // Cleanup: delete all lower or equal versions
                            file.delete()
                        }
                    } else {
                        // Cleanup: non-conforming file
                        file.delete()
                    }
                }
            }

            // The !! is needed because selectedFile is a local var captured and changed inside the
            // lambda, so the compiler cannot smart-cast it.
            if (selectedFile != null) {
                showInstallDialog(
                    activity,
                    selectedFile!!,
                    onComplete
                )
            } else {
                if (showToast) {
                    Toast.makeText(
                        activity,
                        R.string.apk_not_downloaded,
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // onComplete runs right away only when there is nothing to install; otherwise it
                // is passed on to the dialog's handlers.
                onComplete()
            }
        }

        fun checkForUpdate(
            activity: InsetAwareActivity,
            latestData:  VersionData,
            onComplete: () -> Unit
        ) {
            // Get App-Specific External Files Directory
            val updateDir = activity.getExternalFilesDir("update")
            val apkFile =
                File(updateDir, "update_v${latestData.versionCode}.apk")
            // Deletes every file in the update directory except the one named for
            // latestData.versionCode, so only the expected APK survives.
            if (updateDir != null) {
                updateDir.listFiles()?.forEach { file ->
                    if (file.name != apkFile.name) {
                        file.delete()
                    }
                }
            }
            // Check if the file exists and matches size
            if (apkFile.exists() && apkFile.length() == latestData.fileSize) {
                showInstallDialog(activity, apkFile,
                    onComplete)
            } else {
                // Prompt download logic...
                MaterialAlertDialogBuilder(activity).apply {
                    setTitle(R.string.update_offer_title)
                    setMessage(activity.getString(R.string.update_offer_message, latestData.versionName))
                    setCancelable(false)
                    setPositiveButton(R.string.btn_download, ConfirmDialogListener(activity, latestData, onComplete, 5))
                    setNegativeButton(R.string.btn_later, DialogClickAction(1, onComplete))
                }.show()
            }
        }

        /**
         * Runs block on a raw SQLiteConnection taken from the transactor. When isCopy is set,
         * block runs inside a transaction, DEFERRED if read-only and IMMEDIATE otherwise. The cast
         * to RawConnectionAccessor throws ClassCastException if the transactor does not implement
         * it.
         */
        suspend fun <R> executeInContext(block: (SQLiteConnection) -> R, database: RoomDatabase, isReadOnly: Boolean, isCopy: Boolean): R {
            // Already inside a transaction in compatibility mode: reuse the current connection.
            if (database.inCompatibilityMode() && database.isOpenInternal) {
                // Inside a compatibility-mode transaction, the work stays on the caller's context
                // so it joins the current connection and does not switch dispatchers.
                if (database.inTransaction()) {
                    return database.useConnection(isReadOnly) { transactor ->
                        if (isCopy) {
                            transactor.withTransaction(
                                if (isReadOnly) Transactor.SQLiteTransactionType.DEFERRED
                                else Transactor.SQLiteTransactionType.IMMEDIATE
                            ) {
                                block((transactor as RawConnectionAccessor).rawConnection)
                            }
                        } else {
                            block((transactor as RawConnectionAccessor).rawConnection)
                        }
                    }
                }
            }

            // In compatibility mode, a caller already holding a TransactionElement keeps its
            // transaction dispatcher. Otherwise a transaction uses transactionContext and a plain
            // query uses queryContext. Outside compatibility mode, the database's own scope
            // context is always used.
            val context: CoroutineContext = if (database.inCompatibilityMode()) {
                coroutineContext[TransactionElement]?.let { transactionElement ->
                    database.queryContext + transactionElement.transactionDispatcher
                } ?: if (isCopy) {
                    database.transactionContext
                } else {
                    database.queryContext
                }
            } else {
                database.coroutineScope.coroutineContext
            }
            
            return withContext(context) {
                database.useConnection(isReadOnly) { transactor ->
                    if (isCopy) {
                        transactor.withTransaction(
                            if (isReadOnly) Transactor.SQLiteTransactionType.DEFERRED
                            else Transactor.SQLiteTransactionType.IMMEDIATE
                        ) {
                            block((transactor as RawConnectionAccessor).rawConnection)
                        }
                    } else {
                        block((transactor as RawConnectionAccessor).rawConnection)
                    }
                }
            }
        }

        /**
         * When the lookup fails, the exception lists every column the statement returns, separated
         * by commas, to make a wrong name easy to spot.
         */
        fun getColumnIndexOrThrow(statement: SQLiteStatement, name: String): Int {
            val index = findColumnIndex(statement, name)
            if (index >= 0) {
                return index
            }

            // Obtain the column names for error message
            val columnCount = statement.getColumnCount()
            val columnNames = ArrayList<String>(columnCount)
            for (i in 0 until columnCount) {
                columnNames.add(statement.getColumnName(i))
            }
            val availableColumns = columnNames.joinToString()

            throw IllegalArgumentException(
                "Column '$name' does not exist. Available columns: [$availableColumns]"
            )
        }

        /**
         * Finds index of column
         * If not found, searches again with the name wrapped in backticks
         * If not found either, return -1
         */
        fun findColumnIndex(statement: SQLiteStatement, name: String): Int {
            val index = indexOfColumn(statement, name)
            if (index >= 0) {
                return index
            }

            // For example, a lookup for id also matches a column reported as `id`.
            val schemaNameWithSuffix = "`$name`"
            val indexWithSuffix = indexOfColumn(statement, schemaNameWithSuffix)
            if (indexWithSuffix >= 0) {
                return indexWithSuffix
            }

            return -1
        }

        /**
         * Return index of column
         * If not found, return -1
         */
        fun indexOfColumn(statement: SQLiteStatement, name: String): Int {
            // Uses a linear, case-sensitive scan; with duplicate column names, the first match
            // wins.
            val columnCount = statement.getColumnCount()
            for (i in 0 until columnCount) {
                if (name == statement.getColumnName(i)) {
                    return i
                }
            }
            return -1
        }

        /**
         * Expects alternating names and values; an odd count throws before any work is done. For
         * example, headersOf(" Accept ", "text/html") is trimmed to "Accept" before validation.
         */
        fun headersOf(vararg namesAndValues: String): Headers {
            require(namesAndValues.size % 2 == 0) { "Expected alternating header names and values" }

            // Make a defensive copy and check for nulls.
            val copy = arrayOf(*namesAndValues)
            for (i in copy.indices) {
                require(copy[i] != null) { "Headers cannot be null" }
                // Trimming happens before validation, so leading or trailing spaces never fail
                // checkHeaderName.
                copy[i] = copy[i].trim()
            }

            // Check for malformed headers
            for (i in copy.indices step 2) {
                val name = copy[i]
                val value = copy[i + 1]
                checkHeaderName(name)
                checkHeaderValue(value, name)
            }

            return Headers.Builder().apply { for (i in copy.indices step 2) add(copy[i], copy[i + 1]) }.build()
        }

        fun currentThreadId() = Thread.currentThread().id

        /**
         * fraction is not clamped: 0 gives start and 1 gives end, while 0.25 from 10 to 20 gives
         * 7.5 + 5 = 12.5 and 2 from 0 to 10 gives 20.
         */
        fun lerp(start: Float, end: Float, fraction: Float): Float {
            return start * (1f - fraction) + end * fraction
        }

        /**
         * Only ImageOnly and VideoOnly map to a wildcard MIME type; ImageAndVideo and every other
         * type, including a single-MIME request, return null.
         */
        fun getMediaRequest(state: PickVisualMedia.VisualMediaType): String? {
            return when (state) {
                is PickVisualMedia.ImageOnly -> "image/*"
                is PickVisualMedia.VideoOnly -> "video/*"
                is PickVisualMedia.ImageAndVideo -> null
                else -> null
            }
        }

        /**
         * Reuses the holder's wrapper while it still delegates to the same SQLiteDatabase.
         * Otherwise it wraps db in a new FrameworkSQLiteDatabase and stores it in the holder,
         * replacing the previous one, so later calls with the same db get the same wrapper back.
         */
        fun cachedDatabaseWrapper(
            holder: FrameworkSQLiteOpenHelper.DBRefHolder,
            db: SQLiteDatabase
        ): FrameworkSQLiteDatabase {
            val cached = holder.db

            val result = if (cached != null && cached.isDelegate(db)) {
                cached
            } else {
                val new = FrameworkSQLiteDatabase(db)
                holder.db = new
                new
            }
            return result
        }
    }
}
