// Stand-in for the vendor analytics service contract (no analytics service is registered here).
package com.calverex.smart.statapi;

import com.calverex.smart.api.service.MicroService;

public abstract class StatService extends MicroService {
    public abstract void event(String eventId);
}
