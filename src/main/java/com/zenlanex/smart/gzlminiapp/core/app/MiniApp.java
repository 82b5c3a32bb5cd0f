package com.zenlanex.smart.gzlminiapp.core.app;

import android.app.Activity;
import android.os.Bundle;

import com.zenlanex.smart.gzlminiapp.core.api.IServiceJSEnvironment;
import com.zenlanex.smart.gzlminiapp.core.api.IWebViewPageManager;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppFrameworkInfo;
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo;
import com.zenlanex.smart.gzlminiapp.core.channel.MiniAppContext;
import com.zenlanex.smart.gzlminiapp.core.thread.JSWorkerThread;
import com.zenlanex.smart.gzlminiapp.core.track.MiniAppTracker;

/** One mini app as the container runs it: its ids, info, script environment, pages and context. */
public class MiniApp {
    public String miniAppId;
    public String miniAppName;
    public String miniAppVersion;
    public String channelId;
    public String productId;
    public String extraId;
    public long groupId;
    public int devType;
    public boolean ignoreAiPtChannelCache;
    public boolean windowEnv;
    public Bundle extraBundle;
    public MiniAppInfo miniAppInfo;
    /** The settings of the mini app's package; null until it is unpacked. */
    public com.zenlanex.smart.gzlminiapp.core.bean.MiniAppConfig config;
    public MiniAppFrameworkInfo frameworkInfo;
    public Bundle launchParams;
    public String path;
    public boolean isInMemCache;
    public Activity currentActivity;
    public MiniAppContext pluginUniContext;
    public final IWebViewPageManager pageManager;
    private IServiceJSEnvironment<?, ?> jsEnv;
    private final MiniAppUiStateManager miniAppUiStateManager = new MiniAppUiStateManager();
    public final MiniAppTracker tracker = new MiniAppTracker.Builder(this).build();

    /** The page transition the mini app asked for, or null for the default. */
    public String openMiniAppByNTMAni;
    public boolean isDarkMode;
    public boolean functionLogicJSLoaded;

    public MiniApp(IServiceJSEnvironment<?, ?> jsEnv, IWebViewPageManager pageManager) {
        this.jsEnv = jsEnv;
        this.pageManager = pageManager;
    }

    public IServiceJSEnvironment<?, ?> getJsEnv() {
        return jsEnv;
    }

    public MiniAppUiStateManager getMiniAppUiStateManager() {
        return miniAppUiStateManager;
    }

    public JSWorkerThread getJsWorkerThread() {
        return jsEnv == null ? null : jsEnv.getJSWorkerThread();
    }

    public void onActivityResume(Activity activity) {
        currentActivity = activity;
    }

    public String getOpenMiniAppByNTMAni() {
        return openMiniAppByNTMAni;
    }

    public void onFunctionLogicJSLoaded() {
        functionLogicJSLoaded = true;
    }

    public void updateConfig(boolean isDarkMode) {
        this.isDarkMode = isDarkMode;
    }

    /** The mini app's page in front takes the new theme by being made again. */
    public void onThemeChange(boolean isDarkMode) {
        if (currentActivity != null && !currentActivity.isFinishing()) currentActivity.recreate();
    }
}
