package com.sponsorpay.sdk.android.utils;

import standin.Printed;

/** Stand-in for the SponsorPay SDK's logger: prints. */
public class SponsorPayLogger {
    public static void d(String tag, String msg) {
        Printed.println(tag + ": " + msg);
    }

    public static void e(String tag, String msg) {
        Printed.println(tag + ": " + msg);
    }

    public static void e(String tag, String msg, Exception e) {
        Printed.println(tag + ": " + msg + e);
    }
}
