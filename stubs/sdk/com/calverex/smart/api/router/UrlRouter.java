// Stand-in for the vendor SDK's router: route target -> activity class.
package com.calverex.smart.api.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import com.calverex.smart.api.module.ModuleApp;
import com.calverex.smart.bizbundle.initializer.BizBundleInitializer;
import java.util.HashMap;
import java.util.Map;

public final class UrlRouter {
    public static final int ROUTE_NOT_FOUND = 404;
    public static final Map<String, Class<?>> ROUTES = new HashMap<>();
    /** Extra that carries the route target to the started activity. */
    public static final String TARGET = "url_target";

    static {
        for (String target : StandInScreenActivity.TITLES.keySet()) ROUTES.put(target, StandInScreenActivity.class);
        ROUTES.put("helpCenter", HelpStandInActivity.class);
        ROUTES.put("messageCenter", MessageCenterStandInActivity.class);
    }

    static {
        ROUTES.put("sceneHome", com.calverex.smart.homepage.SceneHomeActivity.class);
        for (String target : new String[] {"createRNSceneTask", "scene_log_list", "createSmartScene", "createAuto", "createScene",
            "createAutoWithCondition", "addScene", "editScene", "editSmartScene", "recommend_smart_detail", "executeFail",
            "devManualAndSmart", "thing_add_scene", "createScene_allDevices"}) {
            ROUTES.put(target, com.calverex.smart.scene.business.SceneModuleApp.class);
        }
    }
    /** The bundle modules of the route table, one instance each. */
    private static final Map<Class<?>, ModuleApp> MODULES = new HashMap<>();

    private static synchronized ModuleApp module(Class<?> type) {
        return MODULES.computeIfAbsent(type, t -> {
            try {
                return (ModuleApp) t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Hands a global event to every bundle module of the route table. */
    public static void invokeEvent(String eventName, android.os.Bundle bundle) {
        for (Class<?> type : new java.util.HashSet<>(ROUTES.values())) {
            if (ModuleApp.class.isAssignableFrom(type)) module(type).invokeEvent(eventName, bundle);
        }
    }

    static {
        ROUTES.put("miniApp", com.zenlanex.smart.gzlminiapp.miniapp.MiniAppModuleApp.class);
    }

    static {
        ROUTES.put("thingweb", com.calverex.smart.jsbridge.base.webview.WebViewActivity.class);
    }

    static {
        ROUTES.put("personalCenter", PersonalCenterStandInActivity.class);
    }
    static {
        ROUTES.put("scan", StandInScreenActivity.class);
        ROUTES.put("setting", StandInScreenActivity.class);
    }

    static {
        ROUTES.put("more_service", StandInScreenActivity.class);
    }

    /** A target may be a url ("scheme://target?key=value&..."): its query becomes the parameters. */
    public static UrlBuilder makeBuilder(Context context, String target) {
        int query = target.indexOf('?');
        String name = query < 0 ? target : target.substring(0, query);
        int scheme = name.indexOf("://");
        UrlBuilder builder = new UrlBuilder(context, scheme < 0 ? name : name.substring(scheme + 3));
        if (query >= 0) {
            android.net.Uri uri = android.net.Uri.parse("q:/?" + target.substring(query + 1));
            for (String key : uri.getQueryParameterNames()) builder.params.putString(key, uri.getQueryParameter(key));
        }
        return builder;
    }

    public static UrlBuilder makeBuilder(Context context, String target, android.os.Bundle params) {
        UrlBuilder builder = makeBuilder(context, target);
        builder.params.putAll(params);
        return builder;
    }

    public static void execute(UrlBuilder builder) {
        Class<?> activity = ROUTES.get(builder.target);
        if (activity == null) {
            if (BizBundleInitializer.routeListener != null) {
                BizBundleInitializer.routeListener.onFaild(ROUTE_NOT_FOUND, builder);
            }
            return;
        }
        if (ModuleApp.class.isAssignableFrom(activity)) {
            module(activity).route(builder.context, builder.target, builder.params, 0);
            return;
        }
        Intent intent = new Intent(builder.context, activity).putExtras(builder.params).putExtra(TARGET, builder.target);
        if (!(builder.context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (builder.requestCode >= 0 && builder.context instanceof Activity) {
            ((Activity) builder.context).startActivityForResult(intent, builder.requestCode);
            return;
        }
        builder.context.startActivity(intent);
    }

    public static void execute(Context context, String url) {
        execute(makeBuilder(context, url));
    }

    public static void execute(Context context, String url, android.os.Bundle params) {
        execute(makeBuilder(context, url, params));
    }
}
