package app.ai.task

import com.obnonix.app.R

import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import com.obnonix.app.data.remote.model.MemoItemData

/**
 * Lists the items of one notebook; unlike the cloud file fetch, absent data is not an error here.
 */
class FetchMemoItems(
    private val repository: BackendRepository,
    private val notebookId: Int
) {
    suspend operator fun invoke(): Result<List<MemoItemData>> {
         return try {
            val response = repository.api.getMemoItems(notebookId)
            val body = response.body()
            // A missing body makes code null, so it fails even when the HTTP status is 2xx.
            if (response.isSuccessful && body?.code == 0) {
                // A successful response without data counts as an empty list
                Result.success(body?.data ?: emptyList<MemoItemData>())
            } else {
                // Server message if present, else a bundled string resource id
                Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.error_load_memos)))
            }
        } catch (e: Exception) {
             Result.failure(e)
        }
    }
}
