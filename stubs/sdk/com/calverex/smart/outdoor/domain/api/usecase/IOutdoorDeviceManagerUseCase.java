// Stand-in for the vendor outdoor-device use case: bluetooth unlock support and current data point values.
package com.calverex.smart.outdoor.domain.api.usecase;

public interface IOutdoorDeviceManagerUseCase {
    boolean isBtUnlockSupport();

    <T> T getCurrentDPValue(String devId, String dpCode, Class<T> type);
}
