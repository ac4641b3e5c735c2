/*
 * Passes a preset selection to the API and returns its result unwrapped.
 */
package app.ai.task

suspend fun BackendRepository.selectAiTaskPreset(presetId: Int) =
    api.selectAiTaskPreset(presetId)
