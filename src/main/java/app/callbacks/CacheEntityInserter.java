package app.callbacks;

import com.obnonix.app.data.local.db.entity.BannerCacheEntity;
import com.obnonix.app.data.local.db.entity.DeviceEntity;
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

// kind selects the table: 0 banner_cache, 1 devices, 2 shortcut_configs, otherwise shortcut_actions
public final class CacheEntityInserter extends EntityInsertAdapter {
    /**
     * Fixed at construction; bind() and createQuery() must agree on it, since the positions used in bind() follow
     * the column list of the statement createQuery() returns for the same kind.
     */
    public final int kind;

    public CacheEntityInserter(int kind) {
        this.kind = kind;
    }

    /**
     * Any kind other than 0, 1 or 2 treats obj as a ShortcutActionEntity, so another entity type
     * there fails with ClassCastException. Each nullable string is tested first, and null takes
     * the other call at the same position, so the column order holds.
     */
    @Override
    public final void bind(SQLiteStatement sQLiteStatement, Object obj) {
        switch (kind) {
            case 0:
                BannerCacheEntity bannerEntity = (BannerCacheEntity) obj;
                // Positions 1 to 7 match the banner_cache columns in createQuery(): id, language, image_url,
                // image_file_name, local_path, link_url, sort_order.
                sQLiteStatement.bindLong(1, bannerEntity.getId());
                String language = bannerEntity.getLanguage();
                if (language == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, bannerEntity.getLanguage());
                }
                String imageUrl = bannerEntity.getImageUrl();
                if (imageUrl == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindText(3, bannerEntity.getImageUrl());
                }
                String imageFileName = bannerEntity.getImageFileName();
                if (imageFileName == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindText(4, bannerEntity.getImageFileName());
                }
                String localPath = bannerEntity.getLocalPath();
                if (localPath == null) {
                    sQLiteStatement.bindNull(5);
                } else {
                    sQLiteStatement.bindText(5, bannerEntity.getLocalPath());
                }
                String linkUrl = bannerEntity.getLinkUrl();
                if (linkUrl == null) {
                    sQLiteStatement.bindNull(6);
                } else {
                    sQLiteStatement.bindText(6, bannerEntity.getLinkUrl());
                }
                sQLiteStatement.bindLong(7, bannerEntity.getSortOrder());
                return;
            case 1:
                DeviceEntity deviceEntity = (DeviceEntity) obj;
                // Positions 1 to 13 follow the devices column list; uid comes first because that
                // statement lists no id column.
                String uid = deviceEntity.getUid();
                if (uid == null) {
                    sQLiteStatement.bindNull(1);
                } else {
                    sQLiteStatement.bindText(1, deviceEntity.getUid());
                }
                String sakType = deviceEntity.getSakType();
                if (sakType == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, deviceEntity.getSakType());
                }
                String accessToken = deviceEntity.getAccessToken();
                if (accessToken == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindText(3, deviceEntity.getAccessToken());
                }
                sQLiteStatement.bindLong(4, deviceEntity.getTokenExpiresAt());
                sQLiteStatement.bindLong(5, deviceEntity.getUserId());
                String skuName = deviceEntity.getSkuName();
                if (skuName == null) {
                    sQLiteStatement.bindNull(6);
                } else {
                    sQLiteStatement.bindText(6, deviceEntity.getSkuName());
                }
                String groupAFunc = deviceEntity.getGroupAFunc();
                if (groupAFunc == null) {
                    sQLiteStatement.bindNull(7);
                } else {
                    sQLiteStatement.bindText(7, deviceEntity.getGroupAFunc());
                }
                String groupBFunc = deviceEntity.getGroupBFunc();
                if (groupBFunc == null) {
                    sQLiteStatement.bindNull(8);
                } else {
                    sQLiteStatement.bindText(8, deviceEntity.getGroupBFunc());
                }
                String shareUrl = deviceEntity.getShareUrl();
                if (shareUrl == null) {
                    sQLiteStatement.bindNull(9);
                } else {
                    sQLiteStatement.bindText(9, deviceEntity.getShareUrl());
                }
                String shareUrlCode = deviceEntity.getShareUrlCode();
                if (shareUrlCode == null) {
                    sQLiteStatement.bindNull(10);
                } else {
                    sQLiteStatement.bindText(10, deviceEntity.getShareUrlCode());
                }
                sQLiteStatement.bindLong(11, deviceEntity.getLastLoginAt());
                sQLiteStatement.bindLong(12, deviceEntity.getAlipayRedPacketDelete());
                sQLiteStatement.bindLong(13, deviceEntity.getExternalUrlDelete());
                return;
            case 2:
                ShortcutConfigEntity configEntity = (ShortcutConfigEntity) obj;
                // Positions 1 to 4: id, uid, config_name, updated_at.
                sQLiteStatement.bindLong(1, configEntity.getId());
                String uid2 = configEntity.getUid();
                if (uid2 == null) {
                    sQLiteStatement.bindNull(2);
                } else {
                    sQLiteStatement.bindText(2, configEntity.getUid());
                }
                String configName = configEntity.getConfigName();
                if (configName == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindText(3, configEntity.getConfigName());
                }
                sQLiteStatement.bindLong(4, configEntity.getUpdatedAt());
                return;
            default:
                ShortcutActionEntity actionEntity = (ShortcutActionEntity) obj;
                // Positions 1 to 6: id, config_id, action_type, params_json, sort_order,
                // delay_seconds.
                sQLiteStatement.bindLong(1, actionEntity.getId());
                sQLiteStatement.bindLong(2, actionEntity.getConfigId());
                String actionType = actionEntity.getActionType();
                if (actionType == null) {
                    sQLiteStatement.bindNull(3);
                } else {
                    sQLiteStatement.bindText(3, actionEntity.getActionType());
                }
                String paramsJson = actionEntity.getParamsJson();
                if (paramsJson == null) {
                    sQLiteStatement.bindNull(4);
                } else {
                    sQLiteStatement.bindText(4, actionEntity.getParamsJson());
                }
                sQLiteStatement.bindLong(5, actionEntity.getSortOrder());
                sQLiteStatement.bindLong(6, actionEntity.getDelaySeconds());
                return;
        }
    }

    /**
     * nullif(?, 0) sends an id of 0 as NULL, so an entity built with id 0 is not stored with 0 as
     * its id.
     */
    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // OR REPLACE: a row that conflicts with a stored one replaces it.
                return "INSERT OR REPLACE INTO `banner_cache` (`id`,`language`,`image_url`,`image_file_name`,`local_path`,`link_url`,`sort_order`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 1:
                // OR IGNORE: on a conflict the stored devices row is left as it is and the new
                // values are dropped, so this path never changes an existing row.
                return "INSERT OR IGNORE INTO `devices` (`uid`,`sak_type`,`access_token`,`token_expires_at`,`user_id`,`sku_name`,`group_a_func`,`group_b_func`,`share_url`,`share_url_code`,`last_login_at`,`alipay_red_packet_delete`,`external_url_delete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `shortcut_configs` (`id`,`uid`,`config_name`,`updated_at`) VALUES (nullif(?, 0),?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `shortcut_actions` (`id`,`config_id`,`action_type`,`params_json`,`sort_order`,`delay_seconds`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }
}
