// Stand-in for the vendor scene model's guide banner: the text and icon of one guide step.
package com.calverex.smart.scene.model.ext;

public class GuideBanner {
    private String context;
    private String iconUrl;

    public GuideBanner(String context, String iconUrl) {
        this.context = context;
        this.iconUrl = iconUrl;
    }

    public String getContext() { return context; }
    public String getIconUrl() { return iconUrl; }
}
