// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProvideLogRepositoryFactory {
    public static com.calverex.smart.scene.repository.api.LogRepository provideLogRepository(RepositoryModule p0, com.calverex.smart.scene.api.ISceneService p1, com.calverex.smart.scene.repository.db.SceneDataBase p2) {
        // Ignores the module, service and database and returns a new empty instance, where
        // Dagger's factory returns the module's provideLogRepository result.
        return new com.calverex.smart.scene.repository.api.LogRepository() {
        };
    }
}
