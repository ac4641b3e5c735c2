/*
 * Handles a tap in the cloud folder list by writing the chosen folder id into the shared holder
 * and then resuming the waiting coroutine, so the holder is filled before the waiter runs again.
 */
package app.share;

import android.content.DialogInterface;

import java.util.List;

import app.model.CloudFileData;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuation;

public final class CloudFolderPickListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef holder;
    public final int baseId;
    public final List folders;
    public final CancellableContinuation continuation;

    public CloudFolderPickListener(Ref.ObjectRef holder, int baseId, List folders, CancellableContinuation continuation) {
        this.holder = holder;
        this.baseId = baseId;
        this.folders = folders;
        this.continuation = continuation;
    }

    @Override
    public final void onClick(DialogInterface dlg, int n) {
        // Row 0 is an extra leading entry mapped to baseId; row n maps to folders[n - 1].
        Integer id = Integer.valueOf(n == 0 ? baseId : ((CloudFileData) folders.get(n - 1)).getId());
        holder.element = id;
        IgnoreCancellation onCancellation = IgnoreCancellation.FOLDER_PICKED;
        this.continuation.resume(Unit.INSTANCE, onCancellation);
    }
}
