package app.udisk.share

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

/**
 * Runs a Java step (a SuspendLambda of arity 2, such as ShowUploadResultTask) as the block of
 * kotlinx.coroutines.withContext, which only takes a Kotlin suspend function.
 */
@Suppress("UNCHECKED_CAST")
suspend fun withContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>): Any? =
    kotlinx.coroutines.withContext(context, block as suspend CoroutineScope.() -> Any?)
