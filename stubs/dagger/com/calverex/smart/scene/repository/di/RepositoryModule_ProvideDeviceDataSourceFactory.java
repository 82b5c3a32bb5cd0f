// Stand-in for a vendor module's generated provider.
package com.calverex.smart.scene.repository.di;

public final class RepositoryModule_ProvideDeviceDataSourceFactory {
    public static com.calverex.smart.scene.source.DeviceDataSource provideDeviceDataSource(RepositoryModule p0) {
        return new com.calverex.smart.scene.source.DeviceDataSource() {
        };
    }
}
