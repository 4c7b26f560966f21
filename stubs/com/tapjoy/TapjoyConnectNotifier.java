package com.tapjoy;

/** Stand-in for the Tapjoy SDK: the connect result. */
public interface TapjoyConnectNotifier {
    void connectSuccess();

    void connectFail();
}
