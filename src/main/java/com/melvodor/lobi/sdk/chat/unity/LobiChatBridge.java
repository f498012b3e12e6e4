/*
 * Static entry points called from Unity that forward chat requests to LobiChat and LobiChatAPI.
 * Most methods first call UnityUtils.checkSetup. Request methods wrap the receiver game object
 * name, the callback method name and apiName in a callback object, which later sends the result
 * back to Unity. Lists arrive as single comma-joined strings and are split here.
 */
package com.melvodor.lobi.sdk.chat.unity;

import com.melvodor.lobi.sdk.chat.LobiChat;
import com.melvodor.lobi.sdk.chat.LobiChatAPI;
import com.melvodor.lobi.sdk.utils.UnityUtils;

import java.io.File;
import java.util.Arrays;

public class LobiChatBridge {

    /**
     * externalIds is split on commas, so "a,b" becomes [a, b]. String.split drops trailing empty
     * parts, so "a,b," gives the same two IDs, and a null string throws NullPointerException.
     */
    public static void addFriendsWithExternalIds(String receiver, String callback,
            String apiName, String externalIds) {
        UnityUtils.checkSetup();

        // The callbacks take apiName first, then receiver and callback, which differs from this
        // method's parameter order.
        LobiChatAPI.addFriendsWithExternalIds(Arrays.asList(externalIds.split(",")),
                new AddFriendsCallback(apiName, receiver, callback));
    }

    public static void addGroupMembersWithExternalIds(String receiver, String callback,
            String apiName, String groupExternalId, String userExternalIds) {
        UnityUtils.checkSetup();

        // userExternalIds is split the same way as in addFriendsWithExternalIds.
        LobiChatAPI.addGroupMembersWithExternalIds(groupExternalId, Arrays.asList(userExternalIds.split(",")),
                new AddGroupMembersCallback(apiName, receiver, callback));
    }

    public static void askUnlockStamp(String receiver, String callback,
            String apiName,
            String packageId) {
        UnityUtils.checkSetup();

        LobiChatAPI.askUnlockStamp(packageId, new AskUnlockStampCallback(apiName, receiver, callback));
    }

    public static void changeLeaderWithExternalId(String receiver, String callback,
            String apiName, String groupExternalId, String userExternalId) {
        UnityUtils.checkSetup();

        LobiChatAPI.changeLeaderWithExternalId(groupExternalId, userExternalId,
                new ChangeLeaderCallback(apiName, receiver, callback));
    }

    public static void create1on1GroupWithUserExternalId(String receiver, String callback,
            String apiName,
            String userExternalId) {
        UnityUtils.checkSetup();

        LobiChat.create1on1GroupWithUserExternalId(userExternalId,
                new Create1on1GroupCallback(apiName, receiver, callback));
    }

    public static void createGroupWithExternalId(String receiver, String callback,
            String apiName,
            String groupExternalId, String groupName) {
        UnityUtils.checkSetup();

        // Makes the same server call as createGroupWithGroupExId, but its callback only reports
        // the result and opens no chat.
        LobiChatAPI.postGroupJoinWithExId(groupExternalId, groupName,
                new CreateGroupWithExternalIdCallback(apiName, receiver, callback));
    }

    public static void createGroupWithExternalId(String receiver, String callback, String apiName,
            String groupExternalId, String groupName, int isPrivate, int willApproval,
            int isHidden) {
        UnityUtils.checkSetup();

        // Delegates to the five-argument overload, which makes the join call.
        createGroupWithExternalId(receiver, callback, apiName, groupExternalId, groupName);
    }

    public static void createGroupWithGroupExId(String receiver, String callback,
            String apiName,
            String groupExternalId, String groupName) {
        UnityUtils.checkSetup();

        // Also passes groupExternalId to the callback, because that callback opens the group's
        // chat after a successful result.
        LobiChatAPI.postGroupJoinWithExId(groupExternalId, groupName, new CreateGroupWithGroupExIdCallback(apiName, receiver, callback, groupExternalId));
    }

    public static void deleteGroupWithExternalId(String receiver, String callback,
            String apiName, String groupExternalId) {
        UnityUtils.checkSetup();

        LobiChatAPI.deleteGroupWithExternalId(groupExternalId, new DeleteGroupCallback(apiName,
                receiver, callback));
    }

    public static void fetchGroupWithExternalId(String receiver, String callback,
            String apiName,
            String groupExternalId) {
        UnityUtils.checkSetup();

        LobiChatAPI.fetchGroupWithExternalId(groupExternalId, new FetchGroupCallback(apiName,
                receiver, callback));
    }

