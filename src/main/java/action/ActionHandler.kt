package action

import android.app.Service
import android.os.Bundle

/**
 * A shortcut action that runs in a foreground service: the run [id] the service reports its states under, the
 * service class and the extras it is started with (ShortcutExecutionActivity.startServiceAndVerify).
 */
class ActionHandler(
    @JvmField val id: String,
    @JvmField val serviceClass: Class<out Service>,
    @JvmField val extras: Bundle,
)
