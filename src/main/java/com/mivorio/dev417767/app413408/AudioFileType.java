package com.mivorio.dev417767.app413408;

/**
 * Where a track's audio comes from: a file in the app's assets, a file on the device, a remote file
 * (which can be cached), or a live stream that never ends.
 */
public enum AudioFileType {
    ASSET,
    FILE,
    URL,
    /**
     * AudioItem parcels and parses these by name, so renaming a constant breaks both.
     */
    LIVE_STREAM;

    public boolean isLiveStream() {
        return this == LIVE_STREAM;
    }
}
