/*
 * Lets Unity code copy plain text to the system clipboard and read text back through the current
 * Unity activity. Copying is posted to the UI thread and returns before it runs, while pasting
 * reads on the calling thread.
 */
package jp.co.telsavik.mankai;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

public class AndroidClipboard {
    final Activity activity = UnityPlayer.currentActivity;
    public void ClipboardCopy(String copyText){
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // The Runnable captures copyText, so the parameter must stay effectively final.
                ClipData.Item item = new ClipData.Item(copyText);
                // The clip is labelled "text_data" and declares only the plain-text MIME type.
                ClipData cd = new ClipData(new ClipDescription("text_data", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}), item);
                ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(cd);
            }
        });
    }
    public String ClipboardPaste(){
        ClipboardManager cm = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = cm.getPrimaryClip();
        String pasteData = null;
        if (cd != null) {
            // Only the first item is read; an empty clipboard or an item without text gives null.
            ClipData.Item item = cd.getItemAt(0);
            CharSequence text = item.getText();
            pasteData = text != null ? text.toString() : null;
        }
        return pasteData;
    }
}
