// Stand-in for the vendor home page's hub extension points that the scene tab opens.
package com.calverex.smart.scene.home.tab;

public final class ExtendPoint {
    public static final String LM_UNACTIVATED_GOOGLE_COMMENT = "lm_unactivated_google_comment";
}
