/*
 * Fetches the currently selected AI task preset directly from the backend API.
 */
package app.ai.task

class GetSelectedAiTaskPreset(
    private val repository: BackendRepository,
) {
    suspend operator fun invoke() = repository.api.getSelectedAiTaskPreset()
}
