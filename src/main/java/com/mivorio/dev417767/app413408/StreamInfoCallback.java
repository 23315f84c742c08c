package com.mivorio.dev417767.app413408;

/**
 * Receives the status StreamInfoTask read from a stream's server; no answer gives
 * StreamInfo.empty().
 */
interface StreamInfoCallback {
    void onStreamInfoLoaded(StreamInfo info);
}
