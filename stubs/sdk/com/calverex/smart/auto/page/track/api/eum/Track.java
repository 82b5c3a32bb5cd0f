// Stand-in for the vendor SDK's page-tracking switch annotation.
package com.calverex.smart.auto.page.track.api.eum;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Track {
    boolean enabled();

    boolean childrenDefaultEnabled();
}
