// Stand-in for React Native's bridge to the JS side: hands out the JS modules.
package com.facebook.react.bridge;

public interface CatalystInstance {
    <T extends JavaScriptModule> T getJSModule(Class<T> module);
}
