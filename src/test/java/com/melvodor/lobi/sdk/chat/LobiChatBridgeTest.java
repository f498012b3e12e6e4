/*
 * Robolectric tests that drive LobiChatBridge as Unity would and read each answer back from
 * standard output. The test relies on UnityPlayer.UnitySendMessage printing one line per message
 * as "UnitySendMessage <object>.<method> <text>". received parses the last such line as JSON, and
 * status and result pick fields out of it. Each test chains calls so that later steps depend on
 * earlier state, such as parting a group twice or fetching one after deleting it.
 */
package com.melvodor.lobi.sdk.chat;

import static com.melvodor.lobi.sdk.chat.unity.LobiChatBridge.*;
import static org.junit.Assert.assertEquals;

import jp.co.telsavik.mankai.AndroidMain;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

/** Unity's chat calls, read back from what reaches UnityPlayer.UnitySendMessage. */
@RunWith(RobolectricTestRunner.class)
public class LobiChatBridgeTest {
    /**
     * Every bridge call targets the Unity object Chat and its method OnResult, so received can
     * check a fixed prefix.
     */
    private static final String GO = "Chat", CB = "OnResult";
    /**
     * Collects everything printed after start redirects System.out; stdout keeps the real stream
     * so restore can put it back.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final PrintStream stdout = System.out;

    @Before
    public void start() {
        // AndroidMain is started before the redirect, so whatever it prints during setup never
        // reaches out.
        Robolectric.buildActivity(AndroidMain.class).setup();
        System.setOut(new PrintStream(out, true));
    }

    @After
    public void restore() {
        // Restores the real stream so later tests and the runner print normally.
        System.setOut(stdout);
    }

    /** The last message that Unity's Chat.OnResult got. */
    private JSONObject received() throws Exception {
        // Takes the text after the last newline of the trimmed output. For example, with "A\nB\n"
        // the trim gives "A\nB", lastIndexOf gives 1, and the substring of the untrimmed text from
        // 2 is "B\n"; the trailing newline does not stop the JSON from parsing.
        String last = out.toString().substring(out.toString().trim().lastIndexOf('\n') + 1);
        // Fails unless the last line was sent to Chat.OnResult and its JSON starts right after
        // that prefix.
        assertEquals("UnitySendMessage Chat.OnResult ", last.substring(0, last.indexOf('{')));
        return new JSONObject(last.substring(last.indexOf('{')));
    }

    private int status() throws Exception {
        // Each helper re-reads the output, so two calls in a row see the same last message.
        return received().getInt("status_code");
    }

    private JSONObject result() throws Exception {
        return received().getJSONObject("result");
    }

    @Test
    public void friends() throws Exception {
        addFriendsWithExternalIds(GO, CB, "addFriends", "ann,ben");
        // A success with the default message holds exactly api_name and status_code, with no
        // result field.
        assertEquals("{\"api_name\":\"addFriends\",\"status_code\":0}", received().toString());
        removeFriendWithExternalId(GO, CB, "removeFriend", "ben");
        assertEquals(0, status());
        // After this, ann is no longer a friend while cid is, as the 404 and the later 0 show.
        setFriendsList("cid");
        removeFriendWithExternalId(GO, CB, "removeFriend", "ann");
        JSONObject error = received();
        assertEquals(404, error.getInt("status_code"));
        // The error text is nested under error.error in the failure message.
        assertEquals("ann is not a friend", error.getJSONObject("error").getString("error"));
        removeFriendWithExternalId(GO, CB, "removeFriend", "cid");
        assertEquals(0, status());
    }

