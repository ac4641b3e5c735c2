package com.obnonix.app.data.local.db.dao;

import com.obnonix.app.data.local.db.entity.DeviceEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * These are suspend functions keyed by a device uid string; call them from a coroutine.
 */
public interface DeviceDao {
    Object getAll(Continuation<? super List<DeviceEntity>> continuation);

    Object getByUid(String uid, Continuation<? super DeviceEntity> continuation);

    Object getByShareCode(String shareCode, Continuation<? super DeviceEntity> continuation);

    Object getByShareUrl(String shareUrl, Continuation<? super DeviceEntity> continuation);

    /**
     * The Long result is the row id Room returns for an insert.
     */
    Object insert(DeviceEntity deviceEntity, Continuation<? super Long> continuation);

    Object insertOrUpdate(DeviceEntity deviceEntity, Continuation<? super Unit> continuation);

    Object update(DeviceEntity deviceEntity, Continuation<? super Unit> continuation);

    Object deleteByUid(String uid, Continuation<? super Unit> continuation);

    /**
     * The deleted flag is passed as an int, not a boolean; the same applies to
     * updateAlipayRedPacketDelete.
     */
    Object updateExternalUrlDelete(String uid, int deleted, Continuation<? super Unit> continuation);

    Object updateAlipayRedPacketDelete(String uid, int deleted, Continuation<? super Unit> continuation);
}
