/*
 * Stand-in for the UniWebView plug-in's activity: it adds nothing to Unity's activity here.
 */
package com.onevcat.uniwebview;

import com.unity3d.player.UnityPlayerActivity;

public class AndroidPlugin extends UnityPlayerActivity {
}
