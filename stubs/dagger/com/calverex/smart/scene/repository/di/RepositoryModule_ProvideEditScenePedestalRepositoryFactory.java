// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProvideEditScenePedestalRepositoryFactory {
    /**
     * Ignores p0; Dagger's would return p0.provideEditScenePedestalRepository(), null-checked.
     */
    public static com.calverex.smart.scene.pedestal.repo.api.EditScenePedestalRepository<com.calverex.smart.scene.model.condition.SceneCondition, com.calverex.smart.scene.model.action.SceneAction, com.calverex.smart.scene.model.NormalScene> provideEditScenePedestalRepository(RepositoryModule p0) {
        return new com.calverex.smart.scene.pedestal.repo.api.EditScenePedestalRepository<>() {
        };
    }
}
