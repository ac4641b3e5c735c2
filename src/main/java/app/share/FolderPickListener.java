package app.share;

import android.content.DialogInterface;

import java.util.List;

/**
 * Stores items[n] in the holder and resumes the continuation; n must be a valid index into items.
 */
public final class FolderPickListener implements DialogInterface.OnClickListener {
    public final T2.m_2 holder;
    public final List items;
    public final d3.h_2 continuation;

    public FolderPickListener(T2.m_2 holder, List items, d3.h_2 continuation) {
        this.holder = holder;
        this.items = items;
        this.continuation = continuation;
    }

    @Override
    public final void onClick(DialogInterface dlg, int n) {
        Object item = this.items.get(n);
        holder.a = item;
        FolderChoice choice = FolderChoice.NONE;
        this.continuation.E(choice);
    }
}
