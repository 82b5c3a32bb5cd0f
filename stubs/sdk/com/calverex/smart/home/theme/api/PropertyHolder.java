// Stand-in for the vendor home theme's property holder: reads and writes one themed property of a view.
package com.calverex.smart.home.theme.api;

import android.view.View;

public interface PropertyHolder<T> {
    T getFromView(View view);

    void setToView(View view, T value);
}
