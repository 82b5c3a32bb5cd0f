// Stand-in for the vendor outdoor-device domain service contract (no outdoor service is registered here).
package com.calverex.smart.outdoor.domain.api;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.outdoor.domain.api.usecase.IOutdoorDeviceManagerUseCase;

public abstract class AbsOutdoorDomainService extends MicroService {
    public abstract IOutdoorDeviceManagerUseCase getOutdoorDeviceManagerUseCase();
}
