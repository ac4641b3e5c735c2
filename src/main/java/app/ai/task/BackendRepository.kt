/*
 * Wraps the Retrofit calls of ApiService behind suspend functions that never throw to the caller.
 * The AI task functions read a BaseResponse envelope in which code 0 means success. They return
 * either a Result, whose failure carries a LocalizedException with the server's message or a
 * fallback string resource, or a nullable value that is null on any failure. The other groups
 * forward to functions or invokable classes that are given either the api or this repository
 * itself. No call order is required between the functions.
 */
package app.ai.task

import android.util.Log
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.AiTaskData
import app.model.AiTaskListData
import app.model.AiTaskPreset
import app.model.AiUsage
import app.model.BaseResponse
import app.model.CreateAiTaskRequest
import app.model.ReorderItem
import app.model.SaveAiTaskPresetRequest
import com.obnonix.app.R
import com.obnonix.app.data.remote.api.ApiService
import retrofit2.Response

/**
 * One repository for the bookmark (kind 1), memo (kind 2), social (kind 3), cloud and AI screens.
 * [kind] tells the memo screens' renameFolder (a notebook) from the bookmark screens' (a folder). The
 * operations live in the files beside this one; some are reached as extensions, the others through the
 * members below.
 */
class BackendRepository(
    val api: ApiService,
    val kind: Int = 0,
) {
    /**
     * A successful envelope with null data or null items yields an empty list. A non-zero code
     * with no message falls back to cloud_error_unknown. An HTTP 500 yields
     * cloud_error_http_with_code formatted with 500.
     */
    suspend fun loadAiTaskPresets(): Result<List<AiTaskPreset>> {
        return try {
            val resp = api.getAiTaskPresets()
            if (resp.isSuccessful) {
                val body = resp.body()
                if (body?.code == 0) {
                    Result.success(body.data?.items ?: emptyList())
                } else {
                    val text = body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.cloud_error_unknown)
                    Result.failure(LocalizedException(text))
                }
            } else {
                Result.failure(LocalizedException(FormattedString(R.string.cloud_error_http_with_code, resp.code())))
            }
        } catch (e: Exception) {
            // Exceptions thrown by the call or by response parsing are logged and returned
            // unwrapped, so callers may receive a plain exception rather than a
            // LocalizedException.
            Log.e("AiTaskRepository", "load AI presets failed: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Success needs both code 0 and non-null data. Code 0 with null data takes the failure branch,
     * where a missing message gives error_task_submit_failed. A null presetId goes into the
     * request as is.
     */
    suspend fun submitAiTask(presetId: Int?, language: String): Result<AiTaskData> {
        return try {
            val resp = api.createAiTask(CreateAiTaskRequest(presetId, language))
            if (resp.isSuccessful) {
                val body = resp.body()
                if (body?.code == 0 && body.data != null) {
                    Result.success(body.data)
                } else {
                    val text = body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.error_task_submit_failed)
                    Result.failure(LocalizedException(text))
                }
            } else {
                Result.failure(LocalizedException(FormattedString(R.string.cloud_error_http_with_code, resp.code())))
            }
        } catch (e: Exception) {
            Log.e("AiTaskRepository", "submit AI task failed: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Every failure becomes null: an HTTP error, a non-zero code and an exception alike. Callers
     * therefore cannot tell a failed load from missing data, and only exceptions are logged, at
     * warning level. page and perPage are passed on unchecked.
     */
    suspend fun loadAiTaskHistory(taskType: String, page: Int, perPage: Int): AiTaskListData? {
        return try {
            val resp = api.getAiTasks(taskType, page, perPage)
            if (resp.isSuccessful) {
                val body = resp.body()
                if (body?.code == 0) body.data else null
            } else null
        } catch (e: Exception) {
            Log.w("AiTaskRepository", "load AI task history failed: ${e.message}")
            null
        }
    }

    /**
     * Same null-on-any-failure handling as loadAiTaskHistory, keyed by both taskId and taskType.
     */
    suspend fun loadAiTaskDetail(taskId: Int, taskType: String): AiTaskData? {
        return try {
            val resp = api.getAiTaskDetail(taskId, taskType)
            if (resp.isSuccessful) {
                val body = resp.body()
                if (body?.code == 0) body.data else null
            } else null
        } catch (e: Exception) {
            Log.w("AiTaskRepository", "load AI task detail failed: ${e.message}")
            null
        }
    }

    /**
     * Unlike the other calls, the body is read before checking isSuccessful. On an HTTP error,
     * Retrofit's body() is null, so the result is delete_failed rather than the HTTP-code message.
     * Code 0 is enough here; data is ignored.
     */
    suspend fun deleteAiPreset(presetId: Int): Result<Unit> {
        return try {
            val resp = api.deleteAiTaskPreset(presetId)
            val body = resp.body()
            if (resp.isSuccessful && body?.code == 0) {
                Result.success(Unit)
            } else {
                val text = body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.delete_failed)
                Result.failure(LocalizedException(text))
            }
        } catch (e: Exception) {
            Log.e("AiTaskRepository", "delete AI preset failed: ${e.message}")
            Result.failure(e)
        }
    }

    /**
     * Nullable result with the same rules as loadAiTaskHistory: null covers HTTP errors, non-zero
     * codes and exceptions.
     */
    suspend fun loadAiUsage(taskType: String): AiUsage? {
        return try {
            val resp = api.getAiUsage(taskType)
            if (resp.isSuccessful) {
                val body = resp.body()
                if (body?.code == 0) body.data else null
            } else null
        } catch (e: Exception) {
            Log.w("AiTaskRepository", "load AI usage failed: ${e.message}")
            null
        }
    }

    /**
     * The result type is inferred from the BaseResponse type that api.createAiTaskPreset returns;
     * create and update send the same request shape.
     */
    suspend fun createAiPreset(name: String, prompt: String) =
        runPresetOperation { api.createAiTaskPreset(SaveAiTaskPresetRequest(name, prompt)) }

    suspend fun updateAiPreset(presetId: Int, name: String, prompt: String) =
        runPresetOperation { api.updateAiTaskPreset(presetId, SaveAiTaskPresetRequest(name, prompt)) }

    /**
     * Running selectAiTaskPreset inside runPresetOperation gives it the same envelope checks and
     * the same error_preset_operation_failed fallback as the api calls.
     */
    suspend fun selectPreset(presetId: Int) =
        runPresetOperation { selectAiTaskPreset(presetId) }

    /**
     * Builds GetSelectedAiTaskPreset from this repository and invokes it at once; its return must
     * be a Response<BaseResponse<T>> to fit runPresetOperation.
     */
    suspend fun loadSelectedPreset() =
        runPresetOperation { GetSelectedAiTaskPreset(this)() }

    // Shared response handling for preset requests: data on success, a localized error otherwise.
    suspend fun <T> runPresetOperation(request: suspend () -> Response<BaseResponse<T>>): Result<T> {
        // Code 0 with null data counts as failure, so a preset request whose envelope carries no
        // data ends up with the server message or error_preset_operation_failed. Exceptions thrown
        // inside the request lambda are caught here too.
        return try {
            val resp = request()
            if (resp.isSuccessful) {
                val body = resp.body()
                if (body?.code == 0 && body.data != null) {
                    Result.success(body.data)
                } else {
                    val text = body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.error_preset_operation_failed)
                    Result.failure(LocalizedException(text))
                }
            } else {
                Result.failure(LocalizedException(FormattedString(R.string.cloud_error_http_with_code, resp.code())))
            }
        } catch (e: Exception) {
            Log.e("AiTaskRepository", "AI preset operation failed: ${e.message}")
            Result.failure(e)
        }
    }

    // ===== Bookmarks =====

    suspend fun fetchBookmarkFolderList() = fetchBookmarkFolderList(api)

    /**
     * These forwarders pass either api or this repository, and each helper takes its arguments in
     * its own order. For example, updateSocialItem receives id after mediaFileId, so check the
     * order when editing a call.
     */
    suspend fun createBookmarkFolder(name: String) = createBookmarkFolder(name, this)

    /** Renames a memo notebook for the memo screens (kind 2), a bookmark folder otherwise. */
    suspend fun renameFolder(id: Int, name: String): Result<Unit> =
        if (kind == 2) UpdateMemoNotebook(name, this, id)() else updateBookmarkFolder(api, name, id)

    /**
     * Passes the folder id with this repository, which makes the rest of the repository reachable
     * from the helper.
     */
    suspend fun deleteBookmarkFolder(folderId: Int) = deleteBookmarkFolder(folderId, this)

    suspend fun addSharedBookmark(name: String, url: String, folderId: Int?) = addSharedBookmark(name, url, folderId, this)

    /**
     * Gets only api, so the helper cannot see kind.
     */
    suspend fun updateBookmarkItem(id: Int, name: String, url: String) = updateBookmarkItem(api, id, name, url)

    suspend fun deleteBookmarkItem(id: Int) = deleteBookmarkItem(id, this)

    // ===== Memos =====

    suspend fun fetchMemoNotebooks() = FetchMemoNotebooks(this)()

    suspend fun createMemoNotebook(name: String) = createMemoNotebook(api, name)

    /**
     * Always takes the notebook path, whatever kind is, while renameFolder does so only when kind
     * is 2.
     */
    suspend fun updateMemoNotebook(id: Int, name: String) = UpdateMemoNotebook(name, this, id)()

    suspend fun deleteMemoNotebook(id: Int) = DeleteMemoNotebook(this, id)()

    /**
     * The list is handed over as an ArrayList of ReorderItem without being copied here, so changes
     * the caller makes later are visible to the helper.
     */
    suspend fun reorderMemoNotebooks(items: ArrayList<ReorderItem>) = ReorderMemoNotebooks(this, items)()

    suspend fun fetchMemoItems(notebookId: Int) = FetchMemoItems(this, notebookId)()

    suspend fun createMemoItem(notebookId: Int, title: String, content: String?) = createMemoItem(api, notebookId, title, content)

    /**
     * A null content is passed through unchanged, as in createMemoItem.
     */
    suspend fun updateMemoItem(id: Int, title: String, content: String?) = UpdateMemoItem(title, content, this, id)()

    suspend fun deleteMemoItem(id: Int) = DeleteMemoItem(this, id)()

    suspend fun reorderMemoItems(items: ArrayList<ReorderItem>) = ReorderMemoItems(this, items)()

    // ===== Social =====

    suspend fun updateSocialItem(id: Int, title: String, value: String, mediaFileId: Int?) =
        updateSocialItem(title, value, mediaFileId, id, this)

    /**
     * Avatar and banner are set by file id only, each through its own helper, which also receives
     * this repository.
     */
    suspend fun updateSocialAvatar(fileId: Int) = updateSocialAvatar(fileId, this)

    suspend fun updateSocialBanner(fileId: Int) = updateSocialBanner(fileId, this)

    // ===== Cloud =====

    suspend fun fetchCloudFiles(folderId: Int?, name: String?) = FetchCloudFiles(this, folderId, name)()

    /**
     * Cloud usage and both URL lookups take api directly, unlike fetchCloudFiles and renameFile,
     * which take the repository.
     */
    suspend fun fetchCloudUsage() = fetchCloudUsage(api)

    suspend fun fetchFileDownloadUrl(fileId: Int) = fetchFileDownloadUrl(api, fileId)

    suspend fun fetchFilePreviewUrl(fileId: Int) = fetchFilePreviewUrl(api, fileId)

    /**
     * RenameFile is built with the repository, file id and new name, then invoked at once, like
     * the memo classes above.
     */
    suspend fun renameFile(fileId: Int, name: String) = RenameFile(this, fileId, name)()
}
