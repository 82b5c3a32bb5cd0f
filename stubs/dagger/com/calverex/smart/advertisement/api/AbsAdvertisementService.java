// Stand-in for the vendor advertisement service: gives the advert dialog of a page.
package com.calverex.smart.advertisement.api;

import android.content.Context;
import com.calverex.smart.advertisement.api.view.IADDialog;

public abstract class AbsAdvertisementService {
    public abstract IADDialog getADDialogView(Context context, String page);
}
