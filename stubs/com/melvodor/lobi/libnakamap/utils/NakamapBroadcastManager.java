/*
 * Stand-in for the chat SDK's in-app broadcasts: hands on to the support library's
 * LocalBroadcastManager.
 */
package com.melvodor.lobi.libnakamap.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class NakamapBroadcastManager {
    private final LocalBroadcastManager mManager;

    private NakamapBroadcastManager(LocalBroadcastManager manager) {
        mManager = manager;
    }

    public static NakamapBroadcastManager getInstance(Context context) {
        return new NakamapBroadcastManager(LocalBroadcastManager.getInstance(context));
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        mManager.unregisterReceiver(receiver);
    }

    public void sendBroadcast(Intent intent) {
        mManager.sendBroadcast(intent);
    }
}
