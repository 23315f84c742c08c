/*
 * Keeps the app's map of downloaded audio items and coordinates the background services that save,
 * load and download it. Other components drive it through onStartCommand actions or through a
 * bound ServiceBinder. The actual work runs in AudioCacheSaver, AudioCacheLoader and
 * FileDownloader. Their result broadcasts come back to the three receivers registered in onCreate.
 * Those receivers update the shared fields (cache, cacheFileName, the saving and loading flags and
 * names, pendingFileName) and re-broadcast outcomes under AudioCache.broadcast actions.
 */
package com.mivorio.dev417767.app413408;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;
import java.util.ArrayList;

public class AudioCacheService extends Service implements PlaylistExpandTask {
    /**
     * Name of the file the current map came from; it is set only when a load completes, and while
     * it is empty onDestroy saves nothing and switchCache loads directly.
     */
    String cacheFileName = "";
    boolean saving;
    boolean loading;
    /**
     * Files of the save and load in flight, or empty when idle; receivers drop results for any
     * other name, and a repeat request for the same name is skipped. Both are null until onCreate
     * sets them.
     */
    String savingFileName;
    String loadingFileName;
    /**
     * File to load once the current save ends; empty means no switch is queued.
     */
    String pendingFileName = "";

    CacheListener listener;

    private AudioCacheService$AudioCacheSaverReceiver saverReceiver;
    private AudioCacheService$AudioCacheLoaderReceiver loaderReceiver;
    private AudioCacheService$FileDownloaderReceiver downloaderReceiver;

    /**
     * Typed by the interface, but saveCache casts it to AudioCacheMap, and a completed load
     * replaces it with the loader's map. It is null after onDestroy, which is why each delegating
     * method checks it.
     */
    PlaylistExpandTask cache = new AudioCacheMap();
    private final Handler handler = new Handler();

    @Override
	public IBinder onBind(Intent intent) {
        IBinder binder = new ServiceBinder(this);
        return binder;
    }

    /**
     * Returning true makes the system call onRebind, not onBind, when a client binds again.
     */
    @Override
	public boolean onUnbind(Intent intent) {
        return true;
    }

