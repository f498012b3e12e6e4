/*
 * Tab listener for the other direction: a new tab position becomes the pager's current item.
 * ViewPager then reports the page change to its page-change listeners.
 */
package com.melvodor.lobi.sdk.chat.activity.group;

import com.melvodor.lobi.libnakamap.components.FixedTab;

/**
 * The clicked tab's position becomes the pager's page.
 */
final class TabPositionListener implements FixedTab.OnPositionChangeListener {
    final GroupListActivity activity;

    TabPositionListener(GroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChange(int position) {
        activity.mViewPager.setCurrentItem(position);
    }
}
