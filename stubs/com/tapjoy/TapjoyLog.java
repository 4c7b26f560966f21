package com.tapjoy;

import standin.Printed;

/** Stand-in for the Tapjoy SDK's logger: prints. */
public class TapjoyLog {
    public static void i(String tag, String msg) {
        Printed.println(tag + ": " + msg);
    }
}
