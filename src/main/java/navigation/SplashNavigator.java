package navigation;

import android.content.Intent;

import com.obnonix.app.MainActivity;
import com.obnonix.app.ui.splash.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** What the splash screen does once its checks are done: 5 opens the main screen and closes the splash. */
public final class SplashNavigator implements Function0<Unit> {

    private final int which;
    private final SplashActivity activity;

    public SplashNavigator(int which, SplashActivity activity) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Any other number does nothing and still returns Unit.
        if (which == 5) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            // Closing the splash after starting the main screen means back from the main screen
            // doesn't return to it.
            activity.finish();
        }
        return Unit.INSTANCE;
    }
}
