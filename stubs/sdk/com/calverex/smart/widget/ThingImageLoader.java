// Stand-in for the vendor UI kit's image loader: hands the load on to Glide.
package com.calverex.smart.widget;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import com.bumptech.glide.Glide;

public final class ThingImageLoader {
    private ThingImageLoader() {
    }

    /** Shows the placeholder while the image loads and the error image where it fails. */
    public static void load(ImageView view, Uri uri, Drawable placeholder, Drawable error) {
        Glide.with(view).load(uri).placeholder(placeholder).error(error).into(view);
    }
}
