/*
 * Runs one UPDATE on a SQLiteConnection that sets a device flag column to flag for the rows with
 * the given uid, and returns Unit.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

// kind 0 updates external_url_delete, otherwise alipay_red_packet_delete
public final class DeviceFlagUpdater implements Function1 {
    public final int kind;
    public final int flag;
    public final String uid;

    /**
     * Arguments come in the order flag, kind, uid, which differs from the field order; swapping
     * flag and kind still compiles but changes both the column and the value.
     */
    public DeviceFlagUpdater(int flag, int kind, String uid) {
        this.kind = kind;
        this.flag = flag;
        this.uid = uid;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                int externalUrlDelete = this.flag;
                String uid = this.uid;
                // The statement is closed in finally, so it is released even when binding or step
                // throws.
                SQLiteStatement externalUrlUpdate = ((SQLiteConnection) obj).prepare("UPDATE devices SET external_url_delete = ? WHERE uid = ?");
                try {
                    externalUrlUpdate.bindLong(1, externalUrlDelete);
                    // A null uid binds NULL, and uid = NULL never matches in SQL, so no row is
                    // updated.
                    if (uid == null) {
                        externalUrlUpdate.bindNull(2);
                    } else {
                        externalUrlUpdate.bindText(2, uid);
                    }
                    // A single step runs the update; it changes every row with this uid, or none.
                    externalUrlUpdate.step();
                    return Unit.INSTANCE;
                } finally {
                    externalUrlUpdate.close();
                }
            default:
                int alipayRedPacketDelete = this.flag;
                String deviceUid = this.uid;
                SQLiteStatement alipayFlagUpdate = ((SQLiteConnection) obj).prepare("UPDATE devices SET alipay_red_packet_delete = ? WHERE uid = ?");
                try {
                    alipayFlagUpdate.bindLong(1, alipayRedPacketDelete);
                    if (deviceUid == null) {
                        alipayFlagUpdate.bindNull(2);
                    } else {
                        alipayFlagUpdate.bindText(2, deviceUid);
                    }
                    alipayFlagUpdate.step();
                    return Unit.INSTANCE;
                } finally {
                    alipayFlagUpdate.close();
                }
        }
    }
}
