package app.cloud;

import kotlin.ResultKt;

/**
 * The unboxed form of a failed kotlin.Result (a Result.Failure), which the Java coroutine steps test for with
 * instanceof; Kotlin code cannot build it itself.
 */
public final class ResultValue {
    /**
     * Not instantiable; only the static failure factory is meant to be called.
     */
    private ResultValue() {
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
