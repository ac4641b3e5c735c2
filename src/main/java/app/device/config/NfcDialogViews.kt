package app.device.config

import android.view.View
import android.view.animation.Animation
import android.widget.TextView
import kotlin.jvm.internal.Ref

/** The views of the tag wait dialog as the tag coroutines reach them: through a binding that may be gone. */
internal fun View?.clearAnimation() {
    this?.clearAnimation()
}

internal fun View?.startAnimation(animation: Animation) {
    this?.startAnimation(animation)
}

internal var View?.visibility: Int
    get() = this?.getVisibility() ?: View.GONE
    set(value) {
        this?.setVisibility(value)
    }

internal fun TextView?.setText(resId: Int) {
    this?.setText(resId)
}

/** The URL read from a tag (ReadNfcUriCoroutine fills it). */
typealias UrlHolder = Ref.ObjectRef<String?>

var UrlHolder.url: String?
    get() = element
    set(value) {
        element = value
    }
