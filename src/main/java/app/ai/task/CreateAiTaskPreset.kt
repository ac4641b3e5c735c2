/*
 * Sends the stored preset name and prompt to the backend API as a save request that creates an AI
 * task preset.
 */
package app.ai.task

import app.model.SaveAiTaskPresetRequest

class CreateAiTaskPreset(
    private val repository: BackendRepository,
    private val presetName: String,
    private val presetPrompt: String,
) {
    suspend operator fun invoke() =
        repository.api.createAiTaskPreset(SaveAiTaskPresetRequest(presetName, presetPrompt))
}
