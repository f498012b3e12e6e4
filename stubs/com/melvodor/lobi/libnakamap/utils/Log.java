/*
 * Stand-in for the chat SDK's log: hands on to android.util.Log.
 */
package com.melvodor.lobi.libnakamap.utils;

public class Log {
    public static void i(String tag, String message) {
        android.util.Log.i(tag, message);
    }

    public static void v(String tag, String message) {
        android.util.Log.v(tag, message);
    }
}
