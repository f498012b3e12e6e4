/*
 * Stand-in for the chat SDK's notification helpers: only the SDK type.
 */
package com.melvodor.lobi.libnakamap.utils;

public class NotificationUtil {
    public enum NotificationSDKType {
        ChatSDK
    }
}
