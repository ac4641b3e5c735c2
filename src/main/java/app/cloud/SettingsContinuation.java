package app.cloud;

import com.obnonix.app.App;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation frame for loadSettings; viewModel and app hold locals across suspension, and the
 * sign bit marks a resume.
 */
public final class SettingsContinuation extends ContinuationImpl {

    public MemoActivityViewModel viewModel;
    public App app;
    public Object result;
    public int label;
    public final MemoActivityViewModel owner;

    public SettingsContinuation(MemoActivityViewModel memoActivityViewModel, ContinuationImpl completion) {
        super(completion);
        this.owner = memoActivityViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSettings(null, null, this);
    }
}
