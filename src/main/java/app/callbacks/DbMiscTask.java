package app.callbacks;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.obnonix.app.data.local.db.entity.DeviceEntity;
import com.obnonix.app.ui.share.ShareReceiverActivity;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.collections.CollectionsKt;
import kotlin.collections.builders.ListBuilder;
import kotlin.random.Random;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineDispatcher;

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
                SQLiteStatement c22 = ((SQLiteConnection) obj).prepare("DELETE FROM banner_cache");
                try {
                    c22.step();
                    return Unit.INSTANCE;
                } finally {
                    c22.close();
                }
            case 1:
                // The full device list, most recent login first. The result is empty, not null,
                // when the table has no rows.
                SQLiteStatement c23 = ((SQLiteConnection) obj).prepare("SELECT * FROM devices ORDER BY last_login_at DESC");
                try {
                    int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(c23, "uid");
                    int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(c23, "sak_type");
                    int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(c23, "access_token");
                    int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(c23, "token_expires_at");
                    int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(c23, "user_id");
                    int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(c23, "sku_name");
                    int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(c23, "group_a_func");
                    int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(c23, "group_b_func");
                    int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(c23, "share_url");
                    int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(c23, "share_url_code");
                    int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(c23, "last_login_at");
                    int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(c23, "alipay_red_packet_delete");
                    int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(c23, "external_url_delete");
                    ArrayList arrayList = new ArrayList();
                    while (c23.step()) {
                        arrayList.add(new DeviceEntity(c23.isNull(columnIndex) ? null : c23.getText(columnIndex), c23.isNull(columnIndex2) ? null : c23.getText(columnIndex2), c23.isNull(columnIndex3) ? null : c23.getText(columnIndex3), c23.getLong(columnIndex4), (int) c23.getLong(columnIndex5), c23.isNull(columnIndex6) ? null : c23.getText(columnIndex6), c23.isNull(columnIndex7) ? null : c23.getText(columnIndex7), c23.isNull(columnIndex8) ? null : c23.getText(columnIndex8), c23.isNull(columnIndex9) ? null : c23.getText(columnIndex9), c23.isNull(columnIndex10) ? null : c23.getText(columnIndex10), c23.getLong(columnIndex11), (int) c23.getLong(columnIndex12), (int) c23.getLong(columnIndex13)));
                    }
                    return arrayList;
                } finally {
                    c23.close();
                }
            case 2:
                Intrinsics.checkNotNullParameter(obj, "it");
                // Ignores the argument apart from the null check and returns an offset above
                // Random.Default.nextInt(), e.g. 7 gives 65543.
                return Random.Default.nextInt() + 65536;
            case 3:
                SQLiteStatement c_2Var = (SQLiteStatement) obj;
                Intrinsics.checkNotNullParameter(c_2Var, "it");
                // Steps the given statement once and returns J's result; closing the statement is
                // left to the caller.
                return c_2Var.step();
            case 4:
                SQLiteStatement statement = (SQLiteStatement) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                ListBuilder a5 = new ListBuilder();
                // Collects column 0 of every row as an int. The statement is not closed here.
                while (statement.step()) {
                    a5.add(Integer.valueOf((int) statement.getLong(0)));
                }
                return CollectionsKt.build(a5);
            case 5:
                // A safe cast: anything that is not a CoroutineDispatcher, including null, yields null instead of
                // throwing.
                return obj instanceof CoroutineDispatcher ? (CoroutineDispatcher) obj : null;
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
                // Returns the trimmed text as a String; the argument must be non-null.
                return StringsKt.trim((CharSequence) trimmed).toString();
            default:
                String text = (String) obj;
                int i5 = ShareReceiverActivity.FLAGS;
                Intrinsics.checkNotNullParameter(text, "it");
                // true for any non-empty string, including whitespace-only strings.
                return Boolean.valueOf(text.length() > 0);
        }
    }
}
