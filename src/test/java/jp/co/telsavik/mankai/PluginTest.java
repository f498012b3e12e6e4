/*
 * Robolectric tests of the game's Android plug-ins, each called after AndroidMain has been set up
 * as Unity would find it. They cover the current-activity hook, battery state and level read from
 * a sticky battery broadcast, clipboard copy and paste, and storage folders and free space. The
 * battery helper sends a new sticky broadcast before each check so that the plug-in reads the
 * values just set.
 */
package jp.co.telsavik.mankai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The game's plug-in calls, made as Unity makes them once AndroidMain has started. */
@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private AndroidMain main;

    @Before
    public void start() {
        // Every test starts a new AndroidMain, which also becomes UnityPlayer.currentActivity.
        main = Robolectric.buildActivity(AndroidMain.class).setup().get();
    }

    /**
     * Sticky, so a later registerReceiver with a null receiver returns this intent with the given
     * status and level extras.
     */
    private void battery(int status, int level) {
        main.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status).putExtra(BatteryManager.EXTRA_LEVEL, level));
    }

    @Test
    public void startSetsCurrentActivity() {
        assertSame(main, UnityPlayer.currentActivity);
    }

    @Test
    public void batteryStateMapsEachStatus() {
        // Pairs of battery status and expected state: FULL gives 0, CHARGING 1, DISCHARGING and
        // NOT_CHARGING 2, and UNKNOWN or an unlisted value such as -1 gives 3.
        int[][] cases = {{BatteryManager.BATTERY_STATUS_FULL, 0}, {BatteryManager.BATTERY_STATUS_CHARGING, 1},
                {BatteryManager.BATTERY_STATUS_DISCHARGING, 2}, {BatteryManager.BATTERY_STATUS_NOT_CHARGING, 2},
                {BatteryManager.BATTERY_STATUS_UNKNOWN, 3}, {-1, 3}};
        for (int[] c : cases) {
            battery(c[0], 50);
            // A new AndroidBattery per case, with the status in the failure message to show which
            // pair failed.
            assertEquals("status " + c[0], c[1], new AndroidBattery().BatteryState());
        }
    }

    @Test
    public void batteryPercentIsRawLevel() {
        battery(BatteryManager.BATTERY_STATUS_CHARGING, 57);
        // No EXTRA_SCALE is sent, and the level 57 comes back unchanged as the percent.
        assertEquals(57, new AndroidBattery().BatteryPercent());
    }

    @Test
    public void clipboardCopyThenPaste() {
        AndroidClipboard clipboard = new AndroidClipboard();
        // An empty clipboard pastes as null rather than an empty string.
        assertNull(clipboard.ClipboardPaste());
        clipboard.ClipboardCopy("invite code 42");
        assertEquals("invite code 42", clipboard.ClipboardPaste());
        // The copy is stored as a plain-text clip.
        assertEquals("text/plain", ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClipDescription().getMimeType(0));
    }

    @Test
    public void storageCheckAndFolders() {
        AndroidStorageCheck storage = new AndroidStorageCheck();
        assertEquals(main.getFilesDir().getPath(), storage.getFileDir());
        assertEquals(main.getCacheDir().getPath(), storage.getCacheDir());
        assertEquals(main.getExternalFilesDir(null).getPath(), storage.getSdStorageFileDir());
        assertEquals(main.getExternalCacheDir().getPath(), storage.getSdStorageCacheDir());
        // StorageCheck is expected to return the free bytes of the given path, as
        // File.getFreeSpace does.
        assertEquals(new File(storage.getFileDir()).getFreeSpace(), storage.StorageCheck(storage.getFileDir()));
        // A path that doesn't exist gives 0, as File.getFreeSpace does.
        assertEquals(0, storage.StorageCheck("/no/such/partition"));
    }
}