    /**
     * With no external ID the result goes to UnreadGroupCountAllCallback; the overload below takes
     * one and uses UnreadGroupCountCallback.
     */
    public static void getUnreadGroupCount(String receiver, String callback, String apiName) {
        UnityUtils.checkSetup();

        LobiChatAPI.getUnreadGroupCount(new UnreadGroupCountAllCallback(apiName,
                receiver, callback));
    }

    public static void getUnreadGroupCount(String receiver, String callback, String apiName,
            String externalId) {
        UnityUtils.checkSetup();

        LobiChatAPI.getUnreadGroupCount(externalId,
                new UnreadGroupCountCallback(
                        apiName, receiver, callback));
    }

    public static void joinGroupWithExternalId(String receiver, String callback,
            String apiName,
            String externalId, String groupName) {
        UnityUtils.checkSetup();

        LobiChatAPI.joinGroupWithExternalId(externalId, groupName, new JoinGroupCallback(apiName,
                receiver, callback));
    }

    public static void kickUserWithExternalId(String receiver, String callback,
            String apiName, String groupExternalId, String userExternalId) {
        UnityUtils.checkSetup();

        LobiChatAPI.kickUserWithExternalId(groupExternalId, userExternalId, new KickUserCallback(
                apiName, receiver, callback));

    }

    public static void partGroupWithExternalId(String receiver, String callback,
            String apiName, String groupExternalId) {
        UnityUtils.checkSetup();

        LobiChatAPI.partGroupWithExternalId(groupExternalId, new PartGroupCallback(apiName,
                receiver, callback));
    }

    public static void postChatWithGroupExternalId(String receiver, String callback,
            String apiName,
            String externalId, String message, String filePath) {
        UnityUtils.checkSetup();

        // A null filePath posts the message with no file; otherwise the path is wrapped in a File.
        LobiChatAPI.postChatWithGroupExternalId(externalId, message, null != filePath ? new File(
                filePath) : null,
                new PostChatCallback(apiName, receiver, callback));
    }

    /**
     * Opens the group list screen; nothing is sent back to Unity.
     */
    public static void presentGroupList() {
        UnityUtils.checkSetup();

        LobiChat.presentGroupList();
    }

    public static void presentGroupListWithGroupListType(int groupListType) {
        UnityUtils.checkSetup();

        // 0 selects the public list, and every other value, e.g. 1 or -1, selects the private
        // list.
        LobiChat.presentGroupListWithGroupListType(0 == groupListType ? LobiChat.GroupListType.Public
                : LobiChat.GroupListType.Private);
    }

    public static void removeFriendWithExternalId(String receiver, String callback, String apiName,
            String externalId) {
        UnityUtils.checkSetup();

        LobiChatAPI.removeFriendWithExternalId(externalId,
                new RemoveFriendCallback(apiName, receiver, callback));
    }

    public static void setAppLinkListener(String receiver, String callback, final String apiName) {
        UnityUtils.checkSetup();

        // The registered callback forwards app-link params unchanged to the receiver's callback
        // method.
        LobiChat.setAppLinkListener(new UnityAppLinkCallback(receiver, callback));
    }

    public static void setBackGroundCustomColor(float r, float b, float g) {

    }

    public static void setFriendsList(String externalIds) {
        UnityUtils.checkSetup();

        // A null string is passed on as a null array instead of being split; otherwise "a,b"
        // becomes {a, b}.
        LobiChat.setFriendsList(null != externalIds ? externalIds.split(",") : null);
    }

    public static void setGameProfileListener(String receiver, String callback) {
        UnityUtils.checkSetup();

        LobiChat.setGameProfileListener(new UnityGameProfileCallback(receiver, callback));
    }

    public static void setPrivateChatEnable(boolean enable) {
        UnityUtils.checkSetup();

        LobiChat.setPrivateChatEnable(enable);
    }

    public static void setPublicChatEnable(boolean enable) {
        UnityUtils.checkSetup();

        LobiChat.setPublicChatEnable(enable);
    }

    public static void unlockStamp(String receiver, String callback, String apiName,
            String packageId) {
        UnityUtils.checkSetup();

        LobiChatAPI.unlockStamp(packageId, new UnlockStampCallback(apiName, receiver, callback));
    }

    public static void updateGroupWithExternalId(String receiver, String callback,
            String apiName,
            String groupExternalId, String name, String description) {
        UnityUtils.checkSetup();

        LobiChatAPI.updateGroupWithExternalId(groupExternalId, name, description,
                new UpdateGroupCallback(apiName, receiver, callback));
    }
}
