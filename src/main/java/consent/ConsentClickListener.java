/*
 * Turns a press in the consent dialog into the app's next step. The step is chosen by the index
 * fixed when the listener is built, not by the button the dialog reports.
 */
package consent;

import android.content.DialogInterface;

import com.obnonix.app.App;
import com.obnonix.app.ui.splash.SplashActivity;

/** The consent dialog's buttons: 0 agree (the policy version 1 is stored, then the start goes on), 1 decline. */
public final class ConsentClickListener implements DialogInterface.OnClickListener {

    private final SplashActivity activity;
    private final int which;

    public ConsentClickListener(SplashActivity activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(DialogInterface dialog, int button) {
        // The button argument is never read. apply() saves asynchronously, so loading starts
        // without waiting for the write.
        switch (which) {
            case 0:
                ((App) activity.getApplication()).getPrefs().getPrefs().edit()
                        .putInt("accepted_privacy_policy_version", 1).apply();
                activity.loadRemoteData();
                break;
            // Every index other than 0, negatives included, declines.
            default:
                activity.finish();
                break;
        }
    }
}
