package app.udisk.share

import app.cloud.ResourceText
import app.common.toErrorMessage

/** The user-facing text of a failed U-disk request, by the name the loaders call it (see toErrorMessage). */
object ManagedObject {
    @JvmStatic
    fun fromThrowable(error: Throwable): ResourceText? = error.toErrorMessage()
}
