package app.udisk.share;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

/**
 * Removes a temporary copy once it is no longer needed; a missing file is ignored.
 */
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
    public final Object invoke(Object obj, Object obj2) {
        return ((DeleteCacheFileTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        File file = this.file;
        if (file.exists()) {
            // The delete result is not checked, so a failed delete passes silently.
            file.delete();
        }
        return Unit.INSTANCE;
    }
}
