package errors

import app.cloud.ResourceText
import app.common.toErrorMessage

/** The user-facing text of a failed operation, by the name the bookmark item tasks call it (see toErrorMessage). */
object ManagedObject {
    @JvmStatic
    fun toResourceText(error: Throwable): ResourceText? = error.toErrorMessage()
}
