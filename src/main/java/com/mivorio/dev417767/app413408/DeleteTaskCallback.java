package com.mivorio.dev417767.app413408;

/**
 * Ends a cache delete once FileDeleteTask has removed the file: the entry is no longer available,
 * is back to READY, and DELETED goes out.
 */
final class DeleteTaskCallback implements DeleteListener {
    private final AudioCacheService service;
    private final String uri;
    private final String path;

    DeleteTaskCallback(AudioCacheService service, String uri, String path) {
        this.service = service;
        this.uri = uri;
        this.path = path;
    }

    @Override
    public void onDeleted(boolean success) {
        // On failure, availability and state stay unchanged and only a file error goes out.
        if (success) {
            // Availability is cleared before the state goes back to READY.
            service.setAvailable(uri, false);
            service.setStatus(uri, CacheState.READY);
            service.broadcastDeleted(uri, path);
        } else {
            service.broadcastFileError(uri);
        }
    }
}
