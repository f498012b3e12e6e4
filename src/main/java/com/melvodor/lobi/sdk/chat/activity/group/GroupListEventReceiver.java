/*
 * PathRouterEventReceiver that the super constructor subscribes, for the given activity, to
 * ON_ACCEPT_TERMS_OF_USE. onEvent checks the name again and then calls refresh on the
 * GroupListActivity. Any other name is ignored.
 */
package com.melvodor.lobi.sdk.chat.activity.group;

import android.app.Activity;
import android.os.Bundle;

import com.melvodor.lobi.libnakamap.components.PathRouterEventReceiver;

/**
 * Once the terms of use are accepted, the pages reload.
 */
final class GroupListEventReceiver extends PathRouterEventReceiver {
    final GroupListActivity groupListActivity;

    GroupListEventReceiver(Activity activity, GroupListActivity groupListActivity) {
        super(activity, GroupListActivity.ON_ACCEPT_TERMS_OF_USE);
        this.groupListActivity = groupListActivity;
    }

    @Override
    public void onEvent(String name, Bundle extras) {
        if (GroupListActivity.ON_ACCEPT_TERMS_OF_USE.equals(name)) {
            groupListActivity.refresh();
        }
    }
}
