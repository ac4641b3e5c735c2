package app.ai.task

import android.util.Log
import app.cloud.DynamicString
import app.cloud.FormattedString
import app.cloud.LocalizedException
import app.model.AiTaskData
import app.model.AiTaskListData
import app.model.AiTaskPresetListData
import app.model.AiUsage
import app.model.BaseResponse
import app.model.CreateAiTaskRequest
import com.obnonix.app.R
import com.obnonix.app.data.remote.api.ApiService
import retrofit2.Response

class AiTaskRepository(
    private val api: ApiService,
) {
    suspend fun loadAiTaskPresets(): Result<List<AiTaskPresetListData>> {
        return try {
            val resp = api.getAiTaskPresets()
            if (resp.isSuccessful) {
                val body = resp.body()
                if (body?.code == 0) {
                    // A code-0 reply with no items yields an empty list, unlike submit and preset
                    // calls, which treat missing data as failure.
                    Result.success(body.data?.items ?: emptyList())
                } else {
                    // The server's message is shown verbatim when present; the generic
                    // unknown-error text is used only when the body or its message is null.
                    val text = body?.message?.let { DynamicString(it) } ?: FormattedString(R.string.cloud_error_unknown)
                    Result.failure(LocalizedException(text))
                }
            } else {
                // A non-2xx status reports the HTTP code and ignores any error body.
                Result.failure(LocalizedException(FormattedString(R.string.cloud_error_http_with_code, resp.code())))
            }
        } catch (e: Exception) {
            Log.e("AiTaskRepository", "load AI presets failed: ${e.message}")
            Result.failure(e)
        }
    }

    suspend fun submitAiTask(presetId: Int?, taskType: String): Result<AiTaskData> {
        return try {
            val resp = api.createAiTask(CreateAiTaskRequest(presetId = presetId, taskType = taskType))
            if (resp.isSuccessful) {
                val body = resp.body()
                // Success needs code 0 and a non-null data; a code-0 reply with no data is
                // reported as a submit failure, using the server message if any.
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
     * Returns null instead of a Result; failures are only logged as warnings.
     */
    suspend fun loadAiTaskHistory(taskType: String, page: Int, perPage: Int): AiTaskListData? {
        return try {
            val resp = api.getAiTasks(taskType, page, perPage)
            if (resp.isSuccessful) {
                val body = resp.body()
                // Any failure, whether HTTP, server code or exception, collapses to null, so
                // callers cannot tell an error from an empty result.
                if (body?.code == 0) body.data else null
            } else null
        } catch (e: Exception) {
            Log.w("AiTaskRepository", "load AI task history failed: ${e.message}")
            null
        }
    }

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

    suspend fun deleteAiPreset(presetId: Int): Result<Unit> {
        return try {
            val resp = api.deleteAiTaskPreset(presetId)
            // Unlike the other calls, the body is read before the HTTP status is checked, so a
            // server message on a non-2xx reply still becomes the error text.
            val body = resp.body()
            // Data is ignored here; code 0 alone counts as success.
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
     * The return type comes from runPresetOperation and is Result of the API's data type.
     */
    suspend fun createAiPreset(name: String, prompt: String) =
        runPresetOperation { api.createAiTaskPreset(name, prompt) }

    suspend fun updateAiPreset(presetId: Int, name: String, prompt: String) =
        runPresetOperation { api.updateAiTaskPreset(presetId, name, prompt) }

    suspend fun loadAiPreset(presetId: Int) =
        runPresetOperation { api.getAiTaskPreset(presetId) }

    suspend fun restoreDefaultAiPresets() =
        runPresetOperation { api.restoreDefaultAiTaskPresets() }

    // Shared response handling for preset requests: data on success, a localized error otherwise.
    suspend fun <T> runPresetOperation(request: suspend () -> Response<BaseResponse<T>>): Result<T> {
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
}
