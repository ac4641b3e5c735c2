package app.device.config

import android.view.View
import android.view.animation.Animation
import android.widget.TextView

/** The views of the tag wait dialog as the tag coroutines reach them: through a binding that may be gone. */
internal fun View?.clearAnimation() {
    this?.clearAnimation()
}

internal fun View?.startAnimation(animation: Animation) {
    this?.startAnimation(animation)
}

/**
 * A gone view reads as GONE, so callers see a missing dialog as hidden; writes to it are dropped.
 */
internal var View?.visibility: Int
    get() = this?.getVisibility() ?: View.GONE
    set(value) {
        this?.setVisibility(value)
    }

internal fun TextView?.setText(resId: Int) {
    this?.setText(resId)
}
