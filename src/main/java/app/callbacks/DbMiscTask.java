/*
 * Each instance runs one of ten small bodies, chosen by id when it is built. The id stays fixed,
 * so every later call runs the same body. Some bodies run SQL on a SQLiteConnection or step a
 * SQLiteStatement. Others format a byte as hex, trim or test a String, produce a random int, or
 * narrow the argument to a CoroutineDispatcher. The argument's expected type depends on id, and an
 * argument of the wrong type fails its cast inside invoke.
 */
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

public final class DbMiscTask implements Function1 {

    // Selects which callback body runs.
    public final int id;

    /**
     * The id is stored without a range check; any value other than 0 to 8, negatives included,
     * selects the default body in invoke.
     */
    public DbMiscTask(int id) {
        this.id = id;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Has no WHERE clause, so every banner_cache row is removed. The finally block
                // closes the statement even when step throws, and the result is Unit.
                SQLiteStatement bannerDeleteAll = ((SQLiteConnection) obj).prepare("DELETE FROM banner_cache");
                try {
                    bannerDeleteAll.step();
                    return Unit.INSTANCE;
                } finally {
                    bannerDeleteAll.close();
                }
            case 1:
                // Loads every devices row, most recent last_login_at first, into a new ArrayList
                // of DeviceEntity; an empty table yields an empty list, never null.
                SQLiteStatement deviceSelectAll = ((SQLiteConnection) obj).prepare("SELECT * FROM devices ORDER BY last_login_at DESC");
                try {
                    // Column positions are resolved by name once, before the loop, and each row is
                    // then read by index. If a named column is absent, getColumnIndexOrThrow
                    // throws before any row is read, and finally still closes the statement.
                    int columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(deviceSelectAll, "uid");
                    int columnIndexOfSakType = SQLiteStatementUtil.getColumnIndexOrThrow(deviceSelectAll, "sak_type");
                    int columnIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(deviceSelectAll, "access_token");
                    int columnIndexOfTokenExpiresAt = SQLiteStatementUtil.getColumnIndexOrThrow(deviceSelectAll, "token_expires_at");
                    int columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(deviceSelectAll, "user_id");
                    int columnIndexOfSkuName = SQLiteStatementUtil.getColumnIndexOrThrow(deviceSelectAll, "sku_name");
                    int columnIndexOfGroupAFunc = SQLiteStatementUtil.getColumnIndexOrThrow(deviceSelectAll, "group_a_func");
                    int columnIndexOfGroupBFunc = SQLiteStatementUtil.getColumnIndexOrThrow(deviceSelectAll, "group_b_func");
                    int columnIndexOfShareUrl = SQLiteStatementUtil.getColumnIndexOrThrow(deviceSelectAll, "share_url");
                    int columnIndexOfShareUrlCode = SQLiteStatementUtil.getColumnIndexOrThrow(deviceSelectAll, "share_url_code");
                    int columnIndexOfLastLoginAt = SQLiteStatementUtil.getColumnIndexOrThrow(deviceSelectAll, "last_login_at");
                    int columnIndexOfAlipayRedPacketDelete = SQLiteStatementUtil.getColumnIndexOrThrow(deviceSelectAll, "alipay_red_packet_delete");
                    int columnIndexOfExternalUrlDelete = SQLiteStatementUtil.getColumnIndexOrThrow(deviceSelectAll, "external_url_delete");
                    ArrayList devices = new ArrayList();
                    while (deviceSelectAll.step()) {
                        // Text columns go through isNull, so SQL NULL becomes Java null. The two
                        // timestamps stay long, while user_id and the two trailing delete flags
                        // are narrowed to int with (int).
                        devices.add(new DeviceEntity(deviceSelectAll.isNull(columnIndexOfUid) ? null : deviceSelectAll.getText(columnIndexOfUid), deviceSelectAll.isNull(columnIndexOfSakType) ? null : deviceSelectAll.getText(columnIndexOfSakType), deviceSelectAll.isNull(columnIndexOfAccessToken) ? null : deviceSelectAll.getText(columnIndexOfAccessToken), deviceSelectAll.getLong(columnIndexOfTokenExpiresAt), (int) deviceSelectAll.getLong(columnIndexOfUserId), deviceSelectAll.isNull(columnIndexOfSkuName) ? null : deviceSelectAll.getText(columnIndexOfSkuName), deviceSelectAll.isNull(columnIndexOfGroupAFunc) ? null : deviceSelectAll.getText(columnIndexOfGroupAFunc), deviceSelectAll.isNull(columnIndexOfGroupBFunc) ? null : deviceSelectAll.getText(columnIndexOfGroupBFunc), deviceSelectAll.isNull(columnIndexOfShareUrl) ? null : deviceSelectAll.getText(columnIndexOfShareUrl), deviceSelectAll.isNull(columnIndexOfShareUrlCode) ? null : deviceSelectAll.getText(columnIndexOfShareUrlCode), deviceSelectAll.getLong(columnIndexOfLastLoginAt), (int) deviceSelectAll.getLong(columnIndexOfAlipayRedPacketDelete), (int) deviceSelectAll.getLong(columnIndexOfExternalUrlDelete)));
                    }
                    return devices;
                } finally {
                    deviceSelectAll.close();
                }
            case 2:
                Intrinsics.checkNotNullParameter(obj, "it");
                // Ignores the argument apart from the null check and returns an offset above
                // Random.Default.nextInt(), e.g. 7 gives 65543.
                return Random.Default.nextInt() + 65536;
            case 3:
                // Advances the supplied statement once and returns the boxed result of step, true
                // when a row is available.
                SQLiteStatement stepped = (SQLiteStatement) obj;
                Intrinsics.checkNotNullParameter(stepped, "it");
                return stepped.step();
            case 4:
                SQLiteStatement statement = (SQLiteStatement) obj;
                Intrinsics.checkNotNullParameter(statement, "statement");
                // Collects column 0 of every row as an int narrowed from long, so 4294967298
                // becomes 2. The list is finished by build, and no rows give an empty list.
                ListBuilder ids = new ListBuilder();
                while (statement.step()) {
                    ids.add(Integer.valueOf((int) statement.getLong(0)));
                }
                return CollectionsKt.build(ids);
            case 5:
                // A safe cast: anything that is not a CoroutineDispatcher, including null, yields null instead of
                // throwing.
                return obj instanceof CoroutineDispatcher ? (CoroutineDispatcher) obj : null;
            case 6:
                // Masking with 255 maps the signed byte onto 0..255, so -1 becomes 255 and prints
                // "FF". %02X pads to two upper-case digits, so 10 prints "0A".
                Object[] formatArgs = new Object[1];
                formatArgs[0] = Integer.valueOf(((Byte) obj).byteValue() & 255);
                return String.format("%02X", Arrays.copyOf(formatArgs, 1));
            case 7:
                // Passes the Byte unmasked. Formatter renders a negative Byte as unsigned for %X,
                // so -1 still prints "FF" and the output matches case 6.
                Object[] unmaskedFormatArgs = new Object[1];
                Byte value = (Byte) obj;
                unmaskedFormatArgs[0] = value;
                return String.format("%02X", Arrays.copyOf(unmaskedFormatArgs, 1));
            case 8:
                String trimmed = (String) obj;
                int flagsForTrim = ShareReceiverActivity.FLAGS;
                Intrinsics.checkNotNullParameter(trimmed, "it");
                // Returns the trimmed text as a String; the argument must be non-null.
                return StringsKt.trim((CharSequence) trimmed).toString();
            default:
                String text = (String) obj;
                int flagsForCheck = ShareReceiverActivity.FLAGS;
                // A null argument fails this check with an exception before length is read.
                Intrinsics.checkNotNullParameter(text, "it");
                // True for any non-empty text, whitespace-only " " included; false only for "".
                return Boolean.valueOf(text.length() > 0);
        }
    }
}
