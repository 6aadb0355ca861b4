package com.tapjoy;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;

/**
 * Stand-in for Tapjoy's old TapjoyConnect (an ad and pay-per-action service): connecting always
 * succeeds at once, with no network, and each completed action id is kept in memory. Not the real
 * library.
 */
public class TapjoyConnect {

    private static TapjoyConnect instance;

    private final List<String> completedActions = Collections.synchronizedList(new ArrayList<String>());

    private TapjoyConnect() {
    }

    /** Makes the instance that getTapjoyConnectInstance returns, then tells the notifier. */
    public static void requestTapjoyConnect(Context context, String appId, String secretKey,
                                            Hashtable<String, Object> flags, TapjoyConnectNotifier notifier) {
        instance = new TapjoyConnect();
        notifier.connectSuccess();
    }

    /** Null until requestTapjoyConnect has been called. */
    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public void actionComplete(String actionId) {
        completedActions.add(actionId);
    }
}
