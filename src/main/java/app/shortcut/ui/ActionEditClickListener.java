/*
 * Edit-button listener built for each bound row: it keeps the adapter, the row position and the
 * action entity from bind time, and on click passes that position and entity to the adapter's
 * onEditAction.
 */
package app.shortcut.ui;

import android.view.View;

import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;

public final class ActionEditClickListener implements View.OnClickListener {

    public final ShortcutActionAdapter adapter;

    public final int position;

    public final ShortcutActionEntity action;

    public ActionEditClickListener(ShortcutActionAdapter shortcutActionAdapter, int position, ShortcutActionEntity shortcutActionEntity) {
        this.adapter = shortcutActionAdapter;
        this.position = position;
        this.action = shortcutActionEntity;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.onEditAction.invoke(this.position, this.action);
    }
}
