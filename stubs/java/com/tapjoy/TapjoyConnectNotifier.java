package com.tapjoy;

/**
 * Stand-in for Tapjoy's (old API) connect listener. Not the real library.
 */
public interface TapjoyConnectNotifier {

    void connectSuccess();

    void connectFail();
}
