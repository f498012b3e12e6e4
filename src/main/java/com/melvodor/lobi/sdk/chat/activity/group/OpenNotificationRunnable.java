/*
 * Runnable that clicks the activity's mNotificationActionBarButton when it runs, so the click can
 * be posted to happen later; the button must be set by then.
 */
package com.melvodor.lobi.sdk.chat.activity.group;

/**
 * Opens the notifications, as a click on their action bar button does.
 */
final class OpenNotificationRunnable implements Runnable {
    final GroupListActivity activity;

    OpenNotificationRunnable(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mNotificationActionBarButton.performClick();
    }
}
