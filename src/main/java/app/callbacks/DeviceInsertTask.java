/*
 * Wraps one device insert as a Function1 over a DAO and an entity. The insert either runs directly
 * on a connection or is passed to KotlinUtilsKt.insertDevice with a continuation.
 */
package app.callbacks;

import androidx.sqlite.SQLiteConnection;

import com.obnonix.app.data.local.db.dao.DeviceDaoImpl;
import com.obnonix.app.data.local.db.entity.DeviceEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import util.KotlinUtilsKt;

public final class DeviceInsertTask implements Function1 {
    public final int kind;
    public final DeviceEntity entity;
    public final DeviceDaoImpl holder;

    /**
     * Arguments are dao, entity and kind; kind fixes which of the two paths invoke takes.
     */
    public DeviceInsertTask(DeviceDaoImpl dao, DeviceEntity deviceEntity, int kind) {
        this.kind = kind;
        this.holder = dao;
        this.entity = deviceEntity;
    }

    /**
     * kind 0 expects a connection and inserts with holder's insert adapter; any other kind expects
     * a Continuation.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                SQLiteConnection connection = (SQLiteConnection) obj;
                DeviceDaoImpl dao = this.holder;
                // holder.insertAdapter must be a CacheEntityInserter; the returned id comes from
                // Room's insertAndReturnId.
                return ((CacheEntityInserter) dao.insertAdapter).insertAndReturnId(connection, this.entity);
            default:
                Continuation continuation = (Continuation) obj;
                // Throws NullPointerException here if holder is null.
                this.holder.getClass();
                return KotlinUtilsKt.insertDevice(this.holder, this.entity, continuation);
        }
    }
}
