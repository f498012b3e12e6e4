/*
 * Sends broadcast intents to the GroupListActivity it holds, choosing by action string: the
 * account-change action calls onAccountChange and ACTION_REFRESH calls refresh. Any other action
 * is ignored.
 */
package com.melvodor.lobi.sdk.chat.activity.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * An account change rebuilds the activity's pages; ACTION_REFRESH reloads them.
 */
final class GroupListBroadcastReceiver extends BroadcastReceiver {
    final GroupListActivity activity;

    GroupListBroadcastReceiver(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // Calling equals on the constant means a null action falls through both branches instead
        // of throwing.
        if ("com.melvodor.lobi.libnakamap.activity.group.ON_ACCOUNT_CHANGE".equals(action)) {
            activity.onAccountChange();
        } else if (GroupListActivity.ACTION_REFRESH.equals(action)) {
            activity.refresh();
        }
    }
}
