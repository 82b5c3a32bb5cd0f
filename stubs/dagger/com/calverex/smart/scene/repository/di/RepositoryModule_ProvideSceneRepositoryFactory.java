// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProvideSceneRepositoryFactory {
    public static com.calverex.smart.scene.repository.api.SceneRepository provideSceneRepository(RepositoryModule p0, com.calverex.smart.scene.api.ISceneService p1, com.calverex.smart.scene.repository.db.SceneDataBase p2, android.content.Context p3, com.calverex.smart.scene.pedestal.repo.api.ScenePedestalRepository<com.calverex.smart.scene.model.NormalScene> p4) {
        // Ignores the module and all four arguments and returns a new empty instance, where
        // Dagger's factory returns the module's provideSceneRepository result.
        return new com.calverex.smart.scene.repository.api.SceneRepository() {
        };
    }
}
