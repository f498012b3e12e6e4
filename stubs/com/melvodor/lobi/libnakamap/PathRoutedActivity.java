/*
 * Stand-in for the chat SDK's routed activity: it receives its path-router events for as long as
 * it lives.
 */
package com.melvodor.lobi.libnakamap;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.melvodor.lobi.libnakamap.components.PathRouterEventReceiver;
import com.melvodor.lobi.libnakamap.utils.NakamapBroadcastManager;

public class PathRoutedActivity extends FragmentActivity {
    private PathRouterEventReceiver mPathRouterEventReceiver;

    protected void onCreate(Bundle savedInstanceState, PathRouterEventReceiver receiver) {
        super.onCreate(savedInstanceState);
        mPathRouterEventReceiver = receiver;
        NakamapBroadcastManager.getInstance(this).registerReceiver(receiver, receiver.getEvents());
    }

    @Override
    protected void onDestroy() {
        NakamapBroadcastManager.getInstance(this).unregisterReceiver(mPathRouterEventReceiver);
        super.onDestroy();
    }
}
