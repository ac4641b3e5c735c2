// Stands in for the View.isVisible extension of core-ktx (not served here): VISIBLE when true, GONE when false.
@file:JvmName("ViewKt")

package androidx.core.view

import android.view.View

public inline var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }
