// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.core.di;

public final class AppModule_ProvidesApplicationScopeFactory {
    /**
     * Ignores p0 and builds its own supervisor scope on the default dispatcher, whereas a
     * Dagger-generated factory returns p0's own provides method result, null-checked.
     */
    public static kotlinx.coroutines.CoroutineScope providesApplicationScope(AppModule p0) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.SupervisorKt.SupervisorJob(null).plus(kotlinx.coroutines.Dispatchers.getDefault()));
    }
}