    @Override
	public void onCreate() {
        // A missing map or the shared EMPTY instance is replaced by a fresh map before a listener
        // is attached to it.
        if (cache == null || cache == AudioCacheMap.EMPTY) {
            cache = new AudioCacheMap();
        }

        cache.setListener(new CacheEventListener(this));

        if (downloaderReceiver == null) {
            IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.FileDownloader.broadcast.DOWNLOADED");
            filter.addAction("com.mivorio.dev417767.app413408.FileDownloader.broadcast.DOWNLOADING");
            filter.addAction("com.mivorio.dev417767.app413408.FileDownloader.broadcast.CANCELLED");
            filter.addAction("com.mivorio.dev417767.app413408.FileDownloader.broadcast.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            downloaderReceiver = new AudioCacheService$FileDownloaderReceiver(this);
            if (downloaderReceiver != null) {
                registerAppReceiver(downloaderReceiver, filter);
            }
        }

        if (saverReceiver == null) {
            IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.AudioCacheSaver.broadcast.SAVED");
            filter.addAction("com.mivorio.dev417767.app413408.AudioCacheSaver.broadcast.CANCELLED");
            filter.addAction("com.mivorio.dev417767.app413408.AudioCacheSaver.broadcast.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            saverReceiver = new AudioCacheService$AudioCacheSaverReceiver(this);
            if (saverReceiver != null) {
                this.registerAppReceiver(saverReceiver, filter);
                saving = false;
                savingFileName = "";
            }
        }

        if (loaderReceiver == null) {
            IntentFilter filter = new IntentFilter("com.mivorio.dev417767.app413408.AudioCacheLoader.broadcast.LOADED");
            filter.addAction("com.mivorio.dev417767.app413408.AudioCacheLoader.broadcast.CANCELLED");
            filter.addAction("com.mivorio.dev417767.app413408.AudioCacheLoader.broadcast.ERROR");
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            loaderReceiver = new AudioCacheService$AudioCacheLoaderReceiver(this);
            if (loaderReceiver != null) {
                this.registerAppReceiver(loaderReceiver, filter);
                loading = false;
                loadingFileName = "";
            }
        }
    }

    @Override
	public void onDestroy() {
        // Receivers are removed first, so results arriving from here on are not applied to the
        // state reset below.
        if (downloaderReceiver != null) {
            unregisterReceiver(downloaderReceiver);
            downloaderReceiver = null;
        }

        if (saverReceiver != null) {
            unregisterReceiver(saverReceiver);
            saverReceiver = null;
            saving = false;
            savingFileName = "";
        }

        if (loaderReceiver != null) {
            unregisterReceiver(loaderReceiver);
            loaderReceiver = null;
            loading = false;
            loadingFileName = "";
        }

        // savingFileName was just reset to empty, so saveCache's same-file guard cannot skip this
        // final save even if a save of that file was in flight; with no cacheFileName, nothing is
        // written.
        saveCache(cacheFileName);

        if (cache != null) {
            cache.setListener(null);
        }
        cache = null;
    }

    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // On Android 13 (API 33) and later, the overload taking a flag marks the receivers as not
        // exported, so broadcasts from other apps are not delivered to them; older versions lack
        // this flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    private void saveCache(String filename) {
        if (filename == null || filename.length() <= 0) {
            return;
        }

        // A repeat request for the file already being saved is ignored. A request for a different
        // file starts a new save and replaces savingFileName, so only that save's result is
        // applied.
        if (cache != null && !filename.equals(savingFileName)) {
            Intent intent = new Intent(this, AudioCacheSaver.class);
            // The map travels as a Parcelable extra, which needs the concrete AudioCacheMap type.
            intent.putExtra("com.mivorio.dev417767.app413408.extra.AUDIO_CACHE", (AudioCacheMap) cache);
            intent.putExtra("com.mivorio.dev417767.app413408.extra.FILENAME", filename);
            saving = true;
            savingFileName = filename;
            startService(intent);
        }
    }

    @Override
	public int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        String filename;
        String uri;
        boolean overwrite;
        boolean autoplay;
        // Each recognised action maps to one method; START and SET_ITEM only make sure the service
        // is running, and unknown actions are ignored.
        action = intent.getAction();
        if (action.equals("com.mivorio.dev417767.app413408.AudioCache.action.START")) {
            // nothing to do
        } else if (action.equals("com.mivorio.dev417767.app413408.AudioCache.action.SAVE_CACHE")) {
            filename = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FILENAME");
            if (filename == null || filename.length() == 0) {
                // Save and load fall back to the same default file name when FILENAME is missing
                // or empty.
                filename = "com.mivorio.dev417767.app413408_cache.dat";
            }
            this.saveCache(filename);
        } else if (action.equals("com.mivorio.dev417767.app413408.AudioCache.action.LOAD_CACHE")) {
            filename = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FILENAME");
            if (filename == null || filename.length() == 0) {
                filename = "com.mivorio.dev417767.app413408_cache.dat";
            }
            this.loadCache(filename);
        } else if (action.equals("com.mivorio.dev417767.app413408.AudioCache.action.SET_ITEM")) {
            // nothing to do
        } else if (action.equals("com.mivorio.dev417767.app413408.AudioCache.action.DOWNLOAD")) {
            uri = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FROM_URI");
            overwrite = intent.getBooleanExtra("com.mivorio.dev417767.app413408.extra.OVERWRITE", false);
            autoplay = intent.getBooleanExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", false);
            this.download(uri, overwrite, autoplay);
        } else if (action.equals("com.mivorio.dev417767.app413408.AudioCache.action.DELETE")) {
            uri = intent.getStringExtra("com.mivorio.dev417767.app413408.extra.FROM_URI");
            this.deleteCache(uri);
        }
        // After its process is killed, the system does not recreate the service unless new start
        // requests are pending.
        return Service.START_NOT_STICKY;
    }

    /**
     * The interface methods below forward to the cache map. When the map is null, as after
     * onDestroy, they return a neutral value (an empty item, an empty string, false or NONE) or do
     * nothing.
     */
    @Override
    public final CacheItem getItem(String uri) {
        if (this.cache != null) {
            return this.cache.getItem(uri);
        }

        return CacheItem.empty();
    }

    @Override
    public final String getCachePath() {
        if (this.cache != null) {
            return this.cache.getCachePath();
        }

        return "";
    }

