/*
 * Reports free disk space and the app's internal and external storage directory paths to Unity,
 * through the activity Unity currently holds and that activity's application context. Each
 * directory getter returns the path, or an empty string when Android supplies no directory.
 */
package jp.co.telsavik.mankai;

import android.app.Activity;
import android.content.Context;

import com.unity3d.player.UnityPlayer;

import java.io.File;

public class AndroidStorageCheck {
    /**
     * Captured at construction, so Unity must have set its current activity before this class is
     * instantiated.
     */
    final Activity activity = UnityPlayer.currentActivity;
    final Context context = activity.getApplicationContext();

    public long StorageCheck(String path)
    {
        File fileTest = new File(path);
        // Counts unallocated bytes on the partition holding path, or 0 when the path names no
        // partition.
        return fileTest.getFreeSpace();
    }

    public String getFileDir()
    {
        File dir = context.getFilesDir();
        if(dir!=null){
            return dir.getPath();
        }
        return "";
    }

    public String getCacheDir()
    {
        File dir = context.getCacheDir();
        if(dir!=null){
            return dir.getPath();
        }
        return "";
    }

    public String getSdStorageFileDir()
    {
        // A null type selects the app's root external files directory rather than a typed
        // subfolder.
        File dir = context.getExternalFilesDir(null);
        if(dir!=null){
            return dir.getPath();
        }
        return "";
    }

    public String getSdStorageCacheDir()
    {
        File dir = context.getExternalCacheDir();
        if(dir!=null){
            return dir.getPath();
        }
        return "";
    }
}
