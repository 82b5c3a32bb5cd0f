// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProvideActionRepositoryFactory {
    /**
     * Ignores its arguments; Dagger's would return p0.provideActionRepository(p1), null-checked.
     */
    public static com.calverex.smart.scene.repository.api.ActionRepository provideActionRepository(RepositoryModule p0, com.calverex.smart.scene.api.ISceneService p1) {
        return new com.calverex.smart.scene.repository.api.ActionRepository() {
        };
    }
}
