// Stand-in for the vendor SDK's router: route target -> activity class.
package com.calverex.smart.api.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

    public static UrlBuilder makeBuilder(Context context, String target) {
        return new UrlBuilder(context, target);
    }

    public static UrlBuilder makeBuilder(Context context, String target, android.os.Bundle params) {
        UrlBuilder builder = new UrlBuilder(context, target);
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
        Intent intent = new Intent(builder.context, activity).putExtras(builder.params).putExtra(TARGET, builder.target);
        if (!(builder.context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.context.startActivity(intent);
    }

    public static void execute(Context context, String url) {
        execute(makeBuilder(context, url));
    }

    public static void execute(Context context, String url, android.os.Bundle params) {
        execute(makeBuilder(context, url, params));
    }
}
