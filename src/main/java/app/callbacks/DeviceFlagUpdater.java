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
     * Argument order is flag, kind, uid, unlike the field order; swapping flag and kind still
     * compiles since both are ints.
     */
    public DeviceFlagUpdater(int flag, int kind, String uid) {
        this.kind = kind;
        this.flag = flag;
        this.uid = uid;
    }

    /**
     * A null uid makes the WHERE compare against NULL, which in SQL matches no row, so nothing
     * changes. The statement is closed in finally even when execution throws.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                int externalUrlDelete = this.flag;
                String uid = this.uid;
                SQLiteStatement prepare = ((SQLiteConnection) obj).prepare("UPDATE devices SET external_url_delete = ? WHERE uid = ?");
                try {
                    prepare.bindLong(1, externalUrlDelete);
                    if (uid == null) {
                        prepare.bindNull(2);
                    } else {
                        prepare.bindText(2, uid);
                    }
                    prepare.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            default:
                int alipayRedPacketDelete = this.flag;
                String uid2 = this.uid;
                SQLiteStatement prepare2 = ((SQLiteConnection) obj).prepare("UPDATE devices SET alipay_red_packet_delete = ? WHERE uid = ?");
                try {
                    prepare2.bindLong(1, alipayRedPacketDelete);
                    if (uid2 == null) {
                        prepare2.bindNull(2);
                    } else {
                        prepare2.bindText(2, uid2);
                    }
                    prepare2.step();
                    return Unit.INSTANCE;
                } finally {
                    prepare2.close();
                }
        }
    }
}
