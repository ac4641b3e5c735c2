package com.obnonix.app.data.local.db.dao;

import com.obnonix.app.data.local.db.entity.ShortcutActionEntity;
import com.obnonix.app.data.local.db.entity.ShortcutConfigEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ShortcutDao {
    /**
     * Configs are looked up by device uid, and actions by the int config id.
     */
    Object getConfigsByUid(String deviceUid, Continuation<? super List<ShortcutConfigEntity>> continuation);

    Object getConfigById(int id, Continuation<? super ShortcutConfigEntity> continuation);

    /**
     * The new row id comes back as a Long, while getConfigById and the action methods take an int,
     * so narrow it when linking actions.
     */
    Object insertConfig(ShortcutConfigEntity shortcutConfigEntity, Continuation<? super Long> continuation);

    Object getActionsByConfigId(int configId, Continuation<? super List<ShortcutActionEntity>> continuation);

    Object insertActions(List<ShortcutActionEntity> list, Continuation<? super Unit> continuation);

    Object deleteActionsByConfigId(int configId, Continuation<? super Unit> continuation);

    Object deleteConfigsByUid(String uid, Continuation<? super Unit> continuation);
}
