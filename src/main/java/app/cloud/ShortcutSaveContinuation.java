package app.cloud;

import com.obnonix.app.App;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for the suspending tryFetchData call; checker and app keep locals alive
 * across suspension.
 */
public final class ShortcutSaveContinuation extends ContinuationImpl {

    public DeviceStateChecker checker;
    public App app;
    public int label;
    public Object result;
    public final DeviceStateChecker owner;

    public ShortcutSaveContinuation(DeviceStateChecker deviceStateChecker, ContinuationImpl completion) {
        super(completion);
        this.owner = deviceStateChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, letting tryFetchData recognise and reuse this frame rather
        // than allocate another.
        this.label |= Integer.MIN_VALUE;
        return this.owner.tryFetchData(null, null, this);
    }
}
