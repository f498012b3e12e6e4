/*
 * Stand-in for Unity's activity (the engine is not rebuilt here): starting it makes it
 * UnityPlayer.currentActivity, as Unity does.
 */
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unity's also creates the player view.
        UnityPlayer.currentActivity = this;
    }
}
