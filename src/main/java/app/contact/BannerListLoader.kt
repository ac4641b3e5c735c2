/*
 * Refreshes cached banners for the stored language, defaulting to "en", and publishes them to the
 * view model.
 */
package app.contact

import app.ai.task.refresh
import com.obnonix.app.App
import main.ContactViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerListLoader(private val viewModel: ContactViewModel) {

    suspend fun execute() {
        val language = viewModel.getApplication<App>().prefs.language ?: "en"
        // The refresh runs on the IO dispatcher, and the result is assigned back on the caller's
        // context.
        val result = withContext(Dispatchers.IO) {
            viewModel.bannerCache.refresh(language)
        }
        viewModel.banners.value = result
    }

}
