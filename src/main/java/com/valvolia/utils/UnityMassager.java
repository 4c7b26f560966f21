/*
 * Delivers a one-string message to a named method; several values must be packed into that string,
 * as in 1|data.
 */
package com.valvolia.utils;

import com.unity3d.player.UnityPlayer;

/**
 * Sends answers to the Unity game object "HualeSDK".
 */
public class UnityMassager {
    public static void Send(String method, String message) {
        UnityPlayer.UnitySendMessage("HualeSDK", method, message);
    }
}
