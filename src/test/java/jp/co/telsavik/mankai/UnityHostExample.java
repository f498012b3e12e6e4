/*
 * Runs as a Robolectric test that plays the host's side of the plugin and prints every answer
 * instead of checking it. AndroidMain is set up first, and the battery intent is sent before
 * AndroidBattery is read. Then come the clipboard and storage helpers and the statically imported
 * chat bridge calls. Last, the test follows the intent that presentGroupList started from
 * AndroidMain. It builds GroupListActivity from that intent and prints its action bar title, its
 * tab labels and each page's list entries.
 */
package jp.co.telsavik.mankai;

import static com.melvodor.lobi.sdk.chat.unity.LobiChatBridge.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melvodor.lobi.libnakamap.components.ActionBar;
import com.melvodor.lobi.sdk.chat.R;
import com.melvodor.lobi.sdk.chat.activity.group.GroupListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Does Unity's part: starts the game's activity, makes the game's calls and prints the results. */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    /**
     * Passed as the first two arguments of every bridge call below, so all answers go to the same
     * receiver.
     */
    private static final String GO = "Chat", CB = "OnResult";

    @Test
    public void run() {
        AndroidMain main = Robolectric.buildActivity(AndroidMain.class).setup().get();
        // The device's battery: charging, level 64.
        main.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 64));

        // Created only after the sticky battery intent is sent, so anything registered for
        // ACTION_BATTERY_CHANGED from now on gets that intent at once.
        AndroidBattery battery = new AndroidBattery();
        System.out.println("BatteryState() = " + battery.BatteryState());
        System.out.println("BatteryPercent() = " + battery.BatteryPercent());

        AndroidClipboard clipboard = new AndroidClipboard();
        clipboard.ClipboardCopy("friend code 1234");
        // Pasted right after the copy, so the printed value shows the round trip through the
        // clipboard.
        System.out.println("ClipboardPaste() = " + clipboard.ClipboardPaste());

        AndroidStorageCheck storage = new AndroidStorageCheck();
        System.out.println("getFileDir() = " + storage.getFileDir());
        System.out.println("getCacheDir() = " + storage.getCacheDir());
        System.out.println("getSdStorageFileDir() = " + storage.getSdStorageFileDir());
        System.out.println("getSdStorageCacheDir() = " + storage.getSdStorageCacheDir());
        System.out.println("StorageCheck(getFileDir()) = " + storage.StorageCheck(storage.getFileDir()));
        // A path that does not exist, to show what StorageCheck gives for it.
        System.out.println("StorageCheck(\"/no/such/partition\") = " + storage.StorageCheck("/no/such/partition"));

        // The chat bridge: what Unity receives is printed as UnitySendMessage lines.
        createGroupWithExternalId(GO, CB, "createGroup", "guild-1", "Blue Guild");
        addFriendsWithExternalIds(GO, CB, "addFriends", "ann,ben");
        // These calls name the external id created two lines up, so they run against an existing
        // group.
        fetchGroupWithExternalId(GO, CB, "fetchGroup", "guild-1");
        postChatWithGroupExternalId(GO, CB, "postChat", "guild-1", "Hello!", null);
        getUnreadGroupCount(GO, CB, "unreadCount", "guild-1");

        presentGroupList();
        // Robolectric only records a started activity on its caller, so the intent is taken from
        // main and the activity is built from it here.
        Intent opened = shadowOf(main).getNextStartedActivity();
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class, opened).setup().get();
        // Runs the work queued on the main looper during setup before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        ActionBar bar = groups.findViewById(R.id.lobi_action_bar);
        // The action bar's first child is its title, cast here to TextView.
        System.out.println("group list title: " + ((TextView) bar.getContent()).getText());
        ViewGroup tab = groups.findViewById(R.id.lobi_fixed_tab_three_tab);
        for (int i = 0; i < tab.getChildCount(); i++) {
            TextView label = (TextView) tab.getChildAt(i);
            System.out.println("tab " + i + ": " + label.getText() + (label.isSelected() ? " (selected)" : ""));
        }
        ViewGroup pager = groups.findViewById(R.id.lobi_sample_view_pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each pager child is taken to be a ViewGroup whose first child is its ListView;
            // another layout throws ClassCastException here.
            ListView list = (ListView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            List<Object> entries = new ArrayList<Object>();
            for (int j = 0; j < list.getCount(); j++) {
                entries.add(list.getItemAtPosition(j));
            }
            System.out.println("page " + i + ": " + entries);
        }
    }
}
