// Stand-in for the message bundle's route names: a page name is its route target.
package com.calverex.smart.message;

public final class MessageRouterConstants {
    public static String getUri(String page) {
        return page;
    }
}
