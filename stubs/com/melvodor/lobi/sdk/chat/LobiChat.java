/*
 * Stand-in for the chat SDK's entry points. There is no chat screen here: the listeners are kept
 * for it, and peeking a chat marks it read. The group list screen is this project's own.
 */
package com.melvodor.lobi.sdk.chat;

import android.app.Activity;
import android.content.Intent;

import com.melvodor.lobi.libnakamap.datastore.TransactionDatastore;
import com.melvodor.lobi.sdk.LobiCoreAPI.APICallback;
import com.melvodor.lobi.sdk.chat.activity.group.GroupListActivity;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;

public class LobiChat {
    public enum GroupListType {
        Public, Private
    }

    public interface AppLinkCallback {
        void onAppLink(String params);
    }

    public interface GameProfileCallback {
        void onClickGameProfile(String externalId);
    }

    /** Called back by the SDK's chat screen. */
    static AppLinkCallback sAppLinkCallback;
    static GameProfileCallback sGameProfileCallback;

    public static void setAppLinkListener(AppLinkCallback callback) {
        sAppLinkCallback = callback;
    }

    public static void setGameProfileListener(GameProfileCallback callback) {
        sGameProfileCallback = callback;
    }

    public static void create1on1GroupWithUserExternalId(String userExternalId, APICallback callback) {
        if (!LobiChatAPI.empty(userExternalId, callback)) {
            LobiChatAPI.Group group = LobiChatAPI.join("1on1:" + userExternalId, userExternalId);
            group.members.add(userExternalId);
            callback.onResult(0, group.toJson());
        }
    }

    public static void peekChatWithGroupExternalId(String groupExternalId) {
        LobiChatAPI.Group group = LobiChatAPI.sGroups.get(groupExternalId);
        if (group != null) {
            group.unread = 0;
        }
    }

    public static void presentGroupList() {
        presentGroupListWithGroupListType(GroupListType.Public);
    }

    public static void presentGroupListWithGroupListType(GroupListType type) {
        Activity activity = UnityPlayer.currentActivity;
        activity.startActivity(new Intent(activity, GroupListActivity.class)
                .putExtra(GroupListActivity.EXTRA_OPEN_PRIVATE_TAB, type == GroupListType.Private));
    }

    public static void setFriendsList(String[] externalIds) {
        LobiChatAPI.sFriends.clear();
        if (externalIds != null) {
            LobiChatAPI.sFriends.addAll(Arrays.asList(externalIds));
        }
        LobiChatAPI.changed();
    }

    public static void setPublicChatEnable(boolean enable) {
        TransactionDatastore.setValue("publicChatEnabled", enable);
    }

    public static void setPrivateChatEnable(boolean enable) {
        TransactionDatastore.setValue("privateChatEnabled", enable);
    }
}
