package app.shortcut.ui;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The list adapter that the app picker (ActionPickerAdapter) and the social type picker (ShareTypeAdapter) share: the
 * rows shown (packages; SearchTextWatcher filters them) and the row click callback.
 */
public abstract class PickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as an empty immutable list, so nothing shows until a new list is assigned; don't add
     * to it in place.
     */
    public List packages = CollectionsKt.emptyList();
    public Object callback;
}
