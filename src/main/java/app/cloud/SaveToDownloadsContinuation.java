package app.cloud;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for saveToDownloads; when the call completes without suspending, the raw value is
 * wrapped in Result.
 */
public final class SaveToDownloadsContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final UpdateRepository owner;

    public SaveToDownloadsContinuation(UpdateRepository updateRepository, ContinuationImpl completion) {
        super(completion);
        this.owner = updateRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks this as a resume so saveToDownloads picks up this frame again.
        this.label |= Integer.MIN_VALUE;
        // Null arguments are passed because on a resume saveToDownloads continues from this frame
        // and does not read them.
        Object objSaveFile = this.owner.saveToDownloads(null, null, null, null, this);
        // A suspended marker must be passed through untouched and never wrapped in Result.
        if (objSaveFile == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objSaveFile;
        }
        // The Uri or Result.Failure is boxed so the completion receives a Result.
        return ResultBox.box(objSaveFile);
    }
}
