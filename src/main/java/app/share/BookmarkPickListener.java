package app.share;

import android.content.DialogInterface;

import java.util.List;

import app.model.CloudFileData;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Stores the picked folder id in the holder, then resumes the waiting continuation.
 */
public final class BookmarkPickListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef holder;
    public final int which;
    public final Object items;
    public final CancellableContinuation continuation;

    public BookmarkPickListener(Ref.ObjectRef holder, int which, List items, CancellableContinuation continuation) {
        this.holder = holder;
        this.which = which;
        this.items = items;
        this.continuation = continuation;
    }

    @Override
    public final void onClick(DialogInterface dlg, int n) {
        // Row 0 is an extra leading entry mapped to which; row n maps to items[n - 1].
        Integer id = Integer.valueOf(n == 0 ? which : ((CloudFileData) ((List) items).get(n - 1)).getId());
        holder.element = id;
        FolderChoice choice = FolderChoice.TOP_LEVEL;
        this.continuation.resume(Unit.INSTANCE, choice);
    }
}
