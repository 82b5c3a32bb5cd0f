// Stand-in for a vendor module's generated provider.
package com.calverex.smart.device.offlinereminder.usecase.api.di.provider;

public final class DispatcherProvider_ProviderIoDispatcherFactory {
    public static kotlinx.coroutines.CoroutineDispatcher providerIoDispatcher(DispatcherProvider p0) {
        return kotlinx.coroutines.Dispatchers.getIO();
    }
}
