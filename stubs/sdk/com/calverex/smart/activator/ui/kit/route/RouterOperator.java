// Stand-in for the vendor activator kit's routes: the search result screen is a plain screen.
package com.calverex.smart.activator.ui.kit.route;

import android.content.Context;
import android.content.Intent;
import com.calverex.smart.api.router.StandInScreenActivity;
import com.calverex.smart.api.router.UrlRouter;
import java.util.List;

public final class RouterOperator {
    public static void goToSearchResult(Context context, List<?> devices, List<?> limited, boolean supportRoom) {
        context.startActivity(new Intent(context, StandInScreenActivity.class).putExtra(UrlRouter.TARGET, "search_result"));
    }
}
