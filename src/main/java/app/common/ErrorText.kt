package app.common

import app.cloud.LocalizedException
import app.cloud.ResourceText

/**
 * The text a failed operation carries for the user: the ResourceText of a LocalizedException, or
 * null for any other error, so that the caller's fallback text is shown.
 */
fun Throwable.toErrorMessage(): ResourceText? = (this as? LocalizedException)?.text
