package com.tapjoy;

/** Stand-in for the Tapjoy SDK: the balance report. */
public interface TapjoyNotifier {
    void getUpdatePoints(String currencyName, int pointTotal);

    void getUpdatePointsFailed(String error);
}
