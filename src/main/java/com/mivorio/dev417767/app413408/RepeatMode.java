package com.mivorio.dev417767.app413408;

/**
 * What happens at the end of a track: stop after the last one, repeat the current one, or start
 * the playlist again.
 */
public enum RepeatMode {
    /**
     * PlaylistExpander's default, so a playlist built without a repeat mode stops after its last
     * track.
     */
    OFF,
    ONE_TRACK,
    ALL_TRACKS
}
