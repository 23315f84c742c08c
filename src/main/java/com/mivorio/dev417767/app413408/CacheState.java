package com.mivorio.dev417767.app413408;

/**
 * State of one cache entry: the download steps the cache service drives, and the play states the
 * screens' cache tasks copy from the audio service so a row shows what its track is doing.
 */
public enum CacheState {
    /**
     * NONE is also the state of CacheItem.empty(), the entry for an untracked URI.
     */
    NONE,
    READY,
    QUEUED,
    DOWNLOADING,
    DOWNLOADED,
    CANCELLED,
    ERROR,
    /**
     * From PLAYING on, the states mirror the audio service, not downloads.
     */
    PLAYING,
    STREAMING,
    PAUSED,
    STOPPED
}
