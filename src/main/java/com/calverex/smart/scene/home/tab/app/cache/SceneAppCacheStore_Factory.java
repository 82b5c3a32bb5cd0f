/*
 * Creates a SceneAppCacheStore through its no-argument constructor. create() always returns the
 * one shared factory held in the holder class, and each get() builds a new store.
 */
package com.calverex.smart.scene.home.tab.app.cache;

import dagger.internal.Factory;

public final class SceneAppCacheStore_Factory implements Factory<SceneAppCacheStore> {
    @Override
    public SceneAppCacheStore get() {
        return newInstance();
    }

    public static SceneAppCacheStore_Factory create() {
        return SceneAppCacheStore_Factory.InstanceHolder.INSTANCE;
    }

    public static SceneAppCacheStore newInstance() {
        return new SceneAppCacheStore();
    }

    private static final class InstanceHolder {
        static final SceneAppCacheStore_Factory INSTANCE = new SceneAppCacheStore_Factory();
    }
}
