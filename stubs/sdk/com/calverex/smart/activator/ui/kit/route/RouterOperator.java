// Stand-in for the vendor activator kit's routes: the search result screen is a plain screen, given the found devices' ids.
package com.calverex.smart.activator.ui.kit.route;

import android.content.Context;
import android.content.Intent;
import com.calverex.smart.api.router.StandInScreenActivity;
import com.calverex.smart.api.router.UrlRouter;
import com.calverex.smart.sdk.bean.DeviceBean;
import java.util.ArrayList;
import java.util.List;

public final class RouterOperator {
    public static void goToSearchResult(Context context, List<?> devices, List<?> limited, boolean supportRoom) {
        ArrayList<String> devIds = new ArrayList<>();
        for (Object device : devices) devIds.add(((DeviceBean) device).getDevId());
        context.startActivity(new Intent(context, StandInScreenActivity.class).putExtra(UrlRouter.TARGET, "search_result")
            .putStringArrayListExtra("devIds", devIds).putExtra("supportRoom", supportRoom));
    }
}
