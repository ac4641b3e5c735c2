package app.udisk.share

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/** The names the U-disk helpers use, unimported, for the app's text and storage-usage classes. */
typealias ResourceText = app.cloud.ResourceText
typealias CloudUsageData = app.model.CloudUsageData

/**
 * Runs a Java step (a SuspendLambda of arity 2, such as ShowUploadResultTask) as the block of
 * kotlinx.coroutines.withContext, which only takes a Kotlin suspend function.
 */
@Suppress("UNCHECKED_CAST")
suspend fun withContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? =
    kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)
