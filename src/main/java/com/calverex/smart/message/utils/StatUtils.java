/*
 * Logs message-center tracking events at debug level under the StatUtils tag, adding the
 * properties map's string form when one is given.
 */
package com.calverex.smart.message.utils;

import com.calverex.smart.android.common.utils.L;
import java.util.Map;

/** The message center's event tracking: logged. */
public final class StatUtils {
    public static void event(String eventId) {
        L.d("StatUtils", eventId);
    }

    public static void event(String eventId, Map<String, String> properties) {
        L.d("StatUtils", eventId + " " + properties);
    }
}
