/*
 * Room insert adapter for four local tables, chosen by kind. createQuery supplies the INSERT
 * statement and bind fills its placeholders from one entity, position by position. Three of the
 * tables use INSERT OR REPLACE and pass the id through nullif. The devices table uses INSERT OR
 * IGNORE and binds no id, so its first position is uid.
 */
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

    /**
     * kind is not checked here; any value other than 0, 1 or 2 selects shortcut_actions in both
     * methods.
     */
    public CacheEntityInserter(int kind) {
        this.kind = kind;
    }

    /**
     * Any kind other than 0, 1 or 2 treats entity as a ShortcutActionEntity, so another entity type
     * there fails with ClassCastException. Each nullable string is tested first, and null takes
     * the other call at the same position, so the column order holds.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object entity) {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException before anything is bound if entity is not a
                // BannerCacheEntity.
                BannerCacheEntity bannerEntity = (BannerCacheEntity) entity;
                // Positions 1 to 7 match the banner_cache columns in createQuery(): id, language, image_url,
                // image_file_name, local_path, link_url, sort_order.
                statement.bindLong(1, bannerEntity.getId());
                String language = bannerEntity.getLanguage();
                if (language == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, bannerEntity.getLanguage());
                }
                String imageUrl = bannerEntity.getImageUrl();
                if (imageUrl == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, bannerEntity.getImageUrl());
                }
                String imageFileName = bannerEntity.getImageFileName();
                if (imageFileName == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, bannerEntity.getImageFileName());
                }
                String localPath = bannerEntity.getLocalPath();
                if (localPath == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, bannerEntity.getLocalPath());
                }
                String linkUrl = bannerEntity.getLinkUrl();
                if (linkUrl == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, bannerEntity.getLinkUrl());
                }
                statement.bindLong(7, bannerEntity.getSortOrder());
                return;
            // Thirteen positions in the devices column order of createQuery, with uid first
            // because this insert has no id placeholder; positions 4, 5, 11, 12 and 13 are bound
            // with bindLong.
            case 1:
                DeviceEntity deviceEntity = (DeviceEntity) entity;
                String uid = deviceEntity.getUid();
                if (uid == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindText(1, deviceEntity.getUid());
                }
                String sakType = deviceEntity.getSakType();
                if (sakType == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, deviceEntity.getSakType());
                }
                String accessToken = deviceEntity.getAccessToken();
                if (accessToken == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, deviceEntity.getAccessToken());
                }
                // Numeric columns have no null branch; each getter's value goes straight to
                // bindLong.
                statement.bindLong(4, deviceEntity.getTokenExpiresAt());
                statement.bindLong(5, deviceEntity.getUserId());
                String skuName = deviceEntity.getSkuName();
                if (skuName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, deviceEntity.getSkuName());
                }
                String groupAFunc = deviceEntity.getGroupAFunc();
                if (groupAFunc == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, deviceEntity.getGroupAFunc());
                }
                String groupBFunc = deviceEntity.getGroupBFunc();
                if (groupBFunc == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, deviceEntity.getGroupBFunc());
                }
                String shareUrl = deviceEntity.getShareUrl();
                if (shareUrl == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, deviceEntity.getShareUrl());
                }
                String shareUrlCode = deviceEntity.getShareUrlCode();
                if (shareUrlCode == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindText(10, deviceEntity.getShareUrlCode());
                }
                // last_login_at and the two delete flags fill positions 11 to 13, matching the
                // last three devices columns.
                statement.bindLong(11, deviceEntity.getLastLoginAt());
                statement.bindLong(12, deviceEntity.getAlipayRedPacketDelete());
                statement.bindLong(13, deviceEntity.getExternalUrlDelete());
                return;
            // Four positions: the id first, which createQuery passes through nullif, then uid,
            // config_name and updated_at.
            case 2:
                ShortcutConfigEntity configEntity = (ShortcutConfigEntity) entity;
                statement.bindLong(1, configEntity.getId());
                String configUid = configEntity.getUid();
                if (configUid == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, configEntity.getUid());
                }
                String configName = configEntity.getConfigName();
                if (configName == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, configEntity.getConfigName());
                }
                statement.bindLong(4, configEntity.getUpdatedAt());
                return;
            // Six positions for shortcut_actions: id and config_id as longs, the two text columns
            // with null handling, then sort_order and delay_seconds.
            default:
                ShortcutActionEntity actionEntity = (ShortcutActionEntity) entity;
                statement.bindLong(1, actionEntity.getId());
                statement.bindLong(2, actionEntity.getConfigId());
                String actionType = actionEntity.getActionType();
                if (actionType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, actionEntity.getActionType());
                }
                String paramsJson = actionEntity.getParamsJson();
                if (paramsJson == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, actionEntity.getParamsJson());
                }
                statement.bindLong(5, actionEntity.getSortOrder());
                statement.bindLong(6, actionEntity.getDelaySeconds());
                return;
        }
    }

    /**
     * Returns the SQL for the table chosen by kind; its placeholder count equals the number of
     * positions bind fills for that kind: 7, 13, 4 or 6.
     */
    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                // nullif(?, 0) writes a bound id of 0 as NULL and uses a nonzero id as given; OR
                // REPLACE deletes any existing row whose key conflicts and then writes this one.
                return "INSERT OR REPLACE INTO `banner_cache` (`id`,`language`,`image_url`,`image_file_name`,`local_path`,`link_url`,`sort_order`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 1:
                // OR IGNORE leaves an existing conflicting devices row untouched and skips this
                // insert without an error, while the other three tables replace the row.
                return "INSERT OR IGNORE INTO `devices` (`uid`,`sak_type`,`access_token`,`token_expires_at`,`user_id`,`sku_name`,`group_a_func`,`group_b_func`,`share_url`,`share_url_code`,`last_login_at`,`alipay_red_packet_delete`,`external_url_delete`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            case 2:
                // Same nullif id handling as banner_cache: an id of 0 is written as NULL.
                return "INSERT OR REPLACE INTO `shortcut_configs` (`id`,`uid`,`config_name`,`updated_at`) VALUES (nullif(?, 0),?,?,?)";
            default:
                // Same nullif and OR REPLACE handling; config_id is bound directly rather than
                // through nullif, so 0 stays 0.
                return "INSERT OR REPLACE INTO `shortcut_actions` (`id`,`config_id`,`action_type`,`params_json`,`sort_order`,`delay_seconds`) VALUES (nullif(?, 0),?,?,?,?,?)";
        }
    }
}
