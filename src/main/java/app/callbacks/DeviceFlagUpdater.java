package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import x0.a_2;
import x0.c_2;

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
                c_2 prepare = ((a_2) obj).U("UPDATE devices SET external_url_delete = ? WHERE uid = ?");
                try {
                    prepare.a(1, externalUrlDelete);
                    if (uid == null) {
                        prepare.c(2);
                    } else {
                        prepare.m(uid, 2);
                    }
                    prepare.J();
                    return Unit.INSTANCE;
                } finally {
                    prepare.close();
                }
            default:
                int alipayRedPacketDelete = this.flag;
                String uid2 = this.uid;
                c_2 prepare2 = ((a_2) obj).U("UPDATE devices SET alipay_red_packet_delete = ? WHERE uid = ?");
                try {
                    prepare2.a(1, alipayRedPacketDelete);
                    if (uid2 == null) {
                        prepare2.c(2);
                    } else {
                        prepare2.m(uid2, 2);
                    }
                    prepare2.J();
                    return Unit.INSTANCE;
                } finally {
                    prepare2.close();
                }
        }
    }
}