    @Test
    public void groups() throws Exception {
        createGroupWithExternalId(GO, CB, "create", "g-groups", "Guild", 0, 0, 0);
        assertEquals(0, status());
        updateGroupWithExternalId(GO, CB, "update", "g-groups", "Guild 2", "about");
        // The update's own status is not checked; the fetch that follows shows whether the new
        // name and description stuck.
        fetchGroupWithExternalId(GO, CB, "fetch", "g-groups");
        assertEquals("Guild 2 about", result().getString("name") + " " + result().getString("description"));
        partGroupWithExternalId(GO, CB, "part", "g-groups");
        assertEquals(0, status());
        // Parting a group a second time is expected to return 404, and joining afterwards is
        // expected to succeed.
        partGroupWithExternalId(GO, CB, "part", "g-groups");
        assertEquals(404, status());
        joinGroupWithExternalId(GO, CB, "join", "g-groups", "Guild");
        assertEquals(0, status());
        deleteGroupWithExternalId(GO, CB, "delete", "g-groups");
        assertEquals(0, status());
        fetchGroupWithExternalId(GO, CB, "fetch", "g-groups");
        assertEquals(404, status());
        // An empty external id is rejected with 400 rather than 404.
        fetchGroupWithExternalId(GO, CB, "fetch", "");
        assertEquals(400, status());
        create1on1GroupWithUserExternalId(GO, CB, "1on1", "dan");
        // A one-on-one group lists the caller as "self" first, then the other user.
        assertEquals("[\"self\",\"dan\"]", result().getJSONArray("members").toString());
    }

    @Test
    public void members() throws Exception {
        createGroupWithExternalId(GO, CB, "create", "g-members", "Team");
        addGroupMembersWithExternalIds(GO, CB, "add", "g-members", "eve,fay");
        assertEquals(0, status());
        kickUserWithExternalId(GO, CB, "kick", "g-members", "eve");
        assertEquals(0, status());
        changeLeaderWithExternalId(GO, CB, "leader", "g-members", "eve");
        // A user kicked from the group cannot be made leader, so this call returns 404.
        assertEquals(404, status());
        changeLeaderWithExternalId(GO, CB, "leader", "g-members", "fay");
        fetchGroupWithExternalId(GO, CB, "fetch", "g-members");
        // After the kick and the leader change, only self and fay remain and fay is leader.
        assertEquals("fay [\"self\",\"fay\"]", result().getString("leader") + " " + result().getJSONArray("members"));
    }

    @Test
    public void chatAndUnreadCounts() throws Exception {
        createGroupWithExternalId(GO, CB, "create", "g-chat", "Talk");
        // A null image path posts text only; a path to an existing file is accepted, and a missing
        // file gives 400.
        postChatWithGroupExternalId(GO, CB, "post", "g-chat", "hi", null);
        assertEquals(0, status());
        postChatWithGroupExternalId(GO, CB, "post", "g-chat", "look", File.createTempFile("photo", ".png").getPath());
        assertEquals(0, status());
        postChatWithGroupExternalId(GO, CB, "post", "g-chat", "x", "/no/such.png");
        assertEquals(400, status());
        getUnreadGroupCount(GO, CB, "unread", "g-chat");
        // Both successful posts count as unread; the failed one does not.
        assertEquals(2, result().getInt("count"));
        getUnreadGroupCount(GO, CB, "unreadAll");
        // The total is kept rather than asserted, since other groups may add to it; the check
        // below only needs it to drop by one.
        int groups = result().getInt("count");
        // Creating it again opens (peeks) its chat, which reads it.
        createGroupWithGroupExId(GO, CB, "create", "g-chat", "Talk");
        getUnreadGroupCount(GO, CB, "unreadAll");
        assertEquals(groups - 1, result().getInt("count"));
    }

    @Test
    public void stamps() throws Exception {
        askUnlockStamp(GO, CB, "ask", "pack");
        assertEquals(0, status());
        unlockStamp(GO, CB, "unlock", "pack");
        assertEquals(0, status());
        // An empty stamp id is rejected with 400.
        unlockStamp(GO, CB, "unlock", "");
        assertEquals(400, status());
    }

    @Test
    public void listenersReachUnity() {
        setAppLinkListener(GO, "OnAppLink", "appLink");
        setGameProfileListener(GO, "OnProfile");
        // These callbacks are invoked directly, as the SDK would on an app link or a profile
        // click.
        LobiChat.sAppLinkCallback.onAppLink("stage=3");
        LobiChat.sGameProfileCallback.onClickGameProfile("ann");
        // These messages are raw strings, not JSON, and the whole captured output is compared, so
        // nothing else may have been printed since start.
        assertEquals("UnitySendMessage Chat.OnAppLink stage=3\nUnitySendMessage Chat.OnProfile ann\n", out.toString());
    }
}
