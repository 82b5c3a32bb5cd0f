// Stand-in for the vendor home-theme service contract: applies a named theme part to a view and the status bar.
package com.calverex.smart.home.theme.api;

import android.view.View;

import com.calverex.smart.api.service.MicroService;
import com.calverex.smart.home.theme.api.transformer.Transformer;

public abstract class AbsHomeThemeService extends MicroService {
    public abstract void applyTheme(View view, String key, Transformer transformer);

    public abstract void applyTheme(View view, String key);

    public abstract void initSystemBarColor(String key, Transformer transformer);

    public abstract void initSystemBarColor(String key, int color);
}
