/*
 * Pager listener that keeps the tab strip and the action bar title in step with the shown page:
 * each selected index goes to both mTab.setPosition and setActionBarTitle.
 */
package com.melvodor.lobi.sdk.chat.activity.group;

import android.support.v4.view.ViewPager;

/**
 * The shown page becomes the tab's position and the action bar's title.
 */
final class TabPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GroupListActivity activity;

    TabPageChangeListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.mTab.setPosition(position);
        activity.setActionBarTitle(position);
    }
}
