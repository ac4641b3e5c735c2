package app.device.config

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import app.nfc2.NfcReadResult
import app.nfc2.WriteNfcUrlCommand
import app.nfc2.ReadNfcTagCommand
import com.obnonix.app.R
import com.obnonix.app.ui.config.DeviceConfigActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the tag on the IO dispatcher and then runs the rewrite only if the URL read back matches
 * activity.nfcUrl. The UI steps that follow run on the caller's dispatcher, so this must be called
 * from the main thread.
 */
suspend fun verifyNfcTag(intent: Intent, activity: DeviceConfigActivity, url: String) {
    val result = withContext(Dispatchers.IO) { ReadNfcTagCommand(intent).execute() }
    if (result is NfcReadResult.Error) {
        // NFC 读取失败
        Toast.makeText(activity, result.error.getMessage(activity), Toast.LENGTH_SHORT).show()
    } else {
        // 成功读到了 NFC 标签，现在校验这个标签是否匹配当前设备
        val scannedUrl = (result as NfcReadResult.Success).url
        // The comparison is exact string equality, so any difference in case, scheme or trailing
        // slash counts as a mismatch and nothing is written.
        if (scannedUrl == activity.nfcUrl) {
            // 链接匹配，停止进度动画，更新 UI 提示用户
            activity.dialogBinding?.icon.clearAnimation()
            activity.dialogBinding?.icon.visibility = View.GONE
            activity.dialogBinding?.title.setText(R.string.nfc_verifying)

            // The Tag handle comes from the same intent as the read. Without it WriteNfcUrlCommand
            // cannot write, so a null tag stops here with only a toast.
            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
            if (tag != null) {
                // 标签存在，继续执行 NFC 操作
                val success = withContext(Dispatchers.IO) { WriteNfcUrlCommand(tag, url).execute() }
                // On success the device info and NFC state are refreshed so the screen shows the
                // new URL. On failure the spinner and default hint are restored, so the user can
                // scan again.
                if (success) {
                    Toast.makeText(activity, R.string.nfc_url_switch_success, Toast.LENGTH_SHORT).show()
                    activity.refreshDeviceInfo()
                    activity.resetNfcState()
                } else {
                    Toast.makeText(activity, R.string.nfc_url_switch_failed, Toast.LENGTH_LONG)
                        .show()
                    // Undoes the GONE and clearAnimation done before the write, putting the view
                    // back into its waiting state.
                    activity.dialogBinding?.icon.visibility = View.VISIBLE
                    val anim =
                        AnimationUtils.loadAnimation(activity, R.anim.rotate_center_clockwise)
                    activity.dialogBinding?.icon.startAnimation(anim)

                    activity.dialogBinding?.title.setText(R.string.nfc_default_hint)
                }
            } else {
                // NFC 读取到数据，但拿不到标签句柄 (Tag)，无法继续
                Toast.makeText(activity, R.string.nfc_tag_null, Toast.LENGTH_SHORT).show()
            }
        } else {
            // 扫描到了 NFC，但 URL 与当前设备不匹配，拒绝切换
            Toast.makeText(activity, R.string.nfc_url_mismatch, Toast.LENGTH_LONG).show()
        }
    }
}

/** [verifyNfcTag] as the coroutine body DeviceConfigActivity launches for a scanned tag; [url] is the URL to write. */
class NfcTagVerifier(
    private val intent: Intent,
    private val activity: DeviceConfigActivity,
    private val url: String,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = verifyNfcTag(intent, activity, url)
}
