package com.mivorio.dev417767.app413408;

/**
 * Passes the state changes of a cache map the loader brought in on as STATUS_CHANGE broadcasts.
 */
final class LoadedCacheListener implements CacheListener {
    private final AudioCacheService$AudioCacheLoaderReceiver receiver;

    LoadedCacheListener(AudioCacheService$AudioCacheLoaderReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onStatusChanged(String uri, CacheState status) {
        // Each change goes out as it comes in; the uri is the cache key, passed on unchanged.
        receiver.service.broadcastStatus(uri, status);
    }
}
