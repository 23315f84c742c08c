/*
 * Lookup tables that turn enum constants into small case numbers for switch statements. Each array
 * is indexed by ordinal(), so a switch can branch on
 * playbackStates[PlaybackState.Paused.ordinal()], which holds 4. Constants not listed keep the
 * default 0 and fall to the default branch.
 */
package com.mivorio.dev417767.app413408;

final class EnumSwitchMap5 {
    /**
     * Sized from values() at class load, so each table has one slot per constant of its enum.
     */
    static final int[] playOrders = new int[PlayOrder.values().length];
    static final int[] playlistStatuses;
    static final int[] playbackStates;
    static final int[] repeatModes;

    static {
        // Each entry is guarded on its own: if a constant is absent at run time, NoSuchFieldError
        // is swallowed, only that slot stays 0, and the remaining slots are still filled.
        try {
            playOrders[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            playOrders[PlayOrder.SHUFFLE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        playlistStatuses = new int[PlaylistStatus.values().length];
        try {
            playlistStatuses[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            playlistStatuses[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            playlistStatuses[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        playbackStates = new int[PlaybackState.values().length];
        try {
            playbackStates[PlaybackState.Preparing.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            playbackStates[PlaybackState.Stopped.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            playbackStates[PlaybackState.Playing.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            playbackStates[PlaybackState.Paused.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        repeatModes = new int[RepeatMode.values().length];
        try {
            repeatModes[RepeatMode.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            repeatModes[RepeatMode.ONE_TRACK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            repeatModes[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
