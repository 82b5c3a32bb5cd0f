// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProvideExtRepositoryFactory {
    public static com.calverex.smart.scene.repository.api.ExtRepository provideExtRepository(RepositoryModule p0, com.calverex.smart.scene.api.ISceneService p1) {
        // Ignores the module and service and returns a new empty instance, where Dagger's
        // generated factory returns the module's own provideExtRepository result.
        return new com.calverex.smart.scene.repository.api.ExtRepository() {
        };
    }
}
