package com.mivorio.dev417767.app413408;

/**
 * Receives the tags a track info task read; an unreadable track gives TrackInfo.empty().
 */
interface TrackInfoListener {
    void onTrackInfoLoaded(TrackInfo info);
}
