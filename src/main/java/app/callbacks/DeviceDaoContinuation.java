/*
 * Holds the state of a suspended KotlinUtilsKt.insertDevice call: the DAO, the device, the label
 * and the last result.
 */
package app.callbacks;

import com.obnonix.app.data.local.db.dao.DeviceDao;
import com.obnonix.app.data.local.db.entity.DeviceEntity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import util.KotlinUtilsKt;

public final class DeviceDaoContinuation extends ContinuationImpl {
    public DeviceDao dao;
    public Object result;
    public int label;
    public DeviceEntity device;

    public DeviceDaoContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters insertDevice with a null DAO and device,
        // passing itself as the continuation.
        this.label |= Integer.MIN_VALUE;
        return KotlinUtilsKt.insertDevice(null, null, this);
    }
}
