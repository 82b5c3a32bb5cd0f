// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProvideRoomRepositoryFactory {
    public static com.calverex.smart.scene.repository.api.RoomRepository provideRoomRepository(RepositoryModule p0, com.calverex.smart.family.usecase.interf.IRoomTagUseCase p1) {
        // Ignores the module and use case and returns a new empty instance, where Dagger's factory
        // returns the module's provideRoomRepository result.
        return new com.calverex.smart.scene.repository.api.RoomRepository() {
        };
    }
}
