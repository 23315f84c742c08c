package com.mivorio.dev417767.app413408;

/**
 * The per-URI audio cache as AudioCacheService and its AudioCacheMap both offer it: each entry
 * keyed by the track URI holds a CacheItem.
 */
public interface PlaylistExpandTask {
    CacheItem getItem(String uri);

    /** Folder the cached files are written to. */
    String getCachePath();

    void setListener(CacheListener listener);

    void setProgress(String uri, int progress);

    /**
     * Sets progress and status together in one call.
     */
    void setItemState(String uri, int progress, CacheState status);

    void setStatus(String uri, CacheState status);

    void setPath(String uri, String path);

    void setAvailable(String uri, boolean available);

    /**
     * True for any entry, whatever its state; isCached also needs the entry's file to be
     * available.
     */
    boolean isTracked(String uri);

    /** True when the URI has an entry whose file is available. */
    boolean isCached(String uri);

    CacheState getStatus(String uri);

    String getTitle(String uri);

    String getFilePath(String uri);

    /** A new path in the cache folder for the URI's file. */
    String createFilePath(String uri);
}
