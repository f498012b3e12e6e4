/*
 * Stand-in for Unity's player (the engine is not rebuilt here): it keeps the activity that Unity
 * runs in and delivers messages to the game by printing one line per message on standard output.
 */
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Unity calls that object's method; this only prints.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        System.out.println("UnitySendMessage " + gameObject + "." + method + " " + message);
    }
}
