package com.mivorio.dev417767.app413408;

/**
 * Why the playlist moves to another track: the user asked for it, or the current track ended
 * (then the repeat mode decides what comes next).
 */
public enum TrackAdvanceReason {
    MANUAL,
    /**
     * Only in this case does the repeat mode pick the next track.
     */
    COMPLETED
}
