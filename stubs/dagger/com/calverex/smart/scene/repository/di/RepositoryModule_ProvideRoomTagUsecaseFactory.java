// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProvideRoomTagUsecaseFactory {
    public static com.calverex.smart.family.usecase.interf.IRoomTagUseCase provideRoomTagUsecase(RepositoryModule p0) {
        // Ignores the module and returns a new empty instance, where Dagger's factory returns the
        // module's provideRoomTagUsecase result.
        return new com.calverex.smart.family.usecase.interf.IRoomTagUseCase() {
        };
    }
}
