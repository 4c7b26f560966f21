package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Unity's player: UnitySendMessage prints each message and keeps it, as
 * {object, method, message}, for the host example and the tests.
 */
public class UnityPlayer {
    public static final List<String[]> messages = new ArrayList<String[]>();

    /**
     * Prints and keeps it; Unity calls the object's method.
     */
    public static void UnitySendMessage(String object, String method, String message) {
        System.out.println("Unity <- " + object + "." + method + "(" + message + ")");
        messages.add(new String[]{object, method, message});
    }
}
