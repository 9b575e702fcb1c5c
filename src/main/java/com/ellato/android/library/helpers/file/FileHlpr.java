/*
 * Picks the folder for cached image files and keeps a flag that says whether external storage is
 * mounted. startWatchingExternalStorage reads the storage state at once and registers a receiver
 * that reads it again on every mount, unmount, removal or eject broadcast.
 * stopWatchingExternalStorage unregisters that receiver and leaves the last value in the flag.
 * getWriteFile only reads the flag, so before the first start it is false and the internal cache
 * dir is used.
 */
package com.ellato.android.library.helpers.file;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import java.io.File;

/**
 * Image cache files live in the "images" folder of the external cache dir while external storage
 * is mounted, else of the internal cache dir. A file is named by the hash of its url.
 */
public class FileHlpr
{
    private static final String IMAGE_CACHE_FOLDER = "images";

    private final Context _ctx;
    private BroadcastReceiver _externalStorageReceiver = null;
    private boolean _externalStorageMounted = false;

    public FileHlpr(Context ctx)
    {
        // The application context outlives any single screen, so the receiver registered on it is
        // not tied to an activity.
        _ctx = ctx.getApplicationContext();
    }

    private void updateExternalStorageState()
    {
        // Only MEDIA_MOUNTED counts, so a read-only mount reads as not mounted.
        _externalStorageMounted = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public synchronized void startWatchingExternalStorage()
    {
        // A second start does nothing, so at most one receiver is registered.
        if (_externalStorageReceiver == null)
        {
            _externalStorageReceiver = new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    updateExternalStorageState();
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
            filter.addAction(Intent.ACTION_MEDIA_REMOVED);
            filter.addAction(Intent.ACTION_MEDIA_EJECT);
            // Media broadcasts carry a file: data uri, and without this scheme the filter matches
            // none of them.
            filter.addDataScheme("file");
            _ctx.registerReceiver(_externalStorageReceiver, filter);
            // No broadcast reports the state as it is at registration, so it is read here once.
            updateExternalStorageState();
        }
    }

    public synchronized void stopWatchingExternalStorage()
    {
        if (_externalStorageReceiver != null)
        {
            _ctx.unregisterReceiver(_externalStorageReceiver);
            _externalStorageReceiver = null;
        }
    }

    public File getWriteFile(String url)
    {
        // getExternalCacheDir can return null even while storage is mounted, which is why the null
        // check follows.
        File cacheDir = _externalStorageMounted ? _ctx.getExternalCacheDir() : null;
        if (cacheDir == null)
        {
            cacheDir = _ctx.getCacheDir();
        }
        File dir = new File(cacheDir, IMAGE_CACHE_FOLDER);
        dir.mkdirs();
        // The file name is the url's hashCode as text, so a url with hash -12345 maps to
        // images/-12345.
        return new File(dir, String.valueOf(url.hashCode()));
    }
}