    /**
     * The listener is only stored on the service; the map's own listener is the one set in
     * onCreate or after a load.
     */
    @Override
    public final void setListener(CacheListener listener) {
        this.listener = listener;
    }

    @Override
    public final void setProgress(String uri, int progress) {
        if (cache != null) {
            cache.setProgress(uri, progress);
        }
    }

    @Override
    public final void setItemState(String uri, int progress, CacheState status) {
        if (cache != null) {
            cache.setItemState(uri, progress, status);
        }
    }

    @Override
    public final void setStatus(String uri, CacheState status) {
        if (cache != null) {
            cache.setStatus(uri, status);
        }
    }

    @Override
    public final void setPath(String uri, String path) {
        if (cache != null) {
            cache.setPath(uri, path);
        }
    }

    @Override
    public final void setAvailable(String uri, boolean available) {
        if (cache != null) {
            cache.setAvailable(uri, available);
        }
    }

    @Override
    public final boolean isTracked(String uri) {
        if (cache != null) {
            return cache.isTracked(uri);
        }

        return false;
    }

    @Override
    public final boolean isCached(String uri) {
        if (cache != null) {
            return cache.isCached(uri);
        }

        return false;
    }

    @Override
    public final CacheState getStatus(String uri) {
        if (cache != null) {
            return cache.getStatus(uri);
        }

        return CacheState.NONE;
    }

    @Override
    public final String getTitle(String uri) {
        if (cache != null) {
            return cache.getTitle(uri);
        }

        return "";
    }

    @Override
    public final String getFilePath(String uri) {
        if (cache != null) {
            return cache.getFilePath(uri);
        }

        return "";
    }

    @Override
    public final String createFilePath(String uri) {
        if (cache != null) {
            return cache.createFilePath(uri);
        }

        return "";
    }

    final void loadCache(String filename) {
        if (filename == null || filename.length() <= 0) {
            return;
        }

        // Same rules as saveCache: empty names are ignored, and a repeat of the file already
        // loading does nothing.
        if (cache != null && !filename.equals(loadingFileName)) {
            Intent intent = new Intent(this, AudioCacheLoader.class);
            intent.putExtra("com.mivorio.dev417767.app413408.extra.FILENAME", filename);
            loading = true;
            loadingFileName = filename;
            startService(intent);
            if (filename.equals(pendingFileName)) {
                pendingFileName = "";
            }
        }
    }

    // The current cache is saved first; the pending file is loaded once saving finishes.
    public final void switchCache(String filename) {
        // With no current file, the new one loads at once. With the same file, any queued switch
        // is cancelled. Otherwise, for a current a.dat and a request for b.dat, pendingFileName
        // becomes b.dat and a.dat is saved, and the saver receiver then calls loadCache("b.dat").
        // If a.dat was already saving, that save's result does the same.
        if (filename == null || filename.length() <= 0) {
            return;
        }
        if (cacheFileName == null || cacheFileName.length() == 0) {
            this.loadCache(filename);
        } else if (!filename.equals(cacheFileName)) {
            pendingFileName = filename;
            this.saveCache(cacheFileName);
        } else {
            pendingFileName = "";
        }
    }

    /**
     * The broadcasts below are implicit with CATEGORY_DEFAULT. Per-item ones put the URI under
     * FROM_URI or FILE, and cache-file ones put the name under FILENAME.
     */
    final void broadcastDownloading(String uri, String path) {
        Intent downloading = new Intent();
        downloading.setAction("com.mivorio.dev417767.app413408.AudioCache.broadcast.DOWNLOADING");
        downloading.addCategory(Intent.CATEGORY_DEFAULT);
        downloading.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", uri);
        downloading.putExtra("com.mivorio.dev417767.app413408.extra.TO_PATH", path);
        sendBroadcast(downloading);
    }

    final void broadcastSaved(String filename) {
        Intent saved = new Intent();
        saved.setAction("com.mivorio.dev417767.app413408.AudioCache.broadcast.SAVED");
        saved.addCategory(Intent.CATEGORY_DEFAULT);
        saved.putExtra("com.mivorio.dev417767.app413408.extra.FILENAME", filename);
        sendBroadcast(saved);
    }

