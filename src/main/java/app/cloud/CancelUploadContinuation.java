/*
 * Holds the suspended state of FileUploadHelper.cancelUpload: result keeps the value delivered on
 * resume, and label keeps the point to resume from.
 */
package app.cloud;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancelUploadContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final FileUploadHelper owner;

    public CancelUploadContinuation(FileUploadHelper fileUploadHelper, ContinuationImpl completion) {
        super(completion);
        this.owner = fileUploadHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so cancelUpload picks up this frame again.
        this.label |= Integer.MIN_VALUE;
        return FileUploadHelper.cancelUpload(this.owner, 0, this);
    }
}
