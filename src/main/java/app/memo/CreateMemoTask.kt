/*
 * Creates a memo in a notebook, raising the loading flag around the repository call, then
 * publishes the new memo or an error message.
 */
package app.memo

import app.cloud.FormattedString
import app.common.toErrorMessage
import com.obnonix.app.R

class CreateMemoTask(
    private val owner: MemoViewModel,
    private val notebookId: Int,
    private val title: String,
    private val content: String?
) {
    suspend fun execute() {
        owner.loadingMutable.value = true
        val result = owner.repository.createMemoItem(notebookId, title, content)
        owner.loadingMutable.value = false
        result
            .onSuccess { newMemo -> owner.itemsMutable.value = newMemo }
            .onFailure { throwable ->
                owner.errorMutable.value = throwable.toErrorMessage() ?: FormattedString(R.string.memo_save_failed)
            }
    }
}
