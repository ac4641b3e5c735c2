/*
 * Holds one action type row: the owning ActionTypeAdapter and the FieldHolder whose first slot,
 * the root LinearLayout, becomes the item view.
 */
package app.shortcut.ui;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.common.FieldHolder;

public final class ActionTypeViewHolder extends RecyclerView.ViewHolder {
    public final ActionTypeAdapter adapter;
    public final FieldHolder binding;

    public ActionTypeViewHolder(ActionTypeAdapter actionTypeAdapter, FieldHolder fieldHolder) {
        super((LinearLayout) fieldHolder.first);
        this.adapter = actionTypeAdapter;
        this.binding = fieldHolder;
    }
}
