@file:JvmName("ResultBox")

package app.cloud

/**
 * Wraps a raw result value (a plain value, or the failure made by ResultKt.createFailure) in a boxed
 * kotlin.Result, for the Java coroutine code that cannot reach Result's boxing itself.
 */
fun box(value: Any?): Any = Result.success(value)
