// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProvideSceneDbFactory {
    public static com.calverex.smart.scene.repository.db.SceneDataBase provideSceneDb(RepositoryModule p0, android.content.Context p1) {
        // Ignores the module and context and returns a new empty instance, where Dagger's factory
        // returns the module's provideSceneDb result.
        return new com.calverex.smart.scene.repository.db.SceneDataBase() {
        };
    }
}
