package com.tapjoy;

import android.content.Context;

import standin.Printed;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy SDK's connection. It keeps the balance of points earned on the offer wall
 * (earnTapPoints stands for a person finishing offers), reports it and spends it.
 */
public class TapjoyConnect {
    private static TapjoyConnect instance;
    private static int points;
    private static String spendError;
    private TapjoyEarnedPointsNotifier earnedNotifier;
    private TapjoyViewNotifier viewNotifier;

    public static TapjoyConnect getTapjoyConnectInstance() {
        return instance;
    }

    public static void requestTapjoyConnect(Context context, String appId, String secretKey,
                                            Hashtable<String, String> flags, TapjoyConnectNotifier notifier) {
        if (appId == null || appId.isEmpty()) {
            notifier.connectFail();
            return;
        }
        instance = new TapjoyConnect();
        notifier.connectSuccess();
    }

    public static void earnTapPoints(int amount) {
        points += amount;
        if (instance != null && instance.earnedNotifier != null) instance.earnedNotifier.earnedTapPoints(amount);
    }

    /** The next spend fails with error, as when the network drops. */
    public static void failNextSpend(String error) {
        spendError = error;
    }

    public void setEarnedPointsNotifier(TapjoyEarnedPointsNotifier notifier) {
        earnedNotifier = notifier;
    }

    public void setTapjoyViewNotifier(TapjoyViewNotifier notifier) {
        viewNotifier = notifier;
    }

    /**
     * Answers at once from a local count; Tapjoy asks its server and answers later.
     */
    public void getTapPoints(TapjoyNotifier notifier) {
        notifier.getUpdatePoints("points", points);
    }

    public void spendTapPoints(int amount, TapjoySpendPointsNotifier notifier) {
        if (spendError != null) {
            notifier.getSpendPointsResponseFailed(spendError);
            spendError = null;
            return;
        }
        if (amount > points) {
            notifier.getSpendPointsResponseFailed("balance " + points + " is below " + amount);
            return;
        }
        points -= amount;
        notifier.getSpendPointsResponse("points", points);
    }

    /**
     * Only prints and signals opening; Tapjoy opens its offer wall, and this stub never signals
     * close.
     */
    public void showOffers() {
        if (viewNotifier != null) viewNotifier.viewWillOpen(0);
        Printed.println("Tapjoy: offer wall shown");
        if (viewNotifier != null) viewNotifier.viewDidOpen(0);
    }

    public void enableDisplayAdAutoRefresh(boolean enable) {
    }

    public void appResume() {
    }

    public void appPause() {
    }
}
