package com.obnonix.app.data.local.db.dao;

import com.obnonix.app.data.local.db.entity.BannerCacheEntity;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * These are Kotlin suspend functions. The Object return is either the result or a suspension
 * marker, so call them from a coroutine.
 */
public interface BannerCacheDao {

    Object getByLanguage(String language, Continuation<? super List<BannerCacheEntity>> continuation);

    Object insertAll(List<BannerCacheEntity> list, Continuation<? super Unit> continuation);

    Object deleteByLanguage(String language, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}
