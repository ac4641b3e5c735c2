package app.share;

import com.obnonix.app.ui.share.ShareReceiverActivity;

/**
 * Coroutine step that shows a fixed string resource through showMessage and does not finish the
 * activity itself.
 */
public final class ShowMessageSuspend extends K2.i implements S2.p_2 {
    public final ShareReceiverActivity activity;

    public ShowMessageSuspend(ShareReceiverActivity activity, I2.d_2 completion) {
        super(2, completion);
        this.activity = activity;
    }

    @Override
    public final Object i(Object scope, Object completion) {
        return ((ShowMessageSuspend) k((I2.d_2) completion, scope)).m(E2.k_2.a);
    }

    @Override
    public final I2.d_2 k(I2.d_2 completion, Object obj) {
        return new ShowMessageSuspend(this.activity, completion);
    }

    @Override
    public final Object m(Object result) {
        u3.l_2.U(result);
        ShareReceiverActivity activity = this.activity;
        String message = activity.getString(2131821284);
        ShareReceiverActivity.showMessage(activity, message);
        return E2.k_2.a;
    }
}
