// Stand-in for the vendor advertisement bundle (an ad network, not rebuilt; not in this build's service table, a host registers it): no advert dialog; a banner is a plain box naming its position.
package com.calverex.smart.advertisement;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import com.calverex.smart.advertisement.api.AbsAdvertisementService;
import com.calverex.smart.advertisement.api.view.IADDialog;

public final class PlainAdvertisementService extends AbsAdvertisementService {
    @Override
    public IADDialog getADDialogView(Context context, String page) {
        return null;
    }

    @Override
    public View getADBannerView(Context context, String position) {
        TextView banner = new TextView(context);
        banner.setText(position);
        return banner;
    }
}
