/*
 * Wrapper lifecycle states; RELEASING is held only while release runs.
 */
package com.mivorio.dev417767.app413408;

public enum PlayerState
{
    IDLE,
    ERROR,
    INITIALIZED,
    PREPARING,
    PREPARED,
    STARTED,
    STOPPED,
    PLAYBACK_COMPLETED,
    PAUSED,
    RELEASING,
    RELEASED
}
