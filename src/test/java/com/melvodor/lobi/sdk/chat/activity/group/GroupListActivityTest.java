/*
 * Robolectric tests that open GroupListActivity through LobiChatBridge, as Unity does, and check
 * its tabs, pages, title, close button, refresh paths, notification dialog and banner. start
 * launches AndroidMain and enables both public and private chat. open asks the bridge for a group
 * list type, takes the intent it started from AndroidMain, adds one boolean extra and builds the
 * activity from it. shown flattens the title and tab strip into one string, and close destroys
 * whatever open last built.
 */
package com.melvodor.lobi.sdk.chat.activity.group;

import static com.melvodor.lobi.sdk.chat.unity.LobiChatBridge.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.melvodor.lobi.libnakamap.components.FixedTab;
import com.melvodor.lobi.libnakamap.datastore.AccountDatastore;
import com.melvodor.lobi.libnakamap.utils.NakamapBroadcastManager;
import com.melvodor.lobi.libnakamap.utils.TutorialUtil;
import com.melvodor.lobi.sdk.chat.R;

import jp.co.telsavik.mankai.AndroidMain;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The group list as Unity opens it through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class GroupListActivityTest {
    private AndroidMain main;
    /**
     * Set by open and destroyed in close, so every test must call open at least once.
     */
    private ActivityController<GroupListActivity> controller;

    @Before
    public void start() {
        main = Robolectric.buildActivity(AndroidMain.class).setup().get();
        // Past the new user's tutorial, which would move to page 1.
        TutorialUtil.setIsShown("JOINED_PUBLIC_GROUP");
        // With both chats enabled the pages are My groups, Public groups and Friends; tests that
        // disable one do so before their own open.
        setPublicChatEnable(true);
        setPrivateChatEnable(true);
    }

    @After
    public void close() {
        controller.destroy();
    }

    private GroupListActivity open(int groupListType, String extra) {
        presentGroupListWithGroupListType(groupListType);
        // The extra is a boolean true under the given key; tests pass "none" when they don't need
        // any particular flag.
        Intent intent = shadowOf(main).getNextStartedActivity().putExtra(extra, true);
        controller = Robolectric.buildActivity(GroupListActivity.class, intent).setup();
        // Runs posted work, such as asynchronous reads and page setup, before the test looks at
        // the screen.
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The title, then each tab label with * on the selected one and # on the shown page. */
    private static String shown(GroupListActivity activity) {
        // Format example: "My groups | My groups*# | Public groups | Friends" means the title is
        // My groups, tab 0 is selected and page 0 is shown.
        StringBuilder s = new StringBuilder(((TextView) activity.mActionBar.getContent()).getText());
        FixedTab tab = activity.mTab;
        assertEquals(View.VISIBLE, tab.getVisibility());
        for (int i = 0; i < tab.getChildCount(); i++) {
            s.append(" | ").append(((TextView) tab.getChildAt(i)).getText());
            s.append(tab.getChildAt(i).isSelected() ? "*" : "").append(activity.mViewPager.getCurrentItem() == i ? "#" : "");
        }
        return s.toString();
    }

    /** The list of page 1, which the support library wraps. */
    private static ListView publicGroups(GroupListActivity activity) {
        // Page 1 is the public list only while both chats are enabled; getChildAt(0) is the
        // ListView that BaseGroupFragment builds.
        return (ListView) ((ViewGroup) activity.mAdapter.getFragment(1).getView()).getChildAt(0);
    }

    @Test
    public void pageLayouts() {
        // Type 0 opens on the public page, index 1, and type 1 opens on My groups, index 0.
        assertEquals("Public groups | My groups | Public groups*# | Friends", shown(open(0, "none")));
        // Each open builds a new controller, so the previous one is destroyed first; @After
        // destroys the last.
        controller.destroy();
        assertEquals("My groups | My groups*# | Public groups | Friends", shown(open(1, "none")));
        controller.destroy();
        setPrivateChatEnable(false);
        // With private chat off the My groups tab disappears, so type 1 falls back to the public
        // page, which is now index 0.
        assertEquals("Public groups | Public groups*# | Friends", shown(open(1, "none")));
        controller.destroy();
        setPrivateChatEnable(true);
        setPublicChatEnable(false);
        // With public chat off, type 0 can only show My groups.
        assertEquals("My groups | My groups*# | Friends", shown(open(0, "none")));
    }

    @Test
    public void tabsPagesAndTitleStayTogetherAndCloseFinishes() {
        GroupListActivity activity = open(0, "none");
        // Clicking a tab moves the pager, which then updates the selected tab and the title.
        activity.mTab.getChildAt(2).performClick();
        assertEquals("Friends | My groups | Public groups | Friends*#", shown(activity));
        // Moving the pager directly updates the tab and the title just as a click does.
        activity.mViewPager.setCurrentItem(0);
        assertEquals("My groups | My groups*# | Public groups | Friends", shown(activity));

        // The close button is expected to be the action bar's last child.
        View close = activity.mActionBar.getChildAt(activity.mActionBar.getChildCount() - 1);
        assertEquals(activity.getString(R.string.lobi_action_bar_close_selector), ((TextView) close).getText());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void changesAndBroadcastsRefreshThePages() {
        GroupListActivity activity = open(0, "none");
        // A group created through the bridge shows up as the last entry of the public list once
        // posted work has run.
        createGroupWithExternalId("Chat", "OnResult", "create", "g-screen", "Screen Guild");
        idle();
        ListView list = publicGroups(activity);
        assertEquals("Screen Guild", list.getItemAtPosition(list.getCount() - 1));

        ((ArrayAdapter<?>) list.getAdapter()).clear();
        NakamapBroadcastManager.getInstance(activity).sendBroadcast(new Intent(GroupListActivity.ON_ACCEPT_TERMS_OF_USE));
        idle();
        assertEquals("Screen Guild", list.getItemAtPosition(list.getCount() - 1));

        // Leaving page 1 first lets the test see the account change rebuild the pages back to the
        // type-0 layout.
        activity.mTab.getChildAt(2).performClick();
        NakamapBroadcastManager.getInstance(activity)
                .sendBroadcast(new Intent("com.melvodor.lobi.libnakamap.activity.group.ON_ACCOUNT_CHANGE"));
        idle();
        assertEquals("Public groups | My groups | Public groups*# | Friends", shown(activity));
    }

    @Test
    public void notificationsAndBanner() {
        createGroupWithExternalId("Chat", "OnResult", "create", "g-unread", "Unread Guild");
        postChatWithGroupExternalId("Chat", "OnResult", "post", "g-unread", "hi", null);
        // Stored before open, so the banner can read it while the activity starts.
        AccountDatastore.setValue("startupConfig", "Summer event");
        // This extra makes the activity open its notification dialog on start, listing groups with
        // unread chat.
        GroupListActivity activity = open(0, GroupListActivity.EXTRA_OPEN_NOTIFICATION);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        int count = dialog.getListView().getCount();
        assertEquals("Unread Guild", dialog.getListView().getItemAtPosition(count - 1));
        // The notification button shows the same number of entries as the dialog lists.
        assertEquals(String.valueOf(count), activity.mNotificationActionBarButton.getText());
        TextView banner = activity.findViewById(R.id.lobi_game_page_banner);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("Summer event", banner.getText());

        dialog.dismiss();
        ShadowAlertDialog.reset();
        AccountDatastore.setValue("startupConfig", null);
        // Pausing and resuming re-reads the cleared config, which hides the banner, but is
        // expected not to reopen the dialog.
        controller.pause().resume();
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.GONE, banner.getVisibility());
    }
}
