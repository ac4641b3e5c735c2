/*
 * Runs parameterized SQL on the banner_cache, devices and shortcut_configs tables, with value
 * bound as the single parameter, and joins strings in the default case. Every database case
 * follows the same order: prepare on the given connection, bind value to parameter 1, resolve
 * column indexes, step, map rows to entities, and close the statement in finally on both return
 * and exception. Queries that filter by language or uid return a list, queries with LIMIT 1 return
 * one DeviceEntity or null, and deletes return Unit. Because value is fixed per instance, repeated
 * calls issue the same query with the same key.
 */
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
     * The only key bound to parameter 1 of each statement. The default case reads its length and
     * concatenates onto it, so it must be non-null when that case runs.
     */
    public final String value;

    /**
     * Argument order is value first, then id, the reverse of the field declarations. Neither is
     * validated here.
     */
    public DbQueryTask(String value, int id) {
        this.id = id;
        this.value = value;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0:
                // Banners of one language in ascending sort_order. Rows with equal sort_order come
                // back in an order SQL does not fix.
                SQLiteStatement bannerSelect = ((SQLiteConnection) obj).prepare("SELECT * FROM banner_cache WHERE language = ? ORDER BY sort_order ASC");
                String language = this.value;
                try {
                    // A null key is bound as SQL NULL, and language = NULL is never true in SQL,
                    // so a null value matches no rows and the list comes back empty.
                    if (language == null) {
                        bannerSelect.bindNull(1);
                    } else {
                        bannerSelect.bindText(1, language);
                    }
                    // Each lookup throws if its column is missing from the result, before any row
                    // is read; the finally block still closes the statement.
                    int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "id");
                    int columnIndexOfLanguage = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "language");
                    int columnIndexOfImageUrl = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "image_url");
                    int columnIndexOfImageFileName = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "image_file_name");
                    int columnIndexOfLocalPath = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "local_path");
                    int columnIndexOfLinkUrl = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "link_url");
                    int columnIndexOfSortOrder = SQLiteStatementUtil.getColumnIndexOrThrow(bannerSelect, "sort_order");
                    // A fresh list per call; if no banner has the language, it stays empty rather
                    // than null.
                    ArrayList banners = new ArrayList();
                    while (bannerSelect.step()) {
                        // Text columns are checked with isNull before being read, so SQL NULL
                        // becomes a Java null. Integer columns are read with getLong without such a
                        // check and narrowed with (int). Values outside the int range wrap, e.g.
                        // 4294967297 becomes 1.
                        banners.add(new BannerCacheEntity((int) bannerSelect.getLong(columnIndexOfId), bannerSelect.isNull(columnIndexOfLanguage) ? null : bannerSelect.getText(columnIndexOfLanguage), bannerSelect.isNull(columnIndexOfImageUrl) ? null : bannerSelect.getText(columnIndexOfImageUrl), bannerSelect.isNull(columnIndexOfImageFileName) ? null : bannerSelect.getText(columnIndexOfImageFileName), bannerSelect.isNull(columnIndexOfLocalPath) ? null : bannerSelect.getText(columnIndexOfLocalPath), bannerSelect.isNull(columnIndexOfLinkUrl) ? null : bannerSelect.getText(columnIndexOfLinkUrl), (int) bannerSelect.getLong(columnIndexOfSortOrder)));
                    }
                    // The list is complete before finally closes the statement, so closing does
                    // not affect what the caller receives.
                    return banners;
                } finally {
                    bannerSelect.close();
                }
            case 1:
                // Removes every banner row for the bound language. A null value deletes nothing,
                // since language = NULL matches no row.
                SQLiteStatement bannerDelete = ((SQLiteConnection) obj).prepare("DELETE FROM banner_cache WHERE language = ?");
                String deletedLanguage = this.value;
                try {
                    if (deletedLanguage == null) {
                        bannerDelete.bindNull(1);
                    } else {
                        bannerDelete.bindText(1, deletedLanguage);
                    }
                    // One step runs the whole DELETE. The number of removed rows is not reported,
                    // and the caller only gets Unit.
                    bannerDelete.step();
                    return Unit.INSTANCE;
                } finally {
                    bannerDelete.close();
                }
            case 2:
                // Finds a device by share_url_code. LIMIT 1 caps the result at one row even if
                // several devices share the code.
                SQLiteStatement shareCodeSelect = ((SQLiteConnection) obj).prepare("SELECT * FROM devices WHERE share_url_code = ? LIMIT 1");
                String shareUrlCode = this.value;
                try {
                    if (shareUrlCode == null) {
                        shareCodeSelect.bindNull(1);
                    } else {
                        shareCodeSelect.bindText(1, shareUrlCode);
                    }
                    // Resolves the thirteen devices columns the DeviceEntity constructor needs, in
                    // the order it takes them.
                    int columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "uid");
                    int columnIndexOfSakType = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "sak_type");
                    int columnIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "access_token");
                    int columnIndexOfTokenExpiresAt = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "token_expires_at");
                    int columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "user_id");
                    int columnIndexOfSkuName = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "sku_name");
                    int columnIndexOfGroupAFunc = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "group_a_func");
                    int columnIndexOfGroupBFunc = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "group_b_func");
                    int columnIndexOfShareUrl = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "share_url");
                    int columnIndexOfShareUrlCode = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "share_url_code");
                    int columnIndexOfLastLoginAt = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "last_login_at");
                    int columnIndexOfAlipayRedPacketDelete = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "alipay_red_packet_delete");
                    int columnIndexOfExternalUrlDelete = SQLiteStatementUtil.getColumnIndexOrThrow(shareCodeSelect, "external_url_delete");
                    // A single step decides the result: true means a row exists and is mapped,
                    // false leads to the null return.
                    if (shareCodeSelect.step()) {
                        // Text columns map SQL NULL to Java null through isNull; token_expires_at
                        // and last_login_at stay long, while user_id and the two trailing delete
                        // flags are narrowed to int.
                        return new DeviceEntity(shareCodeSelect.isNull(columnIndexOfUid) ? null : shareCodeSelect.getText(columnIndexOfUid), shareCodeSelect.isNull(columnIndexOfSakType) ? null : shareCodeSelect.getText(columnIndexOfSakType), shareCodeSelect.isNull(columnIndexOfAccessToken) ? null : shareCodeSelect.getText(columnIndexOfAccessToken), shareCodeSelect.getLong(columnIndexOfTokenExpiresAt), (int) shareCodeSelect.getLong(columnIndexOfUserId), shareCodeSelect.isNull(columnIndexOfSkuName) ? null : shareCodeSelect.getText(columnIndexOfSkuName), shareCodeSelect.isNull(columnIndexOfGroupAFunc) ? null : shareCodeSelect.getText(columnIndexOfGroupAFunc), shareCodeSelect.isNull(columnIndexOfGroupBFunc) ? null : shareCodeSelect.getText(columnIndexOfGroupBFunc), shareCodeSelect.isNull(columnIndexOfShareUrl) ? null : shareCodeSelect.getText(columnIndexOfShareUrl), shareCodeSelect.isNull(columnIndexOfShareUrlCode) ? null : shareCodeSelect.getText(columnIndexOfShareUrlCode), shareCodeSelect.getLong(columnIndexOfLastLoginAt), (int) shareCodeSelect.getLong(columnIndexOfAlipayRedPacketDelete), (int) shareCodeSelect.getLong(columnIndexOfExternalUrlDelete));
                    }
                    // Null means no device has this code, which is always the case when value is
                    // null.
                    return null;
                } finally {
                    shareCodeSelect.close();
                }
            case 3:
                // Same lookup pattern as the share_url_code query, but keyed on uid; at most one
                // device is returned.
                SQLiteStatement uidSelect = ((SQLiteConnection) obj).prepare("SELECT * FROM devices WHERE uid = ? LIMIT 1");
                String uid = this.value;
                try {
                    if (uid == null) {
                        uidSelect.bindNull(1);
                    } else {
                        uidSelect.bindText(1, uid);
                    }
                    int columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "uid");
                    int columnIndexOfSakType = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "sak_type");
                    int columnIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "access_token");
                    int columnIndexOfTokenExpiresAt = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "token_expires_at");
                    int columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "user_id");
                    int columnIndexOfSkuName = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "sku_name");
                    int columnIndexOfGroupAFunc = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "group_a_func");
                    int columnIndexOfGroupBFunc = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "group_b_func");
                    int columnIndexOfShareUrl = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "share_url");
                    int columnIndexOfShareUrlCode = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "share_url_code");
                    int columnIndexOfLastLoginAt = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "last_login_at");
                    int columnIndexOfAlipayRedPacketDelete = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "alipay_red_packet_delete");
                    int columnIndexOfExternalUrlDelete = SQLiteStatementUtil.getColumnIndexOrThrow(uidSelect, "external_url_delete");
                    // Zero matching rows gives null below instead of an entity.
                    if (uidSelect.step()) {
                        return new DeviceEntity(uidSelect.isNull(columnIndexOfUid) ? null : uidSelect.getText(columnIndexOfUid), uidSelect.isNull(columnIndexOfSakType) ? null : uidSelect.getText(columnIndexOfSakType), uidSelect.isNull(columnIndexOfAccessToken) ? null : uidSelect.getText(columnIndexOfAccessToken), uidSelect.getLong(columnIndexOfTokenExpiresAt), (int) uidSelect.getLong(columnIndexOfUserId), uidSelect.isNull(columnIndexOfSkuName) ? null : uidSelect.getText(columnIndexOfSkuName), uidSelect.isNull(columnIndexOfGroupAFunc) ? null : uidSelect.getText(columnIndexOfGroupAFunc), uidSelect.isNull(columnIndexOfGroupBFunc) ? null : uidSelect.getText(columnIndexOfGroupBFunc), uidSelect.isNull(columnIndexOfShareUrl) ? null : uidSelect.getText(columnIndexOfShareUrl), uidSelect.isNull(columnIndexOfShareUrlCode) ? null : uidSelect.getText(columnIndexOfShareUrlCode), uidSelect.getLong(columnIndexOfLastLoginAt), (int) uidSelect.getLong(columnIndexOfAlipayRedPacketDelete), (int) uidSelect.getLong(columnIndexOfExternalUrlDelete));
                    }
                    return null;
                } finally {
                    uidSelect.close();
                }
            case 4:
                // Removes the devices row or rows whose uid equals value. A null value removes
                // nothing.
                SQLiteStatement deviceDelete = ((SQLiteConnection) obj).prepare("DELETE FROM devices WHERE uid = ?");
                String deletedUid = this.value;
                try {
                    if (deletedUid == null) {
                        deviceDelete.bindNull(1);
                    } else {
                        deviceDelete.bindText(1, deletedUid);
                    }
                    // The delete executes on this single step; the result is Unit whether or not
                    // any row matched.
                    deviceDelete.step();
                    return Unit.INSTANCE;
                } finally {
                    deviceDelete.close();
                }
            case 5:
                // Third single-device lookup, keyed on share_url, with the same LIMIT 1 rule and
                // null when no row matches.
                SQLiteStatement shareUrlSelect = ((SQLiteConnection) obj).prepare("SELECT * FROM devices WHERE share_url = ? LIMIT 1");
                String shareUrl = this.value;
                try {
                    if (shareUrl == null) {
                        shareUrlSelect.bindNull(1);
                    } else {
                        shareUrlSelect.bindText(1, shareUrl);
                    }
                    int columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "uid");
                    int columnIndexOfSakType = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "sak_type");
                    int columnIndexOfAccessToken = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "access_token");
                    int columnIndexOfTokenExpiresAt = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "token_expires_at");
                    int columnIndexOfUserId = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "user_id");
                    int columnIndexOfSkuName = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "sku_name");
                    int columnIndexOfGroupAFunc = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "group_a_func");
                    int columnIndexOfGroupBFunc = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "group_b_func");
                    int columnIndexOfShareUrl = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "share_url");
                    int columnIndexOfShareUrlCode = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "share_url_code");
                    int columnIndexOfLastLoginAt = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "last_login_at");
                    int columnIndexOfAlipayRedPacketDelete = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "alipay_red_packet_delete");
                    int columnIndexOfExternalUrlDelete = SQLiteStatementUtil.getColumnIndexOrThrow(shareUrlSelect, "external_url_delete");
                    // Row mapping is identical to the uid and share_url_code lookups, so a column
                    // change must be made in all of them.
                    if (shareUrlSelect.step()) {
                        return new DeviceEntity(shareUrlSelect.isNull(columnIndexOfUid) ? null : shareUrlSelect.getText(columnIndexOfUid), shareUrlSelect.isNull(columnIndexOfSakType) ? null : shareUrlSelect.getText(columnIndexOfSakType), shareUrlSelect.isNull(columnIndexOfAccessToken) ? null : shareUrlSelect.getText(columnIndexOfAccessToken), shareUrlSelect.getLong(columnIndexOfTokenExpiresAt), (int) shareUrlSelect.getLong(columnIndexOfUserId), shareUrlSelect.isNull(columnIndexOfSkuName) ? null : shareUrlSelect.getText(columnIndexOfSkuName), shareUrlSelect.isNull(columnIndexOfGroupAFunc) ? null : shareUrlSelect.getText(columnIndexOfGroupAFunc), shareUrlSelect.isNull(columnIndexOfGroupBFunc) ? null : shareUrlSelect.getText(columnIndexOfGroupBFunc), shareUrlSelect.isNull(columnIndexOfShareUrl) ? null : shareUrlSelect.getText(columnIndexOfShareUrl), shareUrlSelect.isNull(columnIndexOfShareUrlCode) ? null : shareUrlSelect.getText(columnIndexOfShareUrlCode), shareUrlSelect.getLong(columnIndexOfLastLoginAt), (int) shareUrlSelect.getLong(columnIndexOfAlipayRedPacketDelete), (int) shareUrlSelect.getLong(columnIndexOfExternalUrlDelete));
                    }
                    return null;
                } finally {
                    shareUrlSelect.close();
                }
            case 6:
                // All shortcut configs for one uid, most recently updated first.
                SQLiteStatement configSelect = ((SQLiteConnection) obj).prepare("SELECT * FROM shortcut_configs WHERE uid = ? ORDER BY updated_at DESC");
                String configUid = this.value;
                try {
                    if (configUid == null) {
                        configSelect.bindNull(1);
                    } else {
                        configSelect.bindText(1, configUid);
                    }
                    // Only four columns are resolved here, matching the four-argument
                    // ShortcutConfigEntity constructor.
                    int columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(configSelect, "id");
                    int columnIndexOfUid = SQLiteStatementUtil.getColumnIndexOrThrow(configSelect, "uid");
                    int columnIndexOfConfigName = SQLiteStatementUtil.getColumnIndexOrThrow(configSelect, "config_name");
                    int columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(configSelect, "updated_at");
                    ArrayList configs = new ArrayList();
                    while (configSelect.step()) {
                        // id is narrowed from long to int, while updated_at stays long; uid and
                        // config_name may be null.
                        configs.add(new ShortcutConfigEntity((int) configSelect.getLong(columnIndexOfId), configSelect.isNull(columnIndexOfUid) ? null : configSelect.getText(columnIndexOfUid), configSelect.isNull(columnIndexOfConfigName) ? null : configSelect.getText(columnIndexOfConfigName), configSelect.getLong(columnIndexOfUpdatedAt)));
                    }
                    return configs;
                } finally {
                    configSelect.close();
                }
            case 7:
                // Clears every shortcut config for the bound uid, leaving other uids' rows in
                // place.
                SQLiteStatement configDelete = ((SQLiteConnection) obj).prepare("DELETE FROM shortcut_configs WHERE uid = ?");
                String deletedConfigUid = this.value;
                try {
                    if (deletedConfigUid == null) {
                        configDelete.bindNull(1);
                    } else {
                        configDelete.bindText(1, deletedConfigUid);
                    }
                    // Runs the delete and returns Unit; a null value matches no row, so nothing is
                    // removed.
                    configDelete.step();
                    return Unit.INSTANCE;
                } finally {
                    configDelete.close();
                }
            default:
                // Non-database case: the argument must be a non-null String, checked before use.
                // When it is blank, the longer of the two strings is returned, and value wins
                // ties. Otherwise the result is value followed by it.
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "it");
                // Example with value "ab": it "x" is not blank and gives "abx"; it "" is blank
                // with length 0 < 2 and gives "ab"; it "   " has length 3 and gives "   "; it "  "
                // has equal length 2 and gives it, because the < test fails on a tie.
                return StringsKt.isBlank(text) ? text.length() < this.value.length() ? this.value : text : this.value.concat(text);
        }
    }
}
