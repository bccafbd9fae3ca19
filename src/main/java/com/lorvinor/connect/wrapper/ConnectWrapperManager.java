/*
 * A lazily created singleton that stores the context, network communicator and host map passed to
 * init. It fans events, refresh and clear out to each added SDK in the order they were added. Call
 * init before addSDK, because addSDK gives the stored values to the SDK right away; an SDK added
 * earlier receives nulls and is not updated by a later init.
 */
package com.lorvinor.connect.wrapper;

import android.content.Context;

import com.lorvinor.networkinterface.INetwork;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ConnectWrapperManager {
    private static ConnectWrapperManager sConnectWrapperManager;

    private Context mContext;
    private List<BaseSDK> mSDKList = new ArrayList<>();

    private INetwork mNetworkCommunicator;

    private Map<String, String> mKeyUrlMap;

    public static ConnectWrapperManager getInstance() {
        if (null == sConnectWrapperManager) {
            sConnectWrapperManager = new ConnectWrapperManager();
        }
        return sConnectWrapperManager;
    }

    /**
     * this method inits the wrapper with the application context, network communicator and host map
     */
    public void init(Context context, INetwork communicator, Map<String, String> hostMap) {
        // Only the application context is kept, so this long-lived singleton holds no activity.
        mContext = context.getApplicationContext();
        mNetworkCommunicator = communicator;
        mKeyUrlMap = hostMap;
    }

    public void sendEventToSdk(final String pEvent, final Map<String, String> pMap, final boolean pPriority, final String extra) {
        // If no SDK has been added, the event is dropped without notice.
        for (BaseSDK sdk : mSDKList) {
            sdk.tagEvent(pEvent, pMap, pPriority, extra);
        }
    }

    public void addSDK(final BaseSDK sdk) {
        // The SDK gets its URLs first, then its resources, and joins the list only after both, so
        // it receives no events before that.
        sdk.initUrls(mContext, mKeyUrlMap);
        sdk.provideResources(mContext,mNetworkCommunicator);
        mSDKList.add(sdk);
    }

    public void refresh() {
        for(final BaseSDK sdk: mSDKList) {
            sdk.refresh();
        }
    }

    public void clear() {
        for(final BaseSDK sdk: mSDKList) {
            sdk.clear();
        }
    }
}
