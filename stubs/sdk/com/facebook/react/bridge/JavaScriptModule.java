// Stand-in for React Native's marker of a JS module.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
