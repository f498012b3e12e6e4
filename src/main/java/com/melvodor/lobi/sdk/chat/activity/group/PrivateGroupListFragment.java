/*
 * Page whose names come from LobiChatAPI.getGroupNames(true); BaseGroupFragment fills and
 * refreshes the list.
 */
package com.melvodor.lobi.sdk.chat.activity.group;

import com.melvodor.lobi.sdk.chat.LobiChatAPI;

import java.util.List;

/**
 * Lists the groups that the user is a member of.
 */
public class PrivateGroupListFragment extends BaseGroupFragment {
    @Override
    protected List<String> loadNames() {
        return LobiChatAPI.getGroupNames(true);
    }
}
