package app.callbacks;

import android.support.v4.media.session.p_2;

import com.obnonix.app.data.local.db.entity.DeviceEntity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import util.KotlinUtilsKt;

import x0.a_2;

public final class SaveMemoUseCase implements Function1 {
    public final int kind;
    public final DeviceEntity entity;
    public final p_2 holder;

    public SaveMemoUseCase(p_2 dao, DeviceEntity deviceEntity, int kind) {
        this.kind = kind;
        this.holder = dao;
        this.entity = deviceEntity;
    }

    /**
     * kind 0 expects a connection and needs holder.c to be a CacheEntityInserter, else
     * ClassCastException; any other kind expects a Continuation.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:
                a_2 sQLiteConnection = (a_2) obj;
                p_2 dao = this.holder;
                return ((CacheEntityInserter) dao.c).t(sQLiteConnection, this.entity);
            default:
                Continuation continuation = (Continuation) obj;
                // Throws NullPointerException here if holder is null, before insertDevice is
                // reached.
                this.holder.getClass();
                return KotlinUtilsKt.insertDevice(this.holder, this.entity, continuation);
        }
    }
}
