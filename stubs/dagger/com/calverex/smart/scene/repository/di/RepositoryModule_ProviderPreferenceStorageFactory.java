// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProviderPreferenceStorageFactory {
    public static com.calverex.smart.scene.repository.api.PreferenceStorage providerPreferenceStorage(RepositoryModule p0) {
        // Ignores the module and returns a new empty instance, where Dagger's factory returns the
        // module's providerPreferenceStorage result.
        return new com.calverex.smart.scene.repository.api.PreferenceStorage() {
        };
    }
}
