package app.share;

import android.content.DialogInterface;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Stores items[n] in the holder and resumes the continuation; n must be a valid index into items.
 */
public final class FolderPickListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef holder;
    public final List items;
    public final CancellableContinuation continuation;

    public FolderPickListener(Ref.ObjectRef holder, List items, CancellableContinuation continuation) {
        this.holder = holder;
        this.items = items;
        this.continuation = continuation;
    }

    @Override
    public final void onClick(DialogInterface dlg, int n) {
        Object item = this.items.get(n);
        holder.element = item;
        FolderChoice choice = FolderChoice.NONE;
        this.continuation.resume(Unit.INSTANCE, choice);
    }
}
