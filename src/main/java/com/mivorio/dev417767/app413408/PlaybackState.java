package com.mivorio.dev417767.app413408;

/**
 * Player states: stopped, preparing, playing, paused.
 */
enum PlaybackState {
    Stopped, Preparing, Playing, Paused
}
