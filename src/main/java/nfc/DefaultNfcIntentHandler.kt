package nfc

import android.content.Intent
import com.obnonix.app.MainActivity

/** A tag that arrives outside any step: the scan ends and the screen goes back to the login step. */
class DefaultNfcIntentHandler(private val intent: Intent) {

    fun handle(activity: MainActivity) {
        // The scan's resources are released before the step changes to LOGIN.
        activity.releaseResources()
        activity.state = FlowState.LOGIN
    }
}
