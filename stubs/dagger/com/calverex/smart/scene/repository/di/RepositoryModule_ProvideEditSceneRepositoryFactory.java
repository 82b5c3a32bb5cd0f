// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProvideEditSceneRepositoryFactory {
    /**
     * Ignores its arguments; Dagger's would return p0.provideEditSceneRepository(p1),
     * null-checked.
     */
    public static com.calverex.smart.scene.repository.api.EditSceneRepository provideEditSceneRepository(RepositoryModule p0, com.calverex.smart.scene.pedestal.repo.api.EditScenePedestalRepository<com.calverex.smart.scene.model.condition.SceneCondition, com.calverex.smart.scene.model.action.SceneAction, com.calverex.smart.scene.model.NormalScene> p1) {
        return new com.calverex.smart.scene.repository.api.EditSceneRepository() {
        };
    }
}
