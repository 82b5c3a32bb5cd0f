// Stand-in for the vendor's universal-API plugin manager (com.calverex.android.universal.apimanager): holds the plug-ins in the build per container context, under their kit and module names, and calls their methods by name.
package com.calverex.android.universal.apimanager;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.calverex.android.universal.base.ITUNIChannelCallback;
import com.calverex.android.universal.base.TUNIContext;
import com.calverex.android.universal.base.ThingPluginResult;
import com.calverex.android.universal.base.ThingBaseUniPlugin;
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError;
import com.calverex.smart.plugin.tuniutilsmanager.ITUNIUtilsManagerSpec;
import com.calverex.smart.plugin.tuniutilsmanager.TUNIUtilsManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApiManager<C, P, R> {
    /** Kit or module name -> the spec whose methods may be called, and the plug-in that implements it. */
    private static final Map<String, Class<?>[]> PLUGINS = new HashMap<>();

    static {
        Class<?>[] utils = {ITUNIUtilsManagerSpec.class, TUNIUtilsManager.class};
        PLUGINS.put("BaseKit", utils);
        PLUGINS.put("TUNIUtilsManager", utils);
    }

    /** Each context's plug-ins, made on its first call. */
    private final Map<TUNIContext, Map<Class<?>, ThingBaseUniPlugin>> plugins = new ConcurrentHashMap<>();

    /** A synchronous call: no plug-in in the build has a synchronous method, so it is unknown. */
    public ThingPluginResult<Object> invoke(String module, String method, String params) {
        return notFound(module, method);
    }

    /**
     * Calls the module's method on the context's plug-in: its bean parameter parsed from params,
     * its two callbacks the given success and fail. An unknown module or method fails with
     * METHOD_NOT_FOUND.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void invoke(TUNIContext context, String module, String method, String params,
                       ITUNIChannelCallback<ThingPluginResult> success, ITUNIChannelCallback<ThingPluginResult> fail) {
        Class<?>[] plugin = PLUGINS.get(module);
        Method target = null;
        if (plugin != null) {
            for (Method m : plugin[0].getMethods()) {
                if (m.getName().equals(method)) {
                    target = m;
                }
            }
        }
        if (target == null) {
            fail.invoke(notFound(module, method));
            return;
        }
        Class<?>[] types = target.getParameterTypes();
        Object[] args = new Object[types.length];
        int callbacks = 0;
        for (int i = 0; i < types.length; i++) {
            if (types[i] == ITUNIChannelCallback.class) {
                args[i] = callbacks++ == 0 ? success : fail;
            } else {
                args[i] = JSON.parseObject(params == null ? "{}" : params, types[i]);
            }
        }
        try {
            target.invoke(plugin(context, plugin[1]), args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (callbacks == 0) {
            success.invoke(new ThingPluginResult());
        }
    }

    private ThingBaseUniPlugin plugin(TUNIContext context, Class<?> type) throws ReflectiveOperationException {
        Map<Class<?>, ThingBaseUniPlugin> own = plugins.computeIfAbsent(context, c -> new ConcurrentHashMap<>());
        ThingBaseUniPlugin plugin = own.get(type);
        if (plugin == null) {
            plugin = (ThingBaseUniPlugin) type.getConstructor(TUNIContext.class).newInstance(context);
            own.put(type, plugin);
        }
        return plugin;
    }

    private static ThingPluginResult<Object> notFound(String module, String method) {
        ThingPluginResult<Object> result = new ThingPluginResult<>();
        result.errorCode = TUNIPluginError.METHOD_NOT_FOUND.code;
        result.errorMsg = TUNIPluginError.METHOD_NOT_FOUND.msg + ": " + module + "." + method;
        return result;
    }

    public void onActivityResult(TUNIContext context, int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(TUNIContext context, int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onContainerResume(TUNIContext context) {
    }

    public void onContainerPause(TUNIContext context) {
    }

    /** The context's plug-ins are told and dropped. */
    public void onContainerDestroy(TUNIContext context) {
        Map<Class<?>, ThingBaseUniPlugin> own = plugins.remove(context);
        if (own != null) {
            for (ThingBaseUniPlugin plugin : own.values()) {
                plugin.onContainerDestroy();
            }
        }
    }

    public void destroy(TUNIContext context) {
        onContainerDestroy(context);
    }
}
