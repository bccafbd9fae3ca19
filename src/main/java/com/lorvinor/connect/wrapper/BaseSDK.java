package com.lorvinor.connect.wrapper;

import android.content.Context;

import com.lorvinor.networkinterface.INetwork;

import java.util.Map;

/**
 * Base for SDKs fed by ConnectWrapperManager; initUrls and then provideResources run once, when
 * the SDK is added.
 */
public abstract class BaseSDK {

    /**
     * Pass the context and host url map to SDK
     */
    public abstract void initUrls(final Context pContext, final Map<String, String> pMap);

    /**
     * refresh, tagEvent and clear do nothing unless a subclass overrides them.
     */
    public void refresh() {
    }

    /**
     * Pass the context and an implementation of {@link com.lorvinor.networkinterface.INetwork}
     */
    public abstract void provideResources(final Context context, final INetwork network);

    /**
     * @param pEvent    event string, this is just a simple string(tag)
     * @param pMap      custom map of event data
     * @param pPriority true for a priority event
     * @param extra optional var to log some extra data
     */
    public void tagEvent(final String pEvent, final Map<String, String> pMap, final boolean pPriority, final String extra) {
    }

    public void clear() {
    }
}
