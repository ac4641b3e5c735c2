/*
 * Shows the packages list inherited from PickerAdapter as app rows for ActionPickerDialog. Each
 * row is built in code and bound to one AppInfo, and its click listener carries the dialog and
 * that app.
 */
package app.shortcut.ui;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ai.coroutines.CardClickListener;

/**
 * Rows of the app picker: the app's name above its package; a tap reports the app to the dialog.
 */
public final class ActionPickerAdapter extends PickerAdapter {
    public final ActionPickerDialog dialog;

    public ActionPickerAdapter(ActionPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(16, 16, 16, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        row.addView(new TextView(parent.getContext()));
        row.addView(new TextView(parent.getContext()));
        // RecyclerView.ViewHolder is abstract, hence the empty subclass; the row keeps the name
        // and package TextViews as children 0 and 1.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every entry in packages must be an AppInfo for this cast to succeed.
        AppInfo app = (AppInfo) packages.get(position);
        LinearLayout row = (LinearLayout) holder.itemView;
        ((TextView) row.getChildAt(0)).setText(app.appName);
        ((TextView) row.getChildAt(1)).setText(app.packageName);
        // Set again on every bind because rows are recycled across positions.
        row.setOnClickListener(new CardClickListener(dialog, app, 4));
    }
}
