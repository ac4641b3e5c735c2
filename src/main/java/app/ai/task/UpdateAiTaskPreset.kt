package app.ai.task

import app.model.SaveAiTaskPresetRequest

/**
 * Unlike the Result-returning calls, this exposes the raw response and lets exceptions propagate.
 */
suspend fun AiTaskRepository.updateAiTaskPreset(presetId: Int, name: String, prompt: String) =
    api.updateAiTaskPreset(presetId, SaveAiTaskPresetRequest(name, prompt))
