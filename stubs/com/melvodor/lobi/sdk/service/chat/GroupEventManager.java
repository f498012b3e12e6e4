/*
 * Stand-in for the chat SDK's group event poller: the in-memory chat service has no events to poll.
 */
package com.melvodor.lobi.sdk.service.chat;

import android.content.Context;

public class GroupEventManager {
    private static final GroupEventManager sManager = new GroupEventManager();

    public static GroupEventManager getManager(Context context) {
        return sManager;
    }

    public void stopPolling() {
    }
}
