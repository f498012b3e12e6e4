package jp.co.telsavik.mankai;

import android.content.Intent;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Does Unity's part, and no more: starts the game's activity, then makes the calls that the
 * game's scripts make and prints what comes back. Run it with: mvn -B -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        AndroidMain main = Robolectric.buildActivity(AndroidMain.class).setup().get();
        // The device's sticky battery broadcast: charging, level 64.
        main.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, 64));

        AndroidBattery battery = new AndroidBattery();
        System.out.println("BatteryState() = " + battery.BatteryState());
        System.out.println("BatteryPercent() = " + battery.BatteryPercent());

        AndroidClipboard clipboard = new AndroidClipboard();
        clipboard.ClipboardCopy("friend code 1234");
        System.out.println("ClipboardPaste() = " + clipboard.ClipboardPaste());

        AndroidStorageCheck storage = new AndroidStorageCheck();
        System.out.println("getFileDir() = " + storage.getFileDir());
        System.out.println("getCacheDir() = " + storage.getCacheDir());
        System.out.println("getSdStorageFileDir() = " + storage.getSdStorageFileDir());
        System.out.println("getSdStorageCacheDir() = " + storage.getSdStorageCacheDir());
        System.out.println("StorageCheck(getFileDir()) = " + storage.StorageCheck(storage.getFileDir()));
        System.out.println("StorageCheck(\"/no/such/partition\") = " + storage.StorageCheck("/no/such/partition"));
    }
}
