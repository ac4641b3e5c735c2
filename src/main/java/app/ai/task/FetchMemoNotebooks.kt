package app.ai.task

import com.obnonix.app.R

import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.NotebookData

/**
 * Lists all memo notebooks; absent data on a successful response gives an empty list, not a
 * failure.
 */
class FetchMemoNotebooks(private val repository: BackendRepository) {
    suspend operator fun invoke(): Result<List<NotebookData>> {
         return try {
            val response = repository.api.getMemoNotebooks()
            val body = response.body()
            // A missing body makes code null, so it fails even when the HTTP status is 2xx.
            if (response.isSuccessful && body?.code == 0) {
                // A successful response without data counts as an empty list
                Result.success(body?.data ?: emptyList<NotebookData>())
            } else {
                 // Server message if present, else a bundled string resource id
                 Result.failure(LocalizedException(body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.error_load_notebooks)))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
