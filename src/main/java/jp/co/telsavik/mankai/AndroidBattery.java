/*
 * Reads the sticky battery-changed broadcast through the Unity player's application context and
 * returns either a charge-state code or the level. Each call reads the broadcast afresh, so
 * nothing is cached between calls.
 */
package jp.co.telsavik.mankai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.unity3d.player.UnityPlayer;

public class AndroidBattery {
    /**
     * Both fields are set when the object is built, so UnityPlayer.currentActivity must already be
     * non-null by then, or reading the application context throws.
     */
    final Activity activity = UnityPlayer.currentActivity;
    final Context context = activity.getApplicationContext();

    // 戻り値 0:満充電 1:充電中 2:放電中(未充電含む) 3:不明
    public int BatteryState() {
        int batteryState = 3;
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = null;
        try {
            // A null receiver registers nothing; the call just returns the last sticky
            // ACTION_BATTERY_CHANGED intent.
            batteryStatus = context.registerReceiver(null, ifilter);
        } catch (Exception e) {
            // If the call throws, the initial 3 (unknown) is returned.
            return batteryState;
        }
        // A missing extra gives -1, which falls to the default case and maps to 3.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        switch (status) {
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                batteryState = 3;
                break;
            case BatteryManager.BATTERY_STATUS_CHARGING:
                batteryState = 1;
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                batteryState = 2;
                break;
            // Not charging is folded into 2 together with discharging.
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                batteryState = 2;
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                batteryState = 0;
                break;
            default:
                batteryState = 3;
                break;
        }
        return batteryState;
    }

    // バッテリー残量(level)を返す、取得できない場合は-1
    public int BatteryPercent() {
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = context.registerReceiver(null, ifilter);

        // Returns the EXTRA_LEVEL value unchanged, or -1 when the extra is absent.
        return batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
    }
}
