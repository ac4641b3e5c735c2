/*
 * Click handler for a device list dialog: it stores the chosen device in a shared holder and then
 * resumes the suspended picker, so the holder is filled before the waiting code continues.
 */
package app.share;

import android.content.DialogInterface;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Stores devices[n] in the holder and resumes the continuation; n must be a valid index into devices.
 */
public final class DevicePickListener implements DialogInterface.OnClickListener {
    public final Ref.ObjectRef holder;
    public final List devices;
    public final CancellableContinuation continuation;

    public DevicePickListener(Ref.ObjectRef holder, List devices, CancellableContinuation continuation) {
        this.holder = holder;
        this.devices = devices;
        this.continuation = continuation;
    }

    @Override
    public final void onClick(DialogInterface dlg, int n) {
        Object device = this.devices.get(n);
        holder.element = device;
        IgnoreCancellation onCancellation = IgnoreCancellation.DEVICE_PICKED;
        // Resuming with Unit carries no value, so the chosen device travels only through
        // holder.element.
        this.continuation.resume(Unit.INSTANCE, onCancellation);
    }
}
