package app.shortcut.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The name the search field and the merged card listener know the app picker's list adapter by: the apps shown
 * (packages) and the row click callback.
 */
public abstract class MemoActivityViewModel extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List packages = CollectionsKt.emptyList();
    public Object callback;
}
