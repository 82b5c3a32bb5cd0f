// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProvideFamilyRepositoryFactory {
    public static com.calverex.smart.scene.repository.api.FamilySettingRepository provideFamilyRepository(RepositoryModule p0, com.calverex.smart.scene.repository.db.SceneDataBase p1) {
        // Ignores the module and database and returns a new empty instance, where Dagger's factory
        // returns the module's provideFamilyRepository result.
        return new com.calverex.smart.scene.repository.api.FamilySettingRepository() {
        };
    }
}
