/*
 * Saves a memo's new title and content through the repository, raising the loading flag during the
 * call. On success it publishes an edited local copy of the memo instead of refetching it, and on
 * failure an error message.
 */
package app.memo

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R
import com.obnonix.app.data.remote.model.MemoItemData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UpdateMemoTask(
    private val owner: MemoViewModel,
    private val memoId: Int,
    private val title: String,
    private val content: String?,
    private val memo: MemoItemData
) {
    suspend fun execute() {
        owner.loadingMutable.value = true
        val result = owner.repository.updateMemoItem(memoId, title, content)
        owner.loadingMutable.value = false
        result
            .onSuccess {
                // Mirror the saved fields locally, stamped with the current time
                val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())
                // copy keeps every other field of the passed memo unchanged.
                val updatedMemo = memo.copy(title = title, content = content, updatedAt = timestamp)
                owner.itemsMutable.value = updatedMemo
            }
            .onFailure { throwable ->
                owner.errorMutable.value = throwable.toErrorMessage() ?: FormattedString(R.string.memo_save_failed)
            }
    }
}
