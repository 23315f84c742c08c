/*
 * Each constant pairs a trackable flag with the set of PlayerState values in which that call is
 * legal. A caller can test isAllowedIn against the player's state before passing the call on, and
 * isTrackable tells whether the action may be recorded as the pending one. NONE, RESET and RELEASE
 * accept every state through allOf. Each set is built once with its constant and is never handed
 * out, so no caller can change it.
 */
package com.mivorio.dev417767.app413408;

import java.util.EnumSet;

/**
 * Calls a MediaPlayerWrapper passes on to its player, each with the player states that allow it
 * (the MediaPlayer state diagram). Queries are not trackable: they never become the pending action.
 */
public enum PlayerAction {
    /**
     * Placeholder for no action: allowed in any state and never recorded.
     */
    NONE(false, EnumSet.allOf(PlayerState.class)),
    /**
     * Allowed only from IDLE; in any other state the player must be reset first.
     */
    SET_DATA_SOURCE(true, EnumSet.of(PlayerState.IDLE)),
    /**
     * STOPPED is included, so a stopped player can be prepared again without a new data source.
     */
    PREPARE_ASYNC(true, EnumSet.of(PlayerState.INITIALIZED, PlayerState.STOPPED)),
    START(true, EnumSet.of(PlayerState.PREPARED, PlayerState.STARTED, PlayerState.PAUSED,
            PlayerState.PLAYBACK_COMPLETED)),
    PAUSE(true, EnumSet.of(PlayerState.STARTED, PlayerState.PAUSED, PlayerState.PLAYBACK_COMPLETED)),
    STOP(true, EnumSet.of(PlayerState.PREPARED, PlayerState.STARTED, PlayerState.STOPPED,
            PlayerState.PAUSED, PlayerState.PLAYBACK_COMPLETED)),
    SEEK_TO(true, EnumSet.of(PlayerState.PREPARED, PlayerState.STARTED, PlayerState.PAUSED,
            PlayerState.PLAYBACK_COMPLETED)),
    SET_VOLUME(true, EnumSet.of(PlayerState.IDLE, PlayerState.INITIALIZED, PlayerState.STOPPED,
            PlayerState.PREPARED, PlayerState.STARTED, PlayerState.PAUSED, PlayerState.PLAYBACK_COMPLETED)),
    SET_LOOPING(true, EnumSet.of(PlayerState.IDLE, PlayerState.INITIALIZED, PlayerState.STOPPED,
            PlayerState.PREPARED, PlayerState.STARTED, PlayerState.PAUSED, PlayerState.PLAYBACK_COMPLETED)),
    IS_PLAYING(false, EnumSet.of(PlayerState.IDLE, PlayerState.INITIALIZED, PlayerState.STOPPED,
            PlayerState.PREPARED, PlayerState.STARTED, PlayerState.PAUSED, PlayerState.PLAYBACK_COMPLETED)),
    GET_CURRENT_POSITION(false, EnumSet.of(PlayerState.IDLE, PlayerState.INITIALIZED, PlayerState.STOPPED,
            PlayerState.PREPARED, PlayerState.STARTED, PlayerState.PAUSED, PlayerState.PLAYBACK_COMPLETED)),
    /**
     * Unlike GET_CURRENT_POSITION, this is refused in IDLE and INITIALIZED.
     */
    GET_DURATION(false, EnumSet.of(PlayerState.PREPARED, PlayerState.STARTED, PlayerState.PAUSED,
            PlayerState.STOPPED, PlayerState.PLAYBACK_COMPLETED)),
    RESET(true, EnumSet.allOf(PlayerState.class)),
    RELEASE(true, EnumSet.allOf(PlayerState.class));

    private final boolean trackable;
    private final EnumSet<PlayerState> allowedStates;

    PlayerAction(boolean trackable, EnumSet<PlayerState> allowedStates) {
        this.trackable = trackable;
        this.allowedStates = allowedStates;
    }

    public boolean isTrackable() {
        return trackable;
    }

    /**
     * For START, passing IDLE gives false because IDLE is not in its set; a null state also gives
     * false, since EnumSet.contains returns false for null.
     */
    public boolean isAllowedIn(PlayerState state) {
        return allowedStates.contains(state);
    }
}
