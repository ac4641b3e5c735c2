package com.obnonix.app.ui.shortcut

import app.nfc2.ShortcutActionSaver
import app.shortcut.ui.ShortcutActionAdapter
import app.shortcut.ui.ShortcutActionFragment
import app.shortcut.ui.ShortcutCallbacks
import com.obnonix.app.App
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity
import storage.PreferencesManager

/** The editor sheet under the argument names ShortcutActivity passes: the action, the app language, its saver. */
fun ShortcutActionFragment(
    actionItem: ShortcutActionEntity,
    lang: String?,
    onSave: ShortcutActionSaver,
): ShortcutActionFragment = ShortcutActionFragment(actionItem, lang, onSave)

/** The action list adapter under the argument names ShortcutActivity passes. */
fun ShortcutActionAdapter(
    lang: String?,
    onClick: Function2<Any?, Any?, Any?>,
    onOptions: ShortcutCallbacks,
): ShortcutActionAdapter = ShortcutActionAdapter(lang, onClick, onOptions)

/** The app's settings under the name the editor reads the language by (App.getPrefs). */
val App.settings: PreferencesManager
    get() = prefs
