/*
 * Stand-in for the chat SDK's friend list page: it lists the user's friends.
 */
package com.melvodor.lobi.friend.fragment;

import com.melvodor.lobi.sdk.chat.LobiChatAPI;
import com.melvodor.lobi.sdk.chat.activity.group.BaseGroupFragment;

import java.util.List;

public class FriendListFragment extends BaseGroupFragment {
    public static FriendListFragment newInstance() {
        return new FriendListFragment();
    }

    @Override
    protected List<String> loadNames() {
        return LobiChatAPI.getFriends();
    }
}
