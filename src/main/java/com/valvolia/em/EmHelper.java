/*
 * Logs one line through PluginUtils when onCreate runs and does nothing else.
 */
package com.valvolia.em;

import android.content.Context;

import com.valvolia.utils.PluginUtils;

public final class EmHelper {

    public static void onCreate(Context context) {
        PluginUtils.println("EmHelper onCreate...");
    }
}
