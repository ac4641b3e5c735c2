package app.memo

import app.cloud.ResourceText
import app.common.toErrorMessage

/**
 * The text a failed memo operation carries for the user (see app.common.toErrorMessage): null for
 * an error without one, so that the task's own fallback text is shown.
 */
fun Throwable.errorText(): ResourceText? = toErrorMessage()
