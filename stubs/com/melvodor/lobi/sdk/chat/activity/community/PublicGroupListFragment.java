/*
 * Stand-in for the chat SDK's public group list page: it lists all groups of the chat service.
 */
package com.melvodor.lobi.sdk.chat.activity.community;

import com.melvodor.lobi.sdk.chat.LobiChatAPI;
import com.melvodor.lobi.sdk.chat.activity.group.BaseGroupFragment;

import java.util.List;

public class PublicGroupListFragment extends BaseGroupFragment {
    @Override
    protected List<String> loadNames() {
        return LobiChatAPI.getGroupNames(false);
    }
}
