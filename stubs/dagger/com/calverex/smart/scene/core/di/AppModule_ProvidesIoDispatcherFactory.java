// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.core.di;

public final class AppModule_ProvidesIoDispatcherFactory {
    public static kotlinx.coroutines.CoroutineDispatcher providesIoDispatcher(AppModule p0) {
        return kotlinx.coroutines.Dispatchers.getIO();
    }
}
