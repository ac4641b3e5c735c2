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
                SQLiteStatement bannerSelect = ((SQLiteConnection) obj).prepare("SELECT * FROM banner_cache WHERE language = ? ORDER BY sort_order ASC");
                String str = this.value;
                try {
                    // A null value is bound as SQL NULL. Since the queries compare with "=", a
                    // NULL argument matches no rows: selects return an empty list or null, and
                    // deletes remove nothing.
                    if (str == null) {
                        bannerSelect.bindNull(1);
                    } else {
                        bannerSelect.bindText(1, str);
                    }
                    // Column positions are looked up by name once, before the loop, so the mapping
                    // stays correct if the table's column order changes. The lookup must run on
                    // this statement, because the indexes are only valid for it.
                    int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "id");
                    int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "language");
                    int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "image_url");
                    int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "image_file_name");
                    int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "local_path");
                    int columnIndex6 = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "link_url");
                    int columnIndex7 = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "sort_order");
                    ArrayList arrayList = new ArrayList();
                    while (bannerSelect.step()) {
                        // Text columns are checked with isNull before being read, so SQL NULL
                        // becomes a Java null. Integer columns are read with getLong without such a
                        // check and narrowed with (int). Values outside the int range wrap, e.g.
                        // 4294967297 becomes 1.
                        arrayList.add(new BannerCacheEntity((int) bannerSelect.getLong(columnIndex), bannerSelect.isNull(columnIndex2) ? null : bannerSelect.getText(columnIndex2), bannerSelect.isNull(columnIndex3) ? null : bannerSelect.getText(columnIndex3), bannerSelect.isNull(columnIndex4) ? null : bannerSelect.getText(columnIndex4), bannerSelect.isNull(columnIndex5) ? null : bannerSelect.getText(columnIndex5), bannerSelect.isNull(columnIndex6) ? null : bannerSelect.getText(columnIndex6), (int) bannerSelect.getLong(columnIndex7)));
                    }
                    // Returns an empty list, not null, when no banner matches the language. Rows
                    // keep the sort_order ASC order from the query.
                    return arrayList;
                } finally {
                    bannerSelect.close();
                }
            case 1:
                SQLiteStatement bannerDelete = ((SQLiteConnection) obj).prepare("DELETE FROM banner_cache WHERE language = ?");
                String str2 = this.value;
                try {
                    if (str2 == null) {
                        bannerDelete.bindNull(1);
                    } else {
                        bannerDelete.bindText(1, str2);
                    }
                    // A single step runs the DELETE; no rows are read back. Unit is returned so
                    // callers get a uniform Function1 result.
                    bannerDelete.step();
                    return Unit.INSTANCE;
                } finally {
                    bannerDelete.close();
                }
            case 2:
                SQLiteStatement shareCodeSelect = ((SQLiteConnection) obj).prepare("SELECT * FROM devices WHERE share_url_code = ? LIMIT 1");
                String str3 = this.value;
                try {
                    if (str3 == null) {
                        shareCodeSelect.bindNull(1);
                    } else {
                        shareCodeSelect.bindText(1, str3);
                    }
                    int columnIndex8 = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "uid");
                    int columnIndex9 = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "sak_type");
                    int columnIndex10 = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "access_token");
                    int columnIndex11 = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "token_expires_at");
                    int columnIndex12 = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "user_id");
                    int columnIndex13 = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "sku_name");
                    int columnIndex14 = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "group_a_func");
                    int columnIndex15 = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "group_b_func");
                    int columnIndex16 = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "share_url");
                    int columnIndex17 = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "share_url_code");
                    int columnIndex18 = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "last_login_at");
                    int columnIndex19 = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "alipay_red_packet_delete");
                    int columnIndex20 = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "external_url_delete");
                    // LIMIT 1 means at most one row is read. When several devices share the code,
                    // which one is returned is not fixed by the query, since it has no ORDER BY.
                    if (shareCodeSelect.step()) {
                        // token_expires_at and last_login_at are kept as long, while user_id and
                        // both *_delete flags are narrowed to int.
                        return new DeviceEntity(shareCodeSelect.isNull(columnIndex8) ? null : shareCodeSelect.getText(columnIndex8), shareCodeSelect.isNull(columnIndex9) ? null : shareCodeSelect.getText(columnIndex9), shareCodeSelect.isNull(columnIndex10) ? null : shareCodeSelect.getText(columnIndex10), shareCodeSelect.getLong(columnIndex11), (int) shareCodeSelect.getLong(columnIndex12), shareCodeSelect.isNull(columnIndex13) ? null : shareCodeSelect.getText(columnIndex13), shareCodeSelect.isNull(columnIndex14) ? null : shareCodeSelect.getText(columnIndex14), shareCodeSelect.isNull(columnIndex15) ? null : shareCodeSelect.getText(columnIndex15), shareCodeSelect.isNull(columnIndex16) ? null : shareCodeSelect.getText(columnIndex16), shareCodeSelect.isNull(columnIndex17) ? null : shareCodeSelect.getText(columnIndex17), shareCodeSelect.getLong(columnIndex18), (int) shareCodeSelect.getLong(columnIndex19), (int) shareCodeSelect.getLong(columnIndex20));
                    }
                    // null here means no matching device row; callers must handle it.
                    return null;
                } finally {
                    shareCodeSelect.close();
                }
            case 3:
                SQLiteStatement uidSelect = ((SQLiteConnection) obj).prepare("SELECT * FROM devices WHERE uid = ? LIMIT 1");
                String str4 = this.value;
                try {
                    if (str4 == null) {
                        uidSelect.bindNull(1);
                    } else {
                        uidSelect.bindText(1, str4);
                    }
                    int columnIndex21 = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "uid");
                    int columnIndex22 = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "sak_type");
                    int columnIndex23 = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "access_token");
                    int columnIndex24 = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "token_expires_at");
                    int columnIndex25 = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "user_id");
                    int columnIndex26 = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "sku_name");
                    int columnIndex27 = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "group_a_func");
                    int columnIndex28 = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "group_b_func");
                    int columnIndex29 = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "share_url");
                    int columnIndex30 = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "share_url_code");
                    int columnIndex31 = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "last_login_at");
                    int columnIndex32 = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "alipay_red_packet_delete");
                    int columnIndex33 = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "external_url_delete");
                    // Same row mapping as the share_url_code lookup; only the WHERE column
                    // differs. Keep the three device lookups and the list query in DbMiscTask in
                    // sync when the devices table changes.
                    if (uidSelect.step()) {
                        return new DeviceEntity(uidSelect.isNull(columnIndex21) ? null : uidSelect.getText(columnIndex21), uidSelect.isNull(columnIndex22) ? null : uidSelect.getText(columnIndex22), uidSelect.isNull(columnIndex23) ? null : uidSelect.getText(columnIndex23), uidSelect.getLong(columnIndex24), (int) uidSelect.getLong(columnIndex25), uidSelect.isNull(columnIndex26) ? null : uidSelect.getText(columnIndex26), uidSelect.isNull(columnIndex27) ? null : uidSelect.getText(columnIndex27), uidSelect.isNull(columnIndex28) ? null : uidSelect.getText(columnIndex28), uidSelect.isNull(columnIndex29) ? null : uidSelect.getText(columnIndex29), uidSelect.isNull(columnIndex30) ? null : uidSelect.getText(columnIndex30), uidSelect.getLong(columnIndex31), (int) uidSelect.getLong(columnIndex32), (int) uidSelect.getLong(columnIndex33));
                    }
                    return null;
                } finally {
                    uidSelect.close();
                }
            case 4:
                SQLiteStatement deviceDelete = ((SQLiteConnection) obj).prepare("DELETE FROM devices WHERE uid = ?");
                String str5 = this.value;
                try {
                    if (str5 == null) {
                        deviceDelete.bindNull(1);
                    } else {
                        deviceDelete.bindText(1, str5);
                    }
                    deviceDelete.step();
                    return Unit.INSTANCE;
                } finally {
                    deviceDelete.close();
                }
            case 5:
                SQLiteStatement shareUrlSelect = ((SQLiteConnection) obj).prepare("SELECT * FROM devices WHERE share_url = ? LIMIT 1");
                String str6 = this.value;
                try {
                    if (str6 == null) {
                        shareUrlSelect.bindNull(1);
                    } else {
                        shareUrlSelect.bindText(1, str6);
                    }
                    int columnIndex34 = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "uid");
                    int columnIndex35 = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "sak_type");
                    int columnIndex36 = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "access_token");
                    int columnIndex37 = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "token_expires_at");
                    int columnIndex38 = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "user_id");
                    int columnIndex39 = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "sku_name");
                    int columnIndex40 = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "group_a_func");
                    int columnIndex41 = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "group_b_func");
                    int columnIndex42 = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "share_url");
                    int columnIndex43 = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "share_url_code");
                    int columnIndex44 = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "last_login_at");
                    int columnIndex45 = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "alipay_red_packet_delete");
                    int columnIndex46 = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "external_url_delete");
                    // Mapping is identical to the uid lookup, with share_url as the key.
                    if (shareUrlSelect.step()) {
                        return new DeviceEntity(shareUrlSelect.isNull(columnIndex34) ? null : shareUrlSelect.getText(columnIndex34), shareUrlSelect.isNull(columnIndex35) ? null : shareUrlSelect.getText(columnIndex35), shareUrlSelect.isNull(columnIndex36) ? null : shareUrlSelect.getText(columnIndex36), shareUrlSelect.getLong(columnIndex37), (int) shareUrlSelect.getLong(columnIndex38), shareUrlSelect.isNull(columnIndex39) ? null : shareUrlSelect.getText(columnIndex39), shareUrlSelect.isNull(columnIndex40) ? null : shareUrlSelect.getText(columnIndex40), shareUrlSelect.isNull(columnIndex41) ? null : shareUrlSelect.getText(columnIndex41), shareUrlSelect.isNull(columnIndex42) ? null : shareUrlSelect.getText(columnIndex42), shareUrlSelect.isNull(columnIndex43) ? null : shareUrlSelect.getText(columnIndex43), shareUrlSelect.getLong(columnIndex44), (int) shareUrlSelect.getLong(columnIndex45), (int) shareUrlSelect.getLong(columnIndex46));
                    }
                    return null;
                } finally {
                    shareUrlSelect.close();
                }
            case 6:
                SQLiteStatement configSelect = ((SQLiteConnection) obj).prepare("SELECT * FROM shortcut_configs WHERE uid = ? ORDER BY updated_at DESC");
                String str7 = this.value;
                try {
                    if (str7 == null) {
                        configSelect.bindNull(1);
                    } else {
                        configSelect.bindText(1, str7);
                    }
                    int columnIndex47 = SQLiteStatementUtil.getColumnIndexOrThrow(configSelect, "id");
                    int columnIndex48 = SQLiteStatementUtil.getColumnIndexOrThrow(configSelect, "uid");
                    int columnIndex49 = SQLiteStatementUtil.getColumnIndexOrThrow(configSelect, "config_name");
                    int columnIndex50 = SQLiteStatementUtil.getColumnIndexOrThrow(configSelect, "updated_at");
                    ArrayList arrayList2 = new ArrayList();
                    // Newest first by updated_at. id is narrowed to int and updated_at is kept as
                    // long.
                    while (configSelect.step()) {
                        arrayList2.add(new ShortcutConfigEntity((int) configSelect.getLong(columnIndex47), configSelect.isNull(columnIndex48) ? null : configSelect.getText(columnIndex48), configSelect.isNull(columnIndex49) ? null : configSelect.getText(columnIndex49), configSelect.getLong(columnIndex50)));
                    }
                    return arrayList2;
                } finally {
                    configSelect.close();
                }
            case 7:
                SQLiteStatement configDelete = ((SQLiteConnection) obj).prepare("DELETE FROM shortcut_configs WHERE uid = ?");
                String str8 = this.value;
                try {
                    if (str8 == null) {
                        configDelete.bindNull(1);
                    } else {
                        configDelete.bindText(1, str8);
                    }
                    configDelete.step();
                    return Unit.INSTANCE;
                } finally {
                    configDelete.close();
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
