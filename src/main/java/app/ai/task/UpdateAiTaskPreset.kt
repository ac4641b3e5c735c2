/*
 * Sends a preset's new name and prompt to the API, returning its result unwrapped.
 */
package app.ai.task

import app.model.SaveAiTaskPresetRequest

suspend fun BackendRepository.updateAiTaskPreset(presetId: Int, name: String, prompt: String) =
    api.updateAiTaskPreset(presetId, SaveAiTaskPresetRequest(name, prompt))
