package errors

import app.cloud.ResourceText
import app.common.toErrorMessage

/** The user-facing text of a failed operation, for the bookmark item and AI preset tasks (see toErrorMessage). */
object ErrorTexts {
    @JvmStatic
    fun toResourceText(error: Throwable): ResourceText? = error.toErrorMessage()
}
