// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProvideRecommendRepositoryFactory {
    public static com.calverex.smart.scene.repository.api.RecommendRepository provideRecommendRepository(RepositoryModule p0, com.calverex.smart.scene.api.ISceneService p1) {
        // Ignores the module and service and returns a new empty instance, where Dagger's factory
        // returns the module's provideRecommendRepository result.
        return new com.calverex.smart.scene.repository.api.RecommendRepository() {
        };
    }
}
