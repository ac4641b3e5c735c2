/*
 * Holds the suspended state of DeviceStateChecker.getCurrentLocation: result keeps the value
 * delivered on resume, and label keeps the point to resume from.
 */
package app.cloud;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CurrentLocationContinuation extends ContinuationImpl {

    public Object result;
    public int label;
    public final DeviceStateChecker owner;

    public CurrentLocationContinuation(DeviceStateChecker deviceStateChecker, ContinuationImpl completion) {
        super(completion);
        this.owner = deviceStateChecker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so getCurrentLocation reuses this frame instead of making a
        // new one.
        this.label |= Integer.MIN_VALUE;
        return this.owner.getCurrentLocation(null, this);
    }
}
