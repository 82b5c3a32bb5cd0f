// Stand-in for a vendor module's generated provider.
package com.calverex.smart.device.offlinereminder.data.provider;

public final class RepositoryProvider_ProviderOfflineReminderRepositoryFactory {
    /**
     * Ignores both arguments and returns an empty implementation, unlike Dagger's own factory for
     * a provides method, which calls that method on the module with these arguments.
     */
    public static com.calverex.smart.device.offlinereminder.usecase.api.repository.IOfflineReminderRepository providerOfflineReminderRepository(RepositoryProvider p0, com.calverex.smart.device.offlinereminder.data.OfflineBusiness p1) {
        return new com.calverex.smart.device.offlinereminder.usecase.api.repository.IOfflineReminderRepository() {
        };
    }
}
