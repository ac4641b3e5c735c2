package app.cloud;

import com.obnonix.app.App;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for the suspending loadShortcutActions call; checker and app keep locals alive
 * across suspension.
 */
public final class ShortcutActionsContinuation extends ContinuationImpl {

    public DeviceStateChecker checker;
    public App app;
    public int label;
    public Object result;
    public final DeviceStateChecker owner;

    public ShortcutActionsContinuation(DeviceStateChecker deviceStateChecker, ContinuationImpl completion) {
        super(completion);
        this.owner = deviceStateChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags a resume, letting loadShortcutActions recognise and reuse this frame rather
        // than allocate another.
        this.label |= Integer.MIN_VALUE;
        // The null app and uid are never read on a resume, because loadShortcutActions continues
        // from this frame.
        return this.owner.loadShortcutActions(null, null, this);
    }
}
