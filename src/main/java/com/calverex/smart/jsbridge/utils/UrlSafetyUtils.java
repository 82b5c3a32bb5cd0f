package com.calverex.smart.jsbridge.utils;

import android.net.Uri;
import android.text.TextUtils;

public final class UrlSafetyUtils {
    /** The URL without surrounding blanks when it is an http or https address with a host; null otherwise. */
    public static String sanitizeWebTargetUrl(String url) {
        if (TextUtils.isEmpty(url)) return null;
        String trimmed = url.trim();
        Uri uri = Uri.parse(trimmed);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) return null;
        return TextUtils.isEmpty(uri.getHost()) ? null : trimmed;
    }
}
