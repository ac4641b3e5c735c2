package app.callbacks;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.obnonix.app.data.local.db.entity.DeviceEntity;
import com.obnonix.app.ui.share.ShareReceiverActivity;

import d.j_2;

import d3.r_2;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A parameterless counterpart to DbQueryTask, selected by id. Cases 0, 1 and 3 touch the database;
 * the rest are small mapping lambdas over various argument types.
 */
public final class DbMiscTask implements Function1 {

    // Selects which callback body runs.
    public final int id;

    public DbMiscTask(int i4) {
        this.id = i4;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Unconditional DELETE with no WHERE: it clears banners for every language.
                x0.c_2 c22 = ((x0.a_2) obj).U("DELETE FROM banner_cache");
                try {
                    c22.J();
                    return Unit.INSTANCE;
                } finally {
                    c22.close();
                }
            case 1:
                // The full device list, most recent login first. The result is empty, not null,
                // when the table has no rows.
                x0.c_2 c23 = ((x0.a_2) obj).U("SELECT * FROM devices ORDER BY last_login_at DESC");
                try {
                    int columnIndex = j_2.n(c23, "uid");
                    int columnIndex2 = j_2.n(c23, "sak_type");
                    int columnIndex3 = j_2.n(c23, "access_token");
                    int columnIndex4 = j_2.n(c23, "token_expires_at");
                    int columnIndex5 = j_2.n(c23, "user_id");
                    int columnIndex6 = j_2.n(c23, "sku_name");
                    int columnIndex7 = j_2.n(c23, "group_a_func");
                    int columnIndex8 = j_2.n(c23, "group_b_func");
                    int columnIndex9 = j_2.n(c23, "share_url");
                    int columnIndex10 = j_2.n(c23, "share_url_code");
                    int columnIndex11 = j_2.n(c23, "last_login_at");
                    int columnIndex12 = j_2.n(c23, "alipay_red_packet_delete");
                    int columnIndex13 = j_2.n(c23, "external_url_delete");
                    ArrayList arrayList = new ArrayList();
                    while (c23.J()) {
                        arrayList.add(new DeviceEntity(c23.B(columnIndex) ? null : c23.n(columnIndex), c23.B(columnIndex2) ? null : c23.n(columnIndex2), c23.B(columnIndex3) ? null : c23.n(columnIndex3), c23.p(columnIndex4), (int) c23.p(columnIndex5), c23.B(columnIndex6) ? null : c23.n(columnIndex6), c23.B(columnIndex7) ? null : c23.n(columnIndex7), c23.B(columnIndex8) ? null : c23.n(columnIndex8), c23.B(columnIndex9) ? null : c23.n(columnIndex9), c23.B(columnIndex10) ? null : c23.n(columnIndex10), c23.p(columnIndex11), (int) c23.p(columnIndex12), (int) c23.p(columnIndex13)));
                    }
                    return arrayList;
                } finally {
                    c23.close();
                }
            case 2:
                Intrinsics.checkNotNullParameter(obj, "it");
                // Ignores the argument apart from the null check and returns an offset above
                // W2.e_2.a.a(), e.g. 7 gives 65543.
                return W2.e_2.a.a() + 65536;
            case 3:
                x0.c_2 c_2Var = (x0.c_2) obj;
                Intrinsics.checkNotNullParameter(c_2Var, "it");
                // Steps the given statement once and returns J's result; closing the statement is
                // left to the caller.
                return c_2Var.J();
            case 4:
                x0.c_2 statement = (x0.c_2) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                G2.j_2 a5 = new G2.j_2();
                // Collects column 0 of every row as an int. The statement is not closed here.
                while (statement.J()) {
                    a5.add(Integer.valueOf((int) statement.p(0)));
                }
                return u3.l_2.d(a5);
            case 5:
                // A safe cast: anything that is not r_2, including null, yields null instead of
                // throwing.
                return obj instanceof r_2 ? (r_2) obj : null;
            case 6:
                Object[] objArr = new Object[1];
                // Masking with 255 turns a signed byte into 0..255, so -1 prints as "FF". Without
                // the mask, the formatted value depends on how %X handles a negative Byte.
                objArr[0] = Integer.valueOf(((Byte) obj).byteValue() & 255);
                return String.format("%02X", Arrays.copyOf(objArr, 1));
            case 7:
                Object[] objArr2 = new Object[1];
                Byte b5 = (Byte) obj;
                objArr2[0] = b5;
                // Formats the Byte with no mask, unlike case 6.
                return String.format("%02X", Arrays.copyOf(objArr2, 1));
            case 8:
                String trimmed = (String) obj;
                int i4 = ShareReceiverActivity.FLAGS;
                Intrinsics.checkNotNullParameter(trimmed, "it");
                // Returns the I0-processed text as a String; the argument must be non-null.
                return b3.g_2.I0(trimmed).toString();
            default:
                String text = (String) obj;
                int i5 = ShareReceiverActivity.FLAGS;
                Intrinsics.checkNotNullParameter(text, "it");
                // true for any non-empty string, including whitespace-only strings.
                return Boolean.valueOf(text.length() > 0);
        }
    }
}
