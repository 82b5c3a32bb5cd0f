// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProvideSceneServiceFactory {
    public static com.calverex.smart.scene.api.ISceneService provideSceneService(RepositoryModule p0) {
        return new com.calverex.smart.scene.api.ISceneService() {
        };
    }
}
