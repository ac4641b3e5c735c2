/*
 * Deletes a given file inside a coroutine and completes with Unit; invoke goes through create, so
 * each run gets its own instance holding the same file.
 */
package app.share;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteUploadedFileSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    public DeleteUploadedFileSuspend(File file, Continuation completion) {
        super(2, completion);
        this.file = file;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DeleteUploadedFileSuspend) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new DeleteUploadedFileSuspend(this.file, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        File file = this.file;
        // A file that is already gone causes nothing to happen, and the result of delete is
        // ignored, so the coroutine completes normally whether or not removal worked.
        if (file.exists()) {
            file.delete();
        }

        return Unit.INSTANCE;
    }
}
