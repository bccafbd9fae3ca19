package com.lorvinor.connect.wrapper;

import android.content.Context;

import com.lorvinor.networkinterface.INetwork;

import java.util.Map;

/**
 * Static entry point for the app; every call goes to the single ConnectWrapperManager instance.
 */
public class ConnectWrapper {

    /**
     * Call before addSDK: an SDK receives the context, network and host map stored here at the
     * moment it is added.
     */
    public static void init(Context context, final INetwork networkCommunicator, Map<String, String> hostMap) {
        ConnectWrapperManager.getInstance().init(context, networkCommunicator, hostMap);
    }

    /**
     * @param pEvent is an event string which we need to track
     */
    public static void tagEvent(final String pEvent) {
        // Overloads without a map or extra pass null for them, and non-priority overloads pass
        // false.
        tagEvent(pEvent, null, false);
    }

    /**
     * @param pEvent    is an event string which we need to track, sent as a priority event
     */
    public static void tagPriorityEvent(final String pEvent) {
        tagEvent(pEvent, null, true);
    }

    /**
     * @param pEvent is an event string which we need to track,
     * @param pMap   is a custom map of event data
     */
    public static void tagEvent(final String pEvent, final Map<String, String> pMap) {
        tagEvent(pEvent, pMap, false);
    }

    /**
     * @param pEvent is an event string which we need to track,
     * @param pMap   is a custom map of event data, sent as a priority event
     */
    public static void tagPriorityEvent(final String pEvent, final Map<String, String> pMap) {
        tagEvent(pEvent, pMap, true);
    }

    /**
     * @param pEvent event string, this is just a simple string(tag)
     * @param pMap   custom map of event data
     * @param extra   extra is a separate tag to track additional info
     */
    public static void tagEvent(final String pEvent, final Map<String, String> pMap, final String extra) {
        tagEvent(pEvent, pMap, false, extra);
    }

    /**
     * @param pEvent event string, this is just a simple string(tag)
     * @param pMap   custom map of event data
     * @param extra extra is a separate tag to track additional info
     */
    public static void tagPriorityEvent(final String pEvent, final Map<String, String> pMap, final String extra) {
        tagEvent(pEvent, pMap, true, extra);
    }

    /**
     * @param pEvent    event string, this is just a simple string(tag)
     * @param pMap      custom map of event data
     * @param pPriority true for a priority event
     */
    private static void tagEvent(final String pEvent, final Map<String, String> pMap, final boolean pPriority) {
        tagEvent(pEvent, pMap, pPriority, null);
    }

    /**
     * @param pEvent    event string, this is just a simple string(tag)
     * @param pMap      custom map of event data
     * @param pPriority an boolean value
     * @param extra extra is a separate tag to track additional info
     */
    private static void tagEvent(final String pEvent, final Map<String, String> pMap, final boolean pPriority, final String extra) {
        // Delivered at once to each SDK added so far, in the order added; events sent before any
        // addSDK reach no SDK.
        ConnectWrapperManager.getInstance().sendEventToSdk(pEvent,pMap,pPriority,extra);
    }

    /**
     * @param sdk SDK implementation of template
     */
    public static void addSDK(final BaseSDK sdk) {
        // Adding the same SDK twice makes it receive every event twice.
        ConnectWrapperManager.getInstance().addSDK(sdk);
    }

    /**
     * Calls refresh on every added SDK
     */
    public static void refresh() {
        ConnectWrapperManager.getInstance().refresh();
    }

    /**
     * Calls clear on every added SDK; the SDKs stay in the list and keep receiving events.
     */
    public static void clear() {
        ConnectWrapperManager.getInstance().clear();
    }
}
