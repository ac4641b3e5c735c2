package com.obnonix.app.ui.ai

import android.view.View
import app.ui.base.InsetAwareActivity
import com.obnonix.app.App
import storage.PreferencesManager

/** The app preferences, under the name the history screen reads them by. */
internal val App.preferences: PreferencesManager
    get() = prefs

/** The stored avatar URL of the signed-in user, if any. */
internal val PreferencesManager.avatarUrl: String?
    get() = prefs.getString("avatar_url", null)

/** Keeps the view clear of the navigation bar (InsetAwareActivity.applyBottomMarginInset). */
internal fun View.applyBottomMarginInset() {
    InsetAwareActivity.applyBottomMarginInset(this)
}
