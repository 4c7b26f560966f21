/*
 * Debug print switch, set by HualeFacade.onCreate; output goes to System.out only while debug is
 * true.
 */
package com.valvolia.utils;

public class PluginUtils {
    public static boolean debug;

    public static void println(String msg) {
        if (debug) System.out.println(msg);
    }
}
