package errors

import app.cloud.ResourceText
import app.common.toErrorMessage

/** The user-facing text of a failed operation, by the name the bookmark item tasks call it (see toErrorMessage). */
object ManagedObject {
    @JvmStatic
    fun toResourceText(error: Throwable): ResourceText? = error.toErrorMessage()

    /** The same text, by the name the AI preset tasks call it. */
    @JvmStatic
    fun errorText(error: Throwable): ResourceText? = error.toErrorMessage()
}
