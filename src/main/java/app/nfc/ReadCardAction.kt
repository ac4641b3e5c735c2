package app.nfc

import com.obnonix.app.MainActivity

/** "Read card" on a modified card (0): the ring is read as a login. */
class ReadCardAction(private val activity: MainActivity, private val uid: String, private val which: Int) : () -> Unit {

    /**
     * Runs the main button's click path for id 4, with no view.
     */
    override fun invoke() {
        MainButtonClickListener(activity, 4).onClick(null)
    }
}
