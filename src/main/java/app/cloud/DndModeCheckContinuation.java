/*
 * Holds the suspended state of DeviceStateChecker.isDndModeActive: result keeps the resumed value
 * and label the resume point, while checker and app carry state that this class itself never
 * writes.
 */
package app.cloud;

import com.obnonix.app.App;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DndModeCheckContinuation extends ContinuationImpl {

    public DeviceStateChecker checker;
    public App app;
    public int label;
    public Object result;
    public final DeviceStateChecker owner;

    public DndModeCheckContinuation(DeviceStateChecker deviceStateChecker, ContinuationImpl completion) {
        super(completion);
        this.owner = deviceStateChecker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume, so isDndModeActive picks up this frame again.
        this.label |= Integer.MIN_VALUE;
        return this.owner.isDndModeActive(null, null, this);
    }
}
