package com.mivorio.dev417767.app413408;

/**
 * Order in which the tracks of a playlist are played.
 */
public enum PlayOrder {
    SEQUENTIAL,
    /**
     * Follows Playlist's shuffled sequence, drawn by Playlist.shuffle.
     */
    SHUFFLE
}
