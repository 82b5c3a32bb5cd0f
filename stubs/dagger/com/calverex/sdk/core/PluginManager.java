// Stand-in for the vendor SDK's plugin registry: a plugin is the service registered under its interface name.
package com.calverex.sdk.core;

import com.calverex.smart.api.MicroContext;

public final class PluginManager {
    public static <T> T service(Class<T> type) {
        return MicroContext.findServiceByInterface(type.getName());
    }
}
