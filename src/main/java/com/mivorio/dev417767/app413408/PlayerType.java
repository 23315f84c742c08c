package com.mivorio.dev417767.app413408;

/**
 * Playback modes: streaming, or downloading first and then playing.
 */
enum PlayerType
{
    /**
     * Playback modes; the enum declares no behaviour.
     */
    STREAM,
    DOWNLOAD_AND_PLAY
}