    /**
     * The status travels as its enum name string.
     */
    final void broadcastStatus(String uri, CacheState status) {
        Intent statusChange = new Intent();
        statusChange.setAction("com.mivorio.dev417767.app413408.AudioCache.broadcast.STATUS_CHANGE");
        statusChange.addCategory(Intent.CATEGORY_DEFAULT);
        statusChange.putExtra("com.mivorio.dev417767.app413408.extra.STATUS", status.name());
        statusChange.putExtra("com.mivorio.dev417767.app413408.extra.FILE", uri);
        sendBroadcast(statusChange);
    }

    final void broadcastLoaded(String filename) {
        Intent loaded = new Intent();
        loaded.setAction("com.mivorio.dev417767.app413408.AudioCache.broadcast.LOADED");
        loaded.addCategory(Intent.CATEGORY_DEFAULT);
        loaded.putExtra("com.mivorio.dev417767.app413408.extra.FILENAME", filename);
        sendBroadcast(loaded);
    }

    final void broadcastDownloaded(String uri, String path, boolean autoplay) {
        Intent downloaded = new Intent();
        downloaded.setAction("com.mivorio.dev417767.app413408.AudioCache.broadcast.DOWNLOADED");
        downloaded.addCategory(Intent.CATEGORY_DEFAULT);
        downloaded.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", uri);
        downloaded.putExtra("com.mivorio.dev417767.app413408.extra.TO_PATH", path);
        downloaded.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", autoplay);
        sendBroadcast(downloaded);
    }

    /**
     * FILE is empty here, while broadcastFileError and broadcastErrorMessage put the item URI
     * there, so on the shared ERROR action the FILE extra tells a cache-level error from an item
     * error.
     */
    final void broadcastError() {
        Intent error = new Intent();
        error.setAction("com.mivorio.dev417767.app413408.AudioCache.broadcast.ERROR");
        error.addCategory(Intent.CATEGORY_DEFAULT);
        error.putExtra("com.mivorio.dev417767.app413408.extra.FILE", "");
        sendBroadcast(error);
    }

    final void broadcastFileError(String uri) {
        Intent error = new Intent();
        error.setAction("com.mivorio.dev417767.app413408.AudioCache.broadcast.ERROR");
        error.addCategory(Intent.CATEGORY_DEFAULT);
        error.putExtra("com.mivorio.dev417767.app413408.extra.FILE", uri);

        sendBroadcast(error);
    }

    final void broadcastErrorMessage(String uri, String message) {
        Intent error = new Intent();
        error.setAction("com.mivorio.dev417767.app413408.AudioCache.broadcast.ERROR");
        error.addCategory(Intent.CATEGORY_DEFAULT);
        error.putExtra("com.mivorio.dev417767.app413408.extra.ERROR_MESSAGE", message);
        error.putExtra("com.mivorio.dev417767.app413408.extra.FILE", uri);
        sendBroadcast(error);
    }

    final void broadcastCancelled(String filename) {
        Intent cancelled = new Intent();
        cancelled.setAction("com.mivorio.dev417767.app413408.AudioCache.broadcast.CANCELLED");
        cancelled.addCategory(Intent.CATEGORY_DEFAULT);
        cancelled.putExtra("com.mivorio.dev417767.app413408.extra.FILENAME", filename);
        sendBroadcast(cancelled);
    }

    final void broadcastDeleted(String uri, String path) {
        Intent deleted = new Intent();
        deleted.setAction("com.mivorio.dev417767.app413408.AudioCache.broadcast.DELETED");
        deleted.addCategory(Intent.CATEGORY_DEFAULT);
        deleted.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", uri);
        deleted.putExtra("com.mivorio.dev417767.app413408.extra.TO_PATH", path);
        sendBroadcast(deleted);
    }

