package com.mivorio.dev417767.app413408;

/**
 * Told by an AudioCacheMap when an entry's state changes.
 */
public interface CacheListener {
    /**
     * status is the entry's new state; uri identifies the entry.
     */
    void onStatusChanged(String uri, CacheState status);
}
