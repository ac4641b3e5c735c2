package app.callbacks;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.obnonix.app.data.local.db.entity.BannerCacheEntity;
import com.obnonix.app.data.local.db.entity.DeviceEntity;
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.text.StringsKt;

import java.util.ArrayList;

/**
 * One Function1 holding several unrelated callbacks; id picks the body in invoke. Cases 0 to 7
 * expect a database connection (SQLiteConnection) and run one fixed SQL statement bound to value; the
 * default case expects a String instead.
 */
public final class DbQueryTask implements Function1 {

    // Selects which callback body runs.
    public final int id;
    /**
     * The single string parameter for every case. Cases 0 to 7 bind it as the only SQL argument;
     * the default case reads its length without a null check.
     */
    public final String value;

    public DbQueryTask(String str, int i4) {
        this.id = i4;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each database case prepares a statement, binds argument 1, reads or steps it, and closes
        // it in finally, so the statement is released even when binding or reading throws.
        switch (this.id) {
            case 0:
                SQLiteStatement c22 = ((SQLiteConnection) obj).prepare("SELECT * FROM banner_cache WHERE language = ? ORDER BY sort_order ASC");
                String str = this.value;
                try {
                    // A null value is bound as SQL NULL. Since the queries compare with "=", a
                    // NULL argument matches no rows: selects return an empty list or null, and
                    // deletes remove nothing.
                    if (str == null) {
                        c22.bindNull(1);
                    } else {
                        c22.bindText(1, str);
                    }
                    // Column positions are looked up by name once, before the loop, so the mapping
                    // stays correct if the table's column order changes. The lookup must run on
                    // this statement, because the indexes are only valid for it.
                    int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(c22, "id");
                    int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(c22, "language");
                    int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(c22, "image_url");
                    int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(c22, "image_file_name");
                    int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(c22, "local_path");
                    int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(c22, "link_url");
                    int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(c22, "sort_order");
                    ArrayList arrayList = new ArrayList();
                    while (c22.step()) {
                        // Text columns are checked with isNull before being read, so SQL NULL
                        // becomes a Java null. Integer columns are read with getLong without such a
                        // check and narrowed with (int). Values outside the int range wrap, e.g.
                        // 4294967297 becomes 1.
                        arrayList.add(new BannerCacheEntity((int) c22.getLong(columnIndex), c22.isNull(columnIndex2) ? null : c22.getText(columnIndex2), c22.isNull(columnIndex3) ? null : c22.getText(columnIndex3), c22.isNull(columnIndex4) ? null : c22.getText(columnIndex4), c22.isNull(columnIndex5) ? null : c22.getText(columnIndex5), c22.isNull(columnIndex6) ? null : c22.getText(columnIndex6), (int) c22.getLong(columnIndex7)));
                    }
                    // Returns an empty list, not null, when no banner matches the language. Rows
                    // keep the sort_order ASC order from the query.
                    return arrayList;
                } finally {
                    c22.close();
                }
            case 1:
                SQLiteStatement c23 = ((SQLiteConnection) obj).prepare("DELETE FROM banner_cache WHERE language = ?");
                String str2 = this.value;
                try {
                    if (str2 == null) {
                        c23.bindNull(1);
                    } else {
                        c23.bindText(1, str2);
                    }
                    // A single step runs the DELETE; no rows are read back. Unit is returned so
                    // callers get a uniform Function1 result.
                    c23.step();
                    return Unit.INSTANCE;
                } finally {
                    c23.close();
                }
            case 2:
                SQLiteStatement c24 = ((SQLiteConnection) obj).prepare("SELECT * FROM devices WHERE share_url_code = ? LIMIT 1");
                String str3 = this.value;
                try {
                    if (str3 == null) {
                        c24.bindNull(1);
                    } else {
                        c24.bindText(1, str3);
                    }
                    int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(c24, "uid");
                    int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(c24, "sak_type");
                    int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(c24, "access_token");
                    int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(c24, "token_expires_at");
                    int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(c24, "user_id");
                    int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(c24, "sku_name");
                    int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(c24, "group_a_func");
                    int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(c24, "group_b_func");
                    int columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(c24, "share_url");
                    int columnIndex17 = SQLiteStatementUtil.getColumnIndexOrThrow(c24, "share_url_code");
                    int columnIndex18 = SQLiteStatementUtil.getColumnIndexOrThrow(c24, "last_login_at");
                    int columnIndex19 = SQLiteStatementUtil.getColumnIndexOrThrow(c24, "alipay_red_packet_delete");
                    int columnIndex20 = SQLiteStatementUtil.getColumnIndexOrThrow(c24, "external_url_delete");
                    // LIMIT 1 means at most one row is read. When several devices share the code,
                    // which one is returned is not fixed by the query, since it has no ORDER BY.
                    if (c24.step()) {
                        // token_expires_at and last_login_at are kept as long, while user_id and
                        // both *_delete flags are narrowed to int.
                        return new DeviceEntity(c24.isNull(columnIndex8) ? null : c24.getText(columnIndex8), c24.isNull(columnIndex9) ? null : c24.getText(columnIndex9), c24.isNull(columnIndex10) ? null : c24.getText(columnIndex10), c24.getLong(columnIndex11), (int) c24.getLong(columnIndex12), c24.isNull(columnIndex13) ? null : c24.getText(columnIndex13), c24.isNull(columnIndex14) ? null : c24.getText(columnIndex14), c24.isNull(columnIndex15) ? null : c24.getText(columnIndex15), c24.isNull(columnIndex16) ? null : c24.getText(columnIndex16), c24.isNull(columnIndex17) ? null : c24.getText(columnIndex17), c24.getLong(columnIndex18), (int) c24.getLong(columnIndex19), (int) c24.getLong(columnIndex20));
                    }
                    // null here means no matching device row; callers must handle it.
                    return null;
                } finally {
                    c24.close();
                }
            case 3:
                SQLiteStatement c25 = ((SQLiteConnection) obj).prepare("SELECT * FROM devices WHERE uid = ? LIMIT 1");
                String str4 = this.value;
                try {
                    if (str4 == null) {
                        c25.bindNull(1);
                    } else {
                        c25.bindText(1, str4);
                    }
                    int columnIndex21 = SQLiteStatementUtil.getColumnIndexOrThrow(c25, "uid");
                    int columnIndex22 = SQLiteStatementUtil.getColumnIndexOrThrow(c25, "sak_type");
                    int columnIndex23 = SQLiteStatementUtil.getColumnIndexOrThrow(c25, "access_token");
                    int columnIndex24 = SQLiteStatementUtil.getColumnIndexOrThrow(c25, "token_expires_at");
                    int columnIndex25 = SQLiteStatementUtil.getColumnIndexOrThrow(c25, "user_id");
                    int columnIndex26 = SQLiteStatementUtil.getColumnIndexOrThrow(c25, "sku_name");
                    int columnIndex27 = SQLiteStatementUtil.getColumnIndexOrThrow(c25, "group_a_func");
                    int columnIndex28 = SQLiteStatementUtil.getColumnIndexOrThrow(c25, "group_b_func");
                    int columnIndex29 = SQLiteStatementUtil.getColumnIndexOrThrow(c25, "share_url");
                    int columnIndex30 = SQLiteStatementUtil.getColumnIndexOrThrow(c25, "share_url_code");
                    int columnIndex31 = SQLiteStatementUtil.getColumnIndexOrThrow(c25, "last_login_at");
                    int columnIndex32 = SQLiteStatementUtil.getColumnIndexOrThrow(c25, "alipay_red_packet_delete");
                    int columnIndex33 = SQLiteStatementUtil.getColumnIndexOrThrow(c25, "external_url_delete");
                    // Same row mapping as the share_url_code lookup; only the WHERE column
                    // differs. Keep the three device lookups and the list query in DbMiscTask in
                    // sync when the devices table changes.
                    if (c25.step()) {
                        return new DeviceEntity(c25.isNull(columnIndex21) ? null : c25.getText(columnIndex21), c25.isNull(columnIndex22) ? null : c25.getText(columnIndex22), c25.isNull(columnIndex23) ? null : c25.getText(columnIndex23), c25.getLong(columnIndex24), (int) c25.getLong(columnIndex25), c25.isNull(columnIndex26) ? null : c25.getText(columnIndex26), c25.isNull(columnIndex27) ? null : c25.getText(columnIndex27), c25.isNull(columnIndex28) ? null : c25.getText(columnIndex28), c25.isNull(columnIndex29) ? null : c25.getText(columnIndex29), c25.isNull(columnIndex30) ? null : c25.getText(columnIndex30), c25.getLong(columnIndex31), (int) c25.getLong(columnIndex32), (int) c25.getLong(columnIndex33));
                    }
                    return null;
                } finally {
                    c25.close();
                }
            case 4:
                SQLiteStatement c26 = ((SQLiteConnection) obj).prepare("DELETE FROM devices WHERE uid = ?");
                String str5 = this.value;
                try {
                    if (str5 == null) {
                        c26.bindNull(1);
                    } else {
                        c26.bindText(1, str5);
                    }
                    c26.step();
                    return Unit.INSTANCE;
                } finally {
                    c26.close();
                }
            case 5:
                SQLiteStatement c27 = ((SQLiteConnection) obj).prepare("SELECT * FROM devices WHERE share_url = ? LIMIT 1");
                String str6 = this.value;
                try {
                    if (str6 == null) {
                        c27.bindNull(1);
                    } else {
                        c27.bindText(1, str6);
                    }
                    int columnIndex34 = SQLiteStatementUtil.getColumnIndexOrThrow(c27, "uid");
                    int columnIndex35 = SQLiteStatementUtil.getColumnIndexOrThrow(c27, "sak_type");
                    int columnIndex36 = SQLiteStatementUtil.getColumnIndexOrThrow(c27, "access_token");
                    int columnIndex37 = SQLiteStatementUtil.getColumnIndexOrThrow(c27, "token_expires_at");
                    int columnIndex38 = SQLiteStatementUtil.getColumnIndexOrThrow(c27, "user_id");
                    int columnIndex39 = SQLiteStatementUtil.getColumnIndexOrThrow(c27, "sku_name");
                    int columnIndex40 = SQLiteStatementUtil.getColumnIndexOrThrow(c27, "group_a_func");
                    int columnIndex41 = SQLiteStatementUtil.getColumnIndexOrThrow(c27, "group_b_func");
                    int columnIndex42 = SQLiteStatementUtil.getColumnIndexOrThrow(c27, "share_url");
                    int columnIndex43 = SQLiteStatementUtil.getColumnIndexOrThrow(c27, "share_url_code");
                    int columnIndex44 = SQLiteStatementUtil.getColumnIndexOrThrow(c27, "last_login_at");
                    int columnIndex45 = SQLiteStatementUtil.getColumnIndexOrThrow(c27, "alipay_red_packet_delete");
                    int columnIndex46 = SQLiteStatementUtil.getColumnIndexOrThrow(c27, "external_url_delete");
                    // Mapping is identical to the uid lookup, with share_url as the key.
                    if (c27.step()) {
                        return new DeviceEntity(c27.isNull(columnIndex34) ? null : c27.getText(columnIndex34), c27.isNull(columnIndex35) ? null : c27.getText(columnIndex35), c27.isNull(columnIndex36) ? null : c27.getText(columnIndex36), c27.getLong(columnIndex37), (int) c27.getLong(columnIndex38), c27.isNull(columnIndex39) ? null : c27.getText(columnIndex39), c27.isNull(columnIndex40) ? null : c27.getText(columnIndex40), c27.isNull(columnIndex41) ? null : c27.getText(columnIndex41), c27.isNull(columnIndex42) ? null : c27.getText(columnIndex42), c27.isNull(columnIndex43) ? null : c27.getText(columnIndex43), c27.getLong(columnIndex44), (int) c27.getLong(columnIndex45), (int) c27.getLong(columnIndex46));
                    }
                    return null;
                } finally {
                    c27.close();
                }
            case 6:
                SQLiteStatement c28 = ((SQLiteConnection) obj).prepare("SELECT * FROM shortcut_configs WHERE uid = ? ORDER BY updated_at DESC");
                String str7 = this.value;
                try {
                    if (str7 == null) {
                        c28.bindNull(1);
                    } else {
                        c28.bindText(1, str7);
                    }
                    int columnIndex47 = SQLiteStatementUtil.getColumnIndexOrThrow(c28, "id");
                    int columnIndex48 = SQLiteStatementUtil.getColumnIndexOrThrow(c28, "uid");
                    int columnIndex49 = SQLiteStatementUtil.getColumnIndexOrThrow(c28, "config_name");
                    int columnIndex50 = SQLiteStatementUtil.getColumnIndexOrThrow(c28, "updated_at");
                    ArrayList arrayList2 = new ArrayList();
                    // Newest first by updated_at. id is narrowed to int and updated_at is kept as
                    // long.
                    while (c28.step()) {
                        arrayList2.add(new ShortcutConfigEntity((int) c28.getLong(columnIndex47), c28.isNull(columnIndex48) ? null : c28.getText(columnIndex48), c28.isNull(columnIndex49) ? null : c28.getText(columnIndex49), c28.getLong(columnIndex50)));
                    }
                    return arrayList2;
                } finally {
                    c28.close();
                }
            case 7:
                SQLiteStatement c29 = ((SQLiteConnection) obj).prepare("DELETE FROM shortcut_configs WHERE uid = ?");
                String str8 = this.value;
                try {
                    if (str8 == null) {
                        c29.bindNull(1);
                    } else {
                        c29.bindText(1, str8);
                    }
                    c29.step();
                    return Unit.INSTANCE;
                } finally {
                    c29.close();
                }
            default:
                // Non-database case: the argument must be a non-null String, checked before use.
                // When it is blank, the longer of the two strings is returned, and value wins
                // ties. Otherwise the result is value followed by it.
                String str9 = (String) obj;
                Intrinsics.checkNotNullParameter(str9, "it");
                return StringsKt.isBlank(str9) ? str9.length() < this.value.length() ? this.value : str9 : this.value.concat(str9);
        }
    }
}
