package com.mivorio.dev417767.app413408;

/**
 * Passes the state changes of the service's first cache map on as STATUS_CHANGE broadcasts.
 */
final class CacheEventListener implements CacheListener {
    private final AudioCacheService service;

    CacheEventListener(AudioCacheService service) {
        this.service = service;
    }

    @Override
    public void onStatusChanged(String uri, CacheState status) {
        // Every change is forwarded unfiltered.
        service.broadcastStatus(uri, status);
    }
}
