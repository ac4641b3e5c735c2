package app.callbacks;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import com.obnonix.app.data.local.db.entity.BannerCacheEntity;
import com.obnonix.app.data.local.db.entity.DeviceEntity;
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity;

import d.j_2;

import java.util.ArrayList;

/**
 * One Function1 holding several unrelated callbacks; id picks the body in invoke. Cases 0 to 7
 * expect a database connection (x0.a_2) and run one fixed SQL statement bound to value; the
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
                x0.c_2 c22 = ((x0.a_2) obj).U("SELECT * FROM banner_cache WHERE language = ? ORDER BY sort_order ASC");
                String str = this.value;
                try {
                    // A null value is bound as SQL NULL. Since the queries compare with "=", a
                    // NULL argument matches no rows: selects return an empty list or null, and
                    // deletes remove nothing.
                    if (str == null) {
                        c22.c(1);
                    } else {
                        c22.m(str, 1);
                    }
                    // Column positions are looked up by name once, before the loop, so the mapping
                    // stays correct if the table's column order changes. The lookup must run on
                    // this statement, because the indexes are only valid for it.
                    int columnIndex = j_2.n(c22, "id");
                    int columnIndex2 = j_2.n(c22, "language");
                    int columnIndex3 = j_2.n(c22, "image_url");
                    int columnIndex4 = j_2.n(c22, "image_file_name");
                    int columnIndex5 = j_2.n(c22, "local_path");
                    int columnIndex6 = j_2.n(c22, "link_url");
                    int columnIndex7 = j_2.n(c22, "sort_order");
                    ArrayList arrayList = new ArrayList();
                    while (c22.J()) {
                        // Text columns are checked with B (is null) before being read, so SQL NULL
                        // becomes a Java null. Integer columns are read with p without such a
                        // check and narrowed with (int). Values outside the int range wrap, e.g.
                        // 4294967297 becomes 1.
                        arrayList.add(new BannerCacheEntity((int) c22.p(columnIndex), c22.B(columnIndex2) ? null : c22.n(columnIndex2), c22.B(columnIndex3) ? null : c22.n(columnIndex3), c22.B(columnIndex4) ? null : c22.n(columnIndex4), c22.B(columnIndex5) ? null : c22.n(columnIndex5), c22.B(columnIndex6) ? null : c22.n(columnIndex6), (int) c22.p(columnIndex7)));
                    }
                    // Returns an empty list, not null, when no banner matches the language. Rows
                    // keep the sort_order ASC order from the query.
                    return arrayList;
                } finally {
                    c22.close();
                }
            case 1:
                x0.c_2 c23 = ((x0.a_2) obj).U("DELETE FROM banner_cache WHERE language = ?");
                String str2 = this.value;
                try {
                    if (str2 == null) {
                        c23.c(1);
                    } else {
                        c23.m(str2, 1);
                    }
                    // A single step runs the DELETE; no rows are read back. Unit is returned so
                    // callers get a uniform Function1 result.
                    c23.J();
                    return Unit.INSTANCE;
                } finally {
                    c23.close();
                }
            case 2:
                x0.c_2 c24 = ((x0.a_2) obj).U("SELECT * FROM devices WHERE share_url_code = ? LIMIT 1");
                String str3 = this.value;
                try {
                    if (str3 == null) {
                        c24.c(1);
                    } else {
                        c24.m(str3, 1);
                    }
                    int columnIndex8 = j_2.n(c24, "uid");
                    int columnIndex9 = j_2.n(c24, "sak_type");
                    int columnIndex10 = j_2.n(c24, "access_token");
                    int columnIndex11 = j_2.n(c24, "token_expires_at");
                    int columnIndex12 = j_2.n(c24, "user_id");
                    int columnIndex13 = j_2.n(c24, "sku_name");
                    int columnIndex14 = j_2.n(c24, "group_a_func");
                    int columnIndex15 = j_2.n(c24, "group_b_func");
                    int columnIndex16 = j_2.n(c24, "share_url");
                    int columnIndex17 = j_2.n(c24, "share_url_code");
                    int columnIndex18 = j_2.n(c24, "last_login_at");
                    int columnIndex19 = j_2.n(c24, "alipay_red_packet_delete");
                    int columnIndex20 = j_2.n(c24, "external_url_delete");
                    // LIMIT 1 means at most one row is read. When several devices share the code,
                    // which one is returned is not fixed by the query, since it has no ORDER BY.
                    if (c24.J()) {
                        // token_expires_at and last_login_at are kept as long, while user_id and
                        // both *_delete flags are narrowed to int.
                        return new DeviceEntity(c24.B(columnIndex8) ? null : c24.n(columnIndex8), c24.B(columnIndex9) ? null : c24.n(columnIndex9), c24.B(columnIndex10) ? null : c24.n(columnIndex10), c24.p(columnIndex11), (int) c24.p(columnIndex12), c24.B(columnIndex13) ? null : c24.n(columnIndex13), c24.B(columnIndex14) ? null : c24.n(columnIndex14), c24.B(columnIndex15) ? null : c24.n(columnIndex15), c24.B(columnIndex16) ? null : c24.n(columnIndex16), c24.B(columnIndex17) ? null : c24.n(columnIndex17), c24.p(columnIndex18), (int) c24.p(columnIndex19), (int) c24.p(columnIndex20));
                    }
                    // null here means no matching device row; callers must handle it.
                    return null;
                } finally {
                    c24.close();
                }
            case 3:
                x0.c_2 c25 = ((x0.a_2) obj).U("SELECT * FROM devices WHERE uid = ? LIMIT 1");
                String str4 = this.value;
                try {
                    if (str4 == null) {
                        c25.c(1);
                    } else {
                        c25.m(str4, 1);
                    }
                    int columnIndex21 = j_2.n(c25, "uid");
                    int columnIndex22 = j_2.n(c25, "sak_type");
                    int columnIndex23 = j_2.n(c25, "access_token");
                    int columnIndex24 = j_2.n(c25, "token_expires_at");
                    int columnIndex25 = j_2.n(c25, "user_id");
                    int columnIndex26 = j_2.n(c25, "sku_name");
                    int columnIndex27 = j_2.n(c25, "group_a_func");
                    int columnIndex28 = j_2.n(c25, "group_b_func");
                    int columnIndex29 = j_2.n(c25, "share_url");
                    int columnIndex30 = j_2.n(c25, "share_url_code");
                    int columnIndex31 = j_2.n(c25, "last_login_at");
                    int columnIndex32 = j_2.n(c25, "alipay_red_packet_delete");
                    int columnIndex33 = j_2.n(c25, "external_url_delete");
                    // Same row mapping as the share_url_code lookup; only the WHERE column
                    // differs. Keep the three device lookups and the list query in DbMiscTask in
                    // sync when the devices table changes.
                    if (c25.J()) {
                        return new DeviceEntity(c25.B(columnIndex21) ? null : c25.n(columnIndex21), c25.B(columnIndex22) ? null : c25.n(columnIndex22), c25.B(columnIndex23) ? null : c25.n(columnIndex23), c25.p(columnIndex24), (int) c25.p(columnIndex25), c25.B(columnIndex26) ? null : c25.n(columnIndex26), c25.B(columnIndex27) ? null : c25.n(columnIndex27), c25.B(columnIndex28) ? null : c25.n(columnIndex28), c25.B(columnIndex29) ? null : c25.n(columnIndex29), c25.B(columnIndex30) ? null : c25.n(columnIndex30), c25.p(columnIndex31), (int) c25.p(columnIndex32), (int) c25.p(columnIndex33));
                    }
                    return null;
                } finally {
                    c25.close();
                }
            case 4:
                x0.c_2 c26 = ((x0.a_2) obj).U("DELETE FROM devices WHERE uid = ?");
                String str5 = this.value;
                try {
                    if (str5 == null) {
                        c26.c(1);
                    } else {
                        c26.m(str5, 1);
                    }
                    c26.J();
                    return Unit.INSTANCE;
                } finally {
                    c26.close();
                }
            case 5:
                x0.c_2 c27 = ((x0.a_2) obj).U("SELECT * FROM devices WHERE share_url = ? LIMIT 1");
                String str6 = this.value;
                try {
                    if (str6 == null) {
                        c27.c(1);
                    } else {
                        c27.m(str6, 1);
                    }
                    int columnIndex34 = j_2.n(c27, "uid");
                    int columnIndex35 = j_2.n(c27, "sak_type");
                    int columnIndex36 = j_2.n(c27, "access_token");
                    int columnIndex37 = j_2.n(c27, "token_expires_at");
                    int columnIndex38 = j_2.n(c27, "user_id");
                    int columnIndex39 = j_2.n(c27, "sku_name");
                    int columnIndex40 = j_2.n(c27, "group_a_func");
                    int columnIndex41 = j_2.n(c27, "group_b_func");
                    int columnIndex42 = j_2.n(c27, "share_url");
                    int columnIndex43 = j_2.n(c27, "share_url_code");
                    int columnIndex44 = j_2.n(c27, "last_login_at");
                    int columnIndex45 = j_2.n(c27, "alipay_red_packet_delete");
                    int columnIndex46 = j_2.n(c27, "external_url_delete");
                    // Mapping is identical to the uid lookup, with share_url as the key.
                    if (c27.J()) {
                        return new DeviceEntity(c27.B(columnIndex34) ? null : c27.n(columnIndex34), c27.B(columnIndex35) ? null : c27.n(columnIndex35), c27.B(columnIndex36) ? null : c27.n(columnIndex36), c27.p(columnIndex37), (int) c27.p(columnIndex38), c27.B(columnIndex39) ? null : c27.n(columnIndex39), c27.B(columnIndex40) ? null : c27.n(columnIndex40), c27.B(columnIndex41) ? null : c27.n(columnIndex41), c27.B(columnIndex42) ? null : c27.n(columnIndex42), c27.B(columnIndex43) ? null : c27.n(columnIndex43), c27.p(columnIndex44), (int) c27.p(columnIndex45), (int) c27.p(columnIndex46));
                    }
                    return null;
                } finally {
                    c27.close();
                }
            case 6:
                x0.c_2 c28 = ((x0.a_2) obj).U("SELECT * FROM shortcut_configs WHERE uid = ? ORDER BY updated_at DESC");
                String str7 = this.value;
                try {
                    if (str7 == null) {
                        c28.c(1);
                    } else {
                        c28.m(str7, 1);
                    }
                    int columnIndex47 = j_2.n(c28, "id");
                    int columnIndex48 = j_2.n(c28, "uid");
                    int columnIndex49 = j_2.n(c28, "config_name");
                    int columnIndex50 = j_2.n(c28, "updated_at");
                    ArrayList arrayList2 = new ArrayList();
                    // Newest first by updated_at. id is narrowed to int and updated_at is kept as
                    // long.
                    while (c28.J()) {
                        arrayList2.add(new ShortcutConfigEntity((int) c28.p(columnIndex47), c28.B(columnIndex48) ? null : c28.n(columnIndex48), c28.B(columnIndex49) ? null : c28.n(columnIndex49), c28.p(columnIndex50)));
                    }
                    return arrayList2;
                } finally {
                    c28.close();
                }
            case 7:
                x0.c_2 c29 = ((x0.a_2) obj).U("DELETE FROM shortcut_configs WHERE uid = ?");
                String str8 = this.value;
                try {
                    if (str8 == null) {
                        c29.c(1);
                    } else {
                        c29.m(str8, 1);
                    }
                    c29.J();
                    return Unit.INSTANCE;
                } finally {
                    c29.close();
                }
            default:
                // Non-database case: the argument must be a non-null String, checked before use.
                // When s0 holds for it, the longer of the two strings is returned, and value wins
                // ties. Otherwise the result comes from Q0.d_2.l(value, it).
                String str9 = (String) obj;
                Intrinsics.checkNotNullParameter(str9, "it");
                return b3.g_2.s0(str9) ? str9.length() < this.value.length() ? this.value : str9 : Q0.d_2.l(this.value, str9);
        }
    }
}
