/*
 * Deletes a given file, if it exists, as a Kotlin suspend lambda that completes with Unit. create
 * rebinds the same file to a new continuation, and invoke runs invokeSuspend at once without
 * suspending.
 */
package app.udisk.share;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class DeleteCacheFileTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final File file;

    public DeleteCacheFileTask(File file, Continuation continuation) {
        super(2, continuation);
        this.file = file;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteCacheFileTask(this.file, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteCacheFileTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine resumed with a failure, before the file is touched.
        ResultKt.throwOnFailure(result);
        File file = this.file;
        // A missing file is not an error; the task just finishes.
        if (file.exists()) {
            file.delete();
        }
        return Unit.INSTANCE;
    }
}
