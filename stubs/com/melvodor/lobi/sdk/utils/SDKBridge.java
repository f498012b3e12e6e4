/*
 * Stand-in for the chat SDK's internal bridge: the in-memory chat service has nothing to record.
 */
package com.melvodor.lobi.sdk.utils;

public class SDKBridge {
    public static void updateLastSeenAt() {
    }

    public static void onGroupListActivityDestroy() {
    }
}
