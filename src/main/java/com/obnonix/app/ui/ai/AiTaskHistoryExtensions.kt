package com.obnonix.app.ui.ai

import android.view.View
import app.ui.base.InsetAwareActivity
import storage.PreferencesManager

/** The stored avatar URL of the signed-in user, if any. */
internal val PreferencesManager.avatarUrl: String?
    get() = prefs.getString("avatar_url", null)

/** Keeps the view clear of the navigation bar (InsetAwareActivity.applyBottomMarginInset). */
internal fun View.applyBottomMarginInset() {
    // Forwards the receiver to the static helper; it adds no behaviour.
    InsetAwareActivity.applyBottomMarginInset(this)
}
