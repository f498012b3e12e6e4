/*
 * Stand-in for the chat SDK's path-router receiver: the events come as NakamapBroadcastManager
 * broadcasts whose action is the event's name, and reach the receiver while its activity runs.
 */
package com.melvodor.lobi.libnakamap.components;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

public abstract class PathRouterEventReceiver extends BroadcastReceiver {
    private final Activity mActivity;
    private final IntentFilter mEvents = new IntentFilter();

    protected PathRouterEventReceiver(Activity activity, String... events) {
        mActivity = activity;
        for (String event : events) {
            mEvents.addAction(event);
        }
    }

    public IntentFilter getEvents() {
        return mEvents;
    }

    public abstract void onEvent(String name, Bundle extras);

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!mActivity.isFinishing()) {
            onEvent(intent.getAction(), intent.getExtras());
        }
    }
}
