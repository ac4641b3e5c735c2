package app.callbacks;

import com.obnonix.app.data.local.db.entity.BannerCacheEntity;
import com.obnonix.app.data.local.db.entity.DeviceEntity;
import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity;

import x0.c_2;

// kind selects the table: 0 banner_cache, 1 devices, 2 shortcut_configs, otherwise shortcut_actions
public final class CacheEntityInserter extends H0.a_2 {
    /**
     * Fixed at construction; i() and o() must agree on it, since the positions used in i() follow
     * the column list of the statement o() returns for the same kind.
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
    public final void i(c_2 sQLiteStatement, Object obj) {
        switch (kind) {
            case 0:
                BannerCacheEntity bannerEntity = (BannerCacheEntity) obj;
                // Positions 1 to 7 match the banner_cache columns in o(): id, language, image_url,
                // image_file_name, local_path, link_url, sort_order.
                sQLiteStatement.a(1, bannerEntity.getId());
                String language = bannerEntity.getLanguage();
                if (language == null) {
                    sQLiteStatement.c(2);
                } else {
                    sQLiteStatement.m(bannerEntity.getLanguage(), 2);
                }
                String imageUrl = bannerEntity.getImageUrl();
                if (imageUrl == null) {
                    sQLiteStatement.c(3);
                } else {
                    sQLiteStatement.m(bannerEntity.getImageUrl(), 3);
                }
                String imageFileName = bannerEntity.getImageFileName();
                if (imageFileName == null) {
                    sQLiteStatement.c(4);
                } else {
                    sQLiteStatement.m(bannerEntity.getImageFileName(), 4);
                }
                String localPath = bannerEntity.getLocalPath();
                if (localPath == null) {
                    sQLiteStatement.c(5);
                } else {
                    sQLiteStatement.m(bannerEntity.getLocalPath(), 5);
                }
                String linkUrl = bannerEntity.getLinkUrl();
                if (linkUrl == null) {
                    sQLiteStatement.c(6);
                } else {
                    sQLiteStatement.m(bannerEntity.getLinkUrl(), 6);
                }
                sQLiteStatement.a(7, bannerEntity.getSortOrder());
                return;
            case 1:
                DeviceEntity deviceEntity = (DeviceEntity) obj;
                // Positions 1 to 13 follow the devices column list; uid comes first because that
                // statement lists no id column.
                String uid = deviceEntity.getUid();
                if (uid == null) {
                    sQLiteStatement.c(1);
                } else {
                    sQLiteStatement.m(deviceEntity.getUid(), 1);
                }
                String sakType = deviceEntity.getSakType();
                if (sakType == null) {
                    sQLiteStatement.c(2);
                } else {
                    sQLiteStatement.m(deviceEntity.getSakType(), 2);
                }
                String accessToken = deviceEntity.getAccessToken();
                if (accessToken == null) {
                    sQLiteStatement.c(3);
                } else {
                    sQLiteStatement.m(deviceEntity.getAccessToken(), 3);
                }
                sQLiteStatement.a(4, deviceEntity.getTokenExpiresAt());
                sQLiteStatement.a(5, deviceEntity.getUserId());
                String skuName = deviceEntity.getSkuName();
                if (skuName == null) {
                    sQLiteStatement.c(6);
                } else {
                    sQLiteStatement.m(deviceEntity.getSkuName(), 6);
                }
                String groupAFunc = deviceEntity.getGroupAFunc();
                if (groupAFunc == null) {
                    sQLiteStatement.c(7);
                } else {
                    sQLiteStatement.m(deviceEntity.getGroupAFunc(), 7);
                }
                String groupBFunc = deviceEntity.getGroupBFunc();
                if (groupBFunc == null) {
                    sQLiteStatement.c(8);
                } else {
                    sQLiteStatement.m(deviceEntity.getGroupBFunc(), 8);
                }
                String shareUrl = deviceEntity.getShareUrl();
                if (shareUrl == null) {
                    sQLiteStatement.c(9);
                } else {
                    sQLiteStatement.m(deviceEntity.getShareUrl(), 9);
                }
                String shareUrlCode = deviceEntity.getShareUrlCode();
                if (shareUrlCode == null) {
                    sQLiteStatement.c(10);
                } else {
                    sQLiteStatement.m(deviceEntity.getShareUrlCode(), 10);
                }
                sQLiteStatement.a(11, deviceEntity.getLastLoginAt());
                sQLiteStatement.a(12, deviceEntity.getAlipayRedPacketDelete());
                sQLiteStatement.a(13, deviceEntity.getExternalUrlDelete());
                return;
            case 2:
                ShortcutConfigEntity configEntity = (ShortcutConfigEntity) obj;
                // Positions 1 to 4: id, uid, config_name, updated_at.
                sQLiteStatement.a(1, configEntity.getId());
                String uid2 = configEntity.getUid();
                if (uid2 == null) {
                    sQLiteStatement.c(2);
                } else {
                    sQLiteStatement.m(configEntity.getUid(), 2);
                }
                String configName = configEntity.getConfigName();
                if (configName == null) {
                    sQLiteStatement.c(3);
                } else {
                    sQLiteStatement.m(configEntity.getConfigName(), 3);
                }
                sQLiteStatement.a(4, configEntity.getUpdatedAt());
                return;
            default:
                ShortcutActionEntity actionEntity = (ShortcutActionEntity) obj;
                // Positions 1 to 6: id, config_id, action_type, params_json, sort_order,
                // delay_seconds.
                sQLiteStatement.a(1, actionEntity.getId());
                sQLiteStatement.a(2, actionEntity.getConfigId());
                String actionType = actionEntity.getActionType();
                if (actionType == null) {
                    sQLiteStatement.c(3);
                } else {
                    sQLiteStatement.m(actionEntity.getActionType(), 3);
                }
                String paramsJson = actionEntity.getParamsJson();
                if (paramsJson == null) {
                    sQLiteStatement.c(4);
                } else {
                    sQLiteStatement.m(actionEntity.getParamsJson(), 4);
                }
                sQLiteStatement.a(5, actionEntity.getSortOrder());
                sQLiteStatement.a(6, actionEntity.getDelaySeconds());
                return;
        }
    }

    /**
     * nullif(?, 0) sends an id of 0 as NULL, so an entity built with id 0 is not stored with 0 as
     * its id.
     */
    @Override
    public final String o() {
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