    /**
     * Returns false when there is no map, the URI is empty, storage is not writable or the item is
     * not cached. True means one of three things: the item had no recorded path, its file was
     * already gone, or an asynchronous delete was started. It does not mean the file is deleted
     * yet.
     */
    public final boolean deleteCache(final String uri) {
        if (cache == null) {
            return false;
        }

        if (uri == null || uri.length() <= 0) {
            return false;
        }

        if (!PodcastPreferences.isStorageWritable()) {
            return false;
        }

        if (!cache.isCached(uri)) {
            return false;
        }

        File path;
        String filePath = cache.getFilePath(uri);
        // With no recorded path there is nothing to delete, and the item's state is left as it is.
        if (filePath == null || filePath.length() <= 0) {
            return true;
        }

        path = new File(filePath);
        if (path.exists()) {
            // Deletion runs on FileDeleteTask, whose DeleteTaskCallback is built with the URI and
            // path.
            FileDeleteTask task = new FileDeleteTask(new DeleteTaskCallback(this, uri, filePath));
            task.execute(new String[]{filePath});
        } else {
            // The file is already missing, so the item is reset to not available and READY at
            // once.
            cache.setAvailable(uri, false);
            cache.setStatus(uri, CacheState.READY);
        }

        return true;
    }

    /**
     * Returns true when the item is already on disk or a download was started; it returns false
     * when there is no map, the URI is empty or storage is not writable.
     */
    public final boolean download(String uri, boolean overwrite, boolean autoplay) {
        Intent downloader;
        java.util.ArrayList<String> values;
        String to;

        if (cache != null && uri != null && uri.length() > 0) {
            // overwrite only decides whether this shortcut is tried; a cached item whose file has
            // vanished falls through to a fresh download.
            if (!overwrite) {
                if (cache.isCached(uri)) {
                    String path = cache.getFilePath(uri);
                    File fp = new File(path);
                    if (fp.exists()) {
                        // No download happens: the status goes back to READY, and ALREADY_IN_CACHE
                        // reports the existing path and the autoplay flag.
                        cache.setStatus(uri, CacheState.READY);
                        Intent alreadyInCache = new Intent();
                        alreadyInCache.setAction("com.mivorio.dev417767.app413408.AudioCache.broadcast.ALREADY_IN_CACHE");
                        alreadyInCache.addCategory(Intent.CATEGORY_DEFAULT);
                        alreadyInCache.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", uri);
                        alreadyInCache.putExtra("com.mivorio.dev417767.app413408.extra.TO_PATH", path);
                        alreadyInCache.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", autoplay);
                        sendBroadcast(alreadyInCache);
                        return true;
                    }
                }
            }

            if (PodcastPreferences.isStorageWritable()) {
                // Before the downloader starts, the item is QUEUED and given a new file path under
                // the cache directory, which is created if missing; TO_PATH is read back from the
                // map after setPath.
                cache.setStatus(uri, CacheState.QUEUED);
                File cacheDir = new File(cache.getCachePath());
                cacheDir.mkdirs();
                to = cache.createFilePath(uri);
                cache.setPath(uri, to);
                downloader = new Intent(this, FileDownloader.class);
                downloader.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", uri);
                downloader.putExtra("com.mivorio.dev417767.app413408.extra.TO_PATH", cache.getFilePath(uri));
                // The downloader is asked for audio and told to reject HTML responses; its
                // OVERWRITE extra is false here whatever overwrite was.
                downloader.putExtra("com.mivorio.dev417767.app413408.extra.ACCEPT_HEADER", "audio/*");
                downloader.putExtra("com.mivorio.dev417767.app413408.extra.AUTOPLAY", autoplay);
                downloader.putExtra("com.mivorio.dev417767.app413408.extra.OVERWRITE", false);
                values = new ArrayList<String>();
                values.add("text/html");
                downloader.putStringArrayListExtra("com.mivorio.dev417767.app413408.extra.UNACCEPTABLE_MIME_TYPES", values);
                startService(downloader);
                return true;
            }
        }

        return false;
    }

    public final void cancelDownload(String uri) {
        if (cache == null) {
            return;
        }
        if (uri == null || uri.length() <= 0) {
            return;
        }
        CacheState status = cache.getStatus(uri);
        // Only a DOWNLOADING item triggers a cancel request; for any other status, QUEUED
        // included, nothing is sent. The resulting CANCELLED broadcast reaches the downloader
        // receiver, which sets the item's status.
        if (status == CacheState.QUEUED) {

        } else if (status == CacheState.DOWNLOADING) {
            Intent cancel = new Intent("com.mivorio.dev417767.app413408.FileDownloader.action.CANCEL", null, this.getApplicationContext(), FileDownloader.class);
            cancel.putExtra("com.mivorio.dev417767.app413408.extra.FROM_URI", uri);
            startService(cancel);
        }
    }
}
