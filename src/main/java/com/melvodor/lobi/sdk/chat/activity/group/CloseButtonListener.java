/*
 * Click listener that finishes the GroupListActivity it was built with, whatever view it is set
 * on.
 */
package com.melvodor.lobi.sdk.chat.activity.group;

import android.view.View;

/**
 * The close button finishes the group list.
 */
final class CloseButtonListener implements View.OnClickListener {
    final GroupListActivity activity;

    CloseButtonListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
