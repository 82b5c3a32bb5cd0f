// Stand-in for a vendor module's generated provider.
package com.calverex.smart.device.offlinereminder.usecase.provider;

public final class UsecaseProvider_ProviderOfflineReminderUsecaseFactory {
    /**
     * Ignores both arguments and returns an empty implementation, unlike Dagger's own factory for
     * a provides method, which calls that method on the module with these arguments.
     */
    public static com.calverex.smart.device.offlinereminder.usecase.api.usecase.IDevOfflineReminderUsecase providerOfflineReminderUsecase(UsecaseProvider p0, com.calverex.smart.device.offlinereminder.usecase.api.repository.IOfflineReminderRepository p1) {
        return new com.calverex.smart.device.offlinereminder.usecase.api.usecase.IDevOfflineReminderUsecase() {
        };
    }
}
