/*
 * Extends the universal-plugin context with the container object it was built for. It also adds
 * abstract hooks for the container version, supported kits, resources, tracking and the public API
 * channel, each of which a concrete container supplies.
 */
package com.zenlanex.smart.gzlminiapp.core.channel;

import android.content.Context;

import com.calverex.android.universal.base.TUNIChannelType;
import com.calverex.android.universal.base.TUNIContext;
import com.zenlanex.smart.gzlminiapp.core.api.resource.MiniAppResourceProvider;
import com.zenlanex.smart.gzlminiapp.core.api.track.TrackBridge;

import java.util.Set;

/** The context a mini container hands its plugins, for the container object T. */
public abstract class BaseMiniContext<T> extends TUNIContext {
    /**
     * Set at construction and never changed; getMiniObj returns this same reference.
     */
    private final T miniObj;

    public BaseMiniContext(Context base, T miniObj, TUNIChannelType type) {
        super(base, type);
        this.miniObj = miniObj;
    }

    public T getMiniObj() {
        return miniObj;
    }

    public abstract String getContainerVersion();

    public abstract Set<String> getSupportedKits();

    public abstract MiniAppResourceProvider getResourceProvider();

    public abstract TrackBridge getTrackBridge();

    public abstract PublicApiChannel getPublicApiChannel();
}
