package app.cloud;

import com.obnonix.app.App;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for isLocationRequired; checker and app hold locals across suspension, and the
 * sign bit marks a resume.
 */
public final class SettingsContinuation extends ContinuationImpl {

    public DeviceStateChecker checker;
    public App app;
    public Object result;
    public int label;
    public final DeviceStateChecker owner;

    public SettingsContinuation(DeviceStateChecker deviceStateChecker, ContinuationImpl completion) {
        super(completion);
        this.owner = deviceStateChecker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.isLocationRequired(null, null, this);
    }
}
