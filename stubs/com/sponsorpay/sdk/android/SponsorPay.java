package com.sponsorpay.sdk.android;

import android.content.Context;

/**
 * Stand-in for the SponsorPay SDK's start. It keeps the coins earned on the offer wall
 * (earnCoins stands for a person finishing offers); start refuses an empty app id.
 */
public class SponsorPay {
    private static String appId;
    private static double earned;

    public static void start(String appId, String userId, String securityToken, Context context) {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("An app id is required");
        SponsorPay.appId = appId;
    }

    public static boolean isStarted() {
        return appId != null;
    }

    public static void earnCoins(double coins) {
        earned += coins;
    }

    public static double earned() {
        return earned;
    }
}
