/*
 * Click listener that reports the bound item's action id to the adapter: to clickHandler when kind
 * is 0 and to stopHandler for any other kind. The id is read from the item at click time and
 * passed boxed as an Integer.
 */
package app.shortcut.ui;

import android.view.View;

// ItemClickListener — passes the item's action id to the adapter's clickHandler (kind 0) or stopHandler (other kinds).
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final ActionAdapter adapter;
    public final ShortcutExecutionItemUiModel item;

    public ItemClickListener(ActionAdapter actionAdapter, ShortcutExecutionItemUiModel uiModel, int kind) {
        this.kind = kind;
        this.adapter = actionAdapter;
        this.item = uiModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.adapter.clickHandler.invoke(Integer.valueOf(this.item.action.getId()));
                break;
            default:
                this.adapter.stopHandler.invoke(Integer.valueOf(this.item.action.getId()));
                break;
        }
    }
}
