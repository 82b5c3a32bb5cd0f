// Stand-in for the vendor advertisement service: gives the advert dialog of a page and the banner of a position.
package com.calverex.smart.advertisement.api;

import android.content.Context;
import android.view.View;
import com.calverex.smart.advertisement.api.view.IADDialog;

public abstract class AbsAdvertisementService {
    public abstract IADDialog getADDialogView(Context context, String page);

    public abstract View getADBannerView(Context context, String position);
}
