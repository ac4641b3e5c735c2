package app.shortcut.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A bare view holder that only wraps the given view.
 */
public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
