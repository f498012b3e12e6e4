/*
 * Stand-in for the chat SDK's API and its chat service, in memory for the signed-in user. Each call
 * answers at once: 0 with JSON, or 404 / 400 with {"error": reason}. A change to groups or friends
 * tells an open group list to refresh.
 */
package com.melvodor.lobi.sdk.chat;

import android.content.Intent;

import com.melvodor.lobi.libnakamap.utils.NakamapBroadcastManager;
import com.melvodor.lobi.sdk.LobiCoreAPI.APICallback;
import com.melvodor.lobi.sdk.chat.activity.group.GroupListActivity;
import com.unity3d.player.UnityPlayer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LobiChatAPI {
    /** The signed-in user among a group's members. */
    static final String SELF = "self";

    static final Map<String, Group> sGroups = new LinkedHashMap<String, Group>();
    static final Set<String> sFriends = new LinkedHashSet<String>();
    static final Set<String> sUnlockedStamps = new LinkedHashSet<String>();

    static final class Group {
        final String externalId;
        String name;
        String description = "";
        String leader = SELF;
        final Set<String> members = new LinkedHashSet<String>();
        final JSONArray chats = new JSONArray();
        int unread;

        Group(String externalId, String name) {
            this.externalId = externalId;
            this.name = name;
        }

        JSONObject toJson() {
            return json("external_id", externalId, "name", name, "description", description, "leader", leader,
                    "members", new JSONArray(members), "chats", chats, "unread", unread);
        }
    }

    static JSONObject json(Object... keysAndValues) {
        try {
            JSONObject object = new JSONObject();
            for (int i = 0; i < keysAndValues.length; i += 2) {
                object.put((String) keysAndValues[i], keysAndValues[i + 1]);
            }
            return object;
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Answers the error and returns true when the condition holds. */
    static boolean fails(boolean condition, int statusCode, String reason, APICallback callback) {
        if (condition) {
            callback.onResult(statusCode, json("error", reason));
        }
        return condition;
    }

    /** Answers 400 and returns true when the id is empty. */
    static boolean empty(String id, APICallback callback) {
        return fails(id == null || id.length() == 0, 400, "empty id", callback);
    }

    /** The group, or null after answering 400 or 404. */
    private static Group group(String externalId, APICallback callback) {
        if (empty(externalId, callback)) {
            return null;
        }
        Group group = sGroups.get(externalId);
        return fails(group == null, 404, "no group " + externalId, callback) ? null : group;
    }

    /** True when the user is a member of the group; answers 400 or 404 otherwise. */
    private static boolean member(Group group, String userExternalId, APICallback callback) {
        return !empty(userExternalId, callback)
                && !fails(!group.members.contains(userExternalId), 404, userExternalId + " is not a member", callback);
    }

    /** Creates the group if needed, the user its leader, and joins the user to it. */
    static Group join(String externalId, String name) {
        Group group = sGroups.get(externalId);
        if (group == null) {
            group = new Group(externalId, name);
            sGroups.put(externalId, group);
        }
        group.members.add(SELF);
        changed();
        return group;
    }

    static void changed() {
        NakamapBroadcastManager.getInstance(UnityPlayer.currentActivity)
                .sendBroadcast(new Intent(GroupListActivity.ACTION_REFRESH));
    }

    /** The names of all groups, or of those the user is a member of. */
    public static List<String> getGroupNames(boolean joinedOnly) {
        List<String> names = new ArrayList<String>();
        for (Group group : sGroups.values()) {
            if (!joinedOnly || group.members.contains(SELF)) {
                names.add(group.name);
            }
        }
        return names;
    }

    public static List<String> getFriends() {
        return new ArrayList<String>(sFriends);
    }

    public static void addFriendsWithExternalIds(List<String> externalIds, APICallback callback) {
        for (String id : externalIds) {
            if (empty(id, callback)) {
                return;
            }
        }
        sFriends.addAll(externalIds);
        changed();
        callback.onResult(0, json("friends", new JSONArray(sFriends)));
    }

    public static void removeFriendWithExternalId(String externalId, APICallback callback) {
        if (!empty(externalId, callback)
                && !fails(!sFriends.remove(externalId), 404, externalId + " is not a friend", callback)) {
            changed();
            callback.onResult(0, json("friends", new JSONArray(sFriends)));
        }
    }

    public static void postGroupJoinWithExId(String groupExternalId, String groupName, APICallback callback) {
        if (!empty(groupExternalId, callback)) {
            callback.onResult(0, join(groupExternalId, groupName).toJson());
        }
    }

    public static void joinGroupWithExternalId(String groupExternalId, String groupName, APICallback callback) {
        postGroupJoinWithExId(groupExternalId, groupName, callback);
    }

    public static void fetchGroupWithExternalId(String groupExternalId, APICallback callback) {
        Group group = group(groupExternalId, callback);
        if (group != null) {
            callback.onResult(0, group.toJson());
        }
    }

    public static void updateGroupWithExternalId(String groupExternalId, String name, String description,
            APICallback callback) {
        Group group = group(groupExternalId, callback);
        if (group != null) {
            group.name = name;
            group.description = description;
            changed();
            callback.onResult(0, group.toJson());
        }
    }

    public static void deleteGroupWithExternalId(String groupExternalId, APICallback callback) {
        Group group = group(groupExternalId, callback);
        if (group != null) {
            sGroups.remove(groupExternalId);
            changed();
            callback.onResult(0, group.toJson());
        }
    }

    public static void partGroupWithExternalId(String groupExternalId, APICallback callback) {
        Group group = group(groupExternalId, callback);
        if (group != null && member(group, SELF, callback)) {
            group.members.remove(SELF);
            changed();
            callback.onResult(0, group.toJson());
        }
    }

    public static void addGroupMembersWithExternalIds(String groupExternalId, List<String> userExternalIds,
            APICallback callback) {
        Group group = group(groupExternalId, callback);
        if (group == null) {
            return;
        }
        for (String id : userExternalIds) {
            if (empty(id, callback)) {
                return;
            }
        }
        group.members.addAll(userExternalIds);
        changed();
        callback.onResult(0, group.toJson());
    }

    public static void kickUserWithExternalId(String groupExternalId, String userExternalId, APICallback callback) {
        Group group = group(groupExternalId, callback);
        if (group != null && member(group, userExternalId, callback)) {
            group.members.remove(userExternalId);
            changed();
            callback.onResult(0, group.toJson());
        }
    }

    public static void changeLeaderWithExternalId(String groupExternalId, String userExternalId,
            APICallback callback) {
        Group group = group(groupExternalId, callback);
        if (group != null && member(group, userExternalId, callback)) {
            group.leader = userExternalId;
            callback.onResult(0, group.toJson());
        }
    }

    public static void postChatWithGroupExternalId(String groupExternalId, String message, File file,
            APICallback callback) {
        Group group = group(groupExternalId, callback);
        if (group == null || fails(file != null && !file.isFile(), 400, "no file " + file, callback)) {
            return;
        }
        JSONObject chat = json("message", message, "file", file != null ? file.getName() : null);
        group.chats.put(chat);
        group.unread++;
        callback.onResult(0, chat);
    }

    /** Counts the groups with unread chats, and names them. */
    public static void getUnreadGroupCount(APICallback callback) {
        JSONArray groups = new JSONArray();
        for (Group group : sGroups.values()) {
            if (group.unread > 0) {
                groups.put(group.name);
            }
        }
        callback.onResult(0, json("count", groups.length(), "groups", groups));
    }

    public static void getUnreadGroupCount(String groupExternalId, APICallback callback) {
        Group group = group(groupExternalId, callback);
        if (group != null) {
            callback.onResult(0, json("count", group.unread));
        }
    }

    public static void askUnlockStamp(String packageId, APICallback callback) {
        if (!empty(packageId, callback)) {
            callback.onResult(0, json("package_id", packageId, "unlocked", sUnlockedStamps.contains(packageId)));
        }
    }

    public static void unlockStamp(String packageId, APICallback callback) {
        if (!empty(packageId, callback)) {
            sUnlockedStamps.add(packageId);
            callback.onResult(0, json("package_id", packageId, "unlocked", true));
        }
    }
}
