package fortune

import app.model.HoroscopeRequest
import com.obnonix.app.App
import com.obnonix.app.R
import com.obnonix.app.ui.runtime.FortuneActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Loads the horoscope for [birthday] in [language] and hands it to the screen: the result panel
 * when the server answers code 0 with data, otherwise the error panel with the server's message.
 */
class FortuneLoader(
    private val activity: FortuneActivity,
    private val language: String,
    private val birthday: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Read once before the call, so both failure paths can fall back to it.
        val failed = activity.getString(R.string.fortune_load_failed)
        try {
            val api = (activity.application as App).apiService
            val response = api.getHoroscope(HoroscopeRequest(birthday, language))
            val body = response.body()
            val data = body?.data
            // All four must hold: an HTTP success, a body, code 0 and non-null data; anything else
            // goes to the error panel.
            if (response.isSuccessful && body != null && body.code == 0 && data != null) {
                FortuneActivity.showResult(activity, data, language)
            } else {
                // The server's message is preferred; the generic text is used when there is no
                // body or no message.
                FortuneActivity.showError(activity, body?.message ?: failed)
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of showing an error.
            if (e is CancellationException) throw e
            FortuneActivity.showError(activity, e.message ?: failed)
        }
    }
}
