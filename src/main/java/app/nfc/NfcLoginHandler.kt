/*
 * Runs the NFC login flow for a scanned intent. It reads the tag off the main thread, updates the
 * scan dialog, then sends a login request carrying the tag's uid and SAK type plus the app version
 * and locale. On success it stores the returned token and device data in Room, records the uid as
 * current in preferences and opens DeviceConfigActivity with the tag details. A failed reply shows
 * an error dialog, and a read error or thrown exception shows a toast. Each of these branches
 * calls activity.releaseResources() before its message or screen appears.
 */
package app.nfc

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import app.model.DeviceInfo
import app.model.LoginRequest
import app.nfc2.NfcReadResult
import app.nfc2.ReadNfcTagCommand
import com.obnonix.app.App
import com.obnonix.app.MainActivity
import com.obnonix.app.R
import com.obnonix.app.data.local.db.entity.DeviceEntity
import com.obnonix.app.ui.config.DeviceConfigActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.util.Locale

/**
 * 协程：处理不同场景下的具体业务逻辑
 */
internal class NfcLoginHandler(private val intent: Intent, private val activity: MainActivity) {
    /**
     * Call from a coroutine whose context may touch views. Only the tag read is moved to
     * Dispatchers.IO; the view updates, toasts and the apiService.androidLogin call all run in the
     * caller's context.
     */
    suspend fun run() {
        val result = withContext(Dispatchers.IO) { ReadNfcTagCommand(intent).execute() }
        // A read error ends the flow here with the error's localized message, so nothing below
        // runs against an unreadable tag.
        if (result is NfcReadResult.Error) {
            activity.releaseResources()
            Toast.makeText(activity, result.error.getMessage(activity), Toast.LENGTH_LONG).show()
            return
        }
        // The cast holds because any result that is not an NfcReadResult.Error is taken to be a success
        // here.
        val readResult = (result as NfcReadResult.Success)
        Log.d("NfcLogin", "==============================")
        Log.d("NfcLogin", activity.getString(R.string.h22))
        Log.d("NfcLogin", "UID: ${readResult.uid}")
        Log.d("NfcLogin", "SAK Type: ${readResult.sakType}")
        Log.d("NfcLogin", "Chip Model: ${readResult.chipModel}")
        Log.d("NfcLogin", "==============================")

        // 1. 更新 UI
        activity.scanDialogBinding?.icon?.clearAnimation()
        activity.scanDialogBinding?.icon?.visibility = View.GONE
        activity.scanDialogBinding?.title?.setText(R.string.hhhhh8)
        // A null versionName is sent as an empty appVersion. The language is the default locale's
        // BCP 47 tag, for example zh-CN.
        val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
        val loginRequest = LoginRequest(
            readResult.uid,
            readResult.sakType,
            DeviceInfo(
                appVersion = packageInfo.versionName ?: "",
                language = Locale.getDefault().toLanguageTag()
            )
        )
        // 3. 发起登录请求
        val app = activity.application as App
        val apiService = app.apiService
        try {
            val response = apiService.androidLogin(loginRequest)
            // 4. 处理响应
            val body = response.body()
            // Login succeeds only when all three hold: an HTTP 2xx status, a non-null parsed body,
            // and code 0 in that body. A 2xx reply with a non-zero code goes to the failure
            // branch.
            if (response.isSuccessful && body != null && body.code == 0) {
                // 4.1 登录成功
                val data = body.data ?: throw Exception("Login data empty")
                // Expiry is stored in seconds: a login at 1000 s with expiresIn 3600 gives
                // tokenExpiresAt 4600.
                val now = System.currentTimeMillis() / 1000
                // 映射 Room Entity
                val entity = DeviceEntity(
                    uid = readResult.uid,
                    sakType = readResult.sakType,
                    accessToken = data.accessToken,
                    tokenExpiresAt = now + data.expiresIn,
                    userId = data.user.userId,
                    skuName = data.user.skuName,
                    groupAFunc = data.deviceFunctions.groupAFunc,
                    groupBFunc = data.deviceFunctions.groupBFunc,
                    shareUrl = data.newShareUrl ?: "",
                    shareUrlCode = data.newShareUrlCode
                        ?: Uri.parse(data.newShareUrl ?: "").lastPathSegment ?: "",
                    lastLoginAt = now,
                )
                // 5. 存入 Room
                val db = app.database
                // This stores the entity built above. Its shareUrlCode falls back to the last path
                // segment of newShareUrl, so a URL ending in /s/abc123 gives abc123, and to an
                // empty string when both are missing. A null data field has already thrown into
                // the outer catch before this point.
                db.deviceDao().insertOrUpdate(entity)
                val prefs = app.prefs
                // apply() updates the in-memory value at once and writes to disk in the
                // background. The uid is also passed to the next screen as an intent extra.
                prefs.prefs.edit().putString("current_uid", readResult.uid).apply()
                activity.releaseResources()
                val intent = Intent(activity, DeviceConfigActivity::class.java)
                intent.putExtra("EXTRA_UID", readResult.uid)
                intent.putExtra("EXTRA_SAK_TYPE", readResult.sakType)
                intent.putExtra("EXTRA_CHIP_MODEL", readResult.chipModel)
                activity.startActivity(intent)
            } else {
                activity.releaseResources()
                // 4.2 登录失败处理
                val codeAndMessage = if (response.isSuccessful) {
                    // A 2xx reply reaches here only with a null body or a non-zero code, so code
                    // and message come from the body when it exists.
                    body?.code to body?.message
                } else {
                    try {
                        // An HTTP error body is parsed as JSON, and code defaults to -1 when
                        // absent. An empty body gives neither code nor message. Non-JSON text
                        // throws and is caught below with the same null pair.
                        val json = response.errorBody()?.string()
                        if (!json.isNullOrEmpty()) {
                            val jsonObject = JSONObject(json)
                            val code = jsonObject.optInt("code", -1)
                            val message = jsonObject.optString("message", null)
                            code to message
                        } else {
                            null to null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null to null
                    }
                }
                val (errorCode, message) = codeAndMessage
                // Code 2001 always gets its own fixed string, whatever the server sent. Any other
                // code shows the server's message, or R.string.hhhhh9 when none came back.
                val msg = if (errorCode == 2001) {
                    activity.getString(R.string.hhhhh4)
                } else {
                    message ?: activity.getString(R.string.hhhhh9)
                }
                // The same hhhhh9 string serves as the title and, when no message came back, as
                // the body.
                MaterialAlertDialogBuilder(activity).apply {
                    setTitle(R.string.hhhhh9)
                    P.mMessage = msg
                    setPositiveButton(
                        android.R.string.ok,
                        null
                    )
                }.show()
            }
        } catch (e: Exception) {
            // Exceptions from the request, the missing-data check, the database write or the
            // activity launch land here. They get a short toast instead of the error dialog.
            e.printStackTrace()
            activity.releaseResources()
            Toast.makeText(activity, R.string.h22_fail, Toast.LENGTH_SHORT).show()
        }
    }
}
