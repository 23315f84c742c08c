package com.mivorio.dev417767.app413408;

/**
 * The status a SHOUTcast server reports for its stream: the song playing, whether the stream is
 * up (nonzero) or down (0), the current, unique, peak and maximum listener counts and the bitrate
 * in kbit/s.
 */
final class StreamInfo {
    /**
     * A stream that is down (status 0), with an empty title and zero counts and bitrate.
     */
    private static final StreamInfo EMPTY = new StreamInfo("", 0, 0, 0, 0, 0, 0);

    private final String songTitle;
    private final int streamStatus;
    private final int currentListeners;
    private final int uniqueListeners;
    private final int peakListeners;
    private final int maxListeners;
    private final int bitrate;

    /**
     * The argument order is not the field order of the status page. StreamInfoTask maps each field
     * to its argument.
     */
    StreamInfo(String songTitle, int streamStatus, int currentListeners, int uniqueListeners,
            int peakListeners, int maxListeners, int bitrate) {
        this.songTitle = songTitle;
        this.streamStatus = streamStatus;
        this.currentListeners = currentListeners;
        this.uniqueListeners = uniqueListeners;
        this.peakListeners = peakListeners;
        this.maxListeners = maxListeners;
        this.bitrate = bitrate;
    }

    /**
     * The shared result of a server that gave no status.
     */
    static StreamInfo empty() {
        // Always the same instance, so a caller can test for it with ==.
        return EMPTY;
    }

    String getSongTitle() {
        return songTitle;
    }

    int getStreamStatus() {
        return streamStatus;
    }

    int getCurrentListeners() {
        return currentListeners;
    }

    int getUniqueListeners() {
        return uniqueListeners;
    }

    int getPeakListeners() {
        return peakListeners;
    }

    int getMaxListeners() {
        return maxListeners;
    }

    int getBitrate() {
        return bitrate;
    }
}
