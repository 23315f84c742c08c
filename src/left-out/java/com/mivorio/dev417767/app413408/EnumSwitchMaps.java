/*
 * Builds, once when the class loads, four tables that map an enum constant's ordinal to a small
 * case number that switch statements use. Each table is sized from its enum's values(), so any
 * ordinal is a valid index. Slots for unlisted constants keep 0.
 */
package com.mivorio.dev417767.app413408;

// ---------------------------------------------------------------
// Ordinal lookup tables used by switch statements over these enums.

final class EnumSwitchMaps
{
    final static int[] mapPlayOrder;
    final static int[] mapPlaylistResult;
    final static int[] mapPlaybackStatus;
    final static int[] mapRepeatMode;

    static
    {
        mapPlayOrder = new int[PlayOrder.values().length];

        // Each entry sits in its own try. A constant missing at run time raises NoSuchFieldError
        // for that entry only, so the other entries are still filled and the class still loads.
        // Example: whatever ordinal SHUFFLE has, that slot holds 2.
        try { mapPlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1; } catch (NoSuchFieldError e) { }
        try { mapPlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2; } catch (NoSuchFieldError e) { }

        mapPlaylistResult = new int[PlaylistResult.values().length];

        try { mapPlaylistResult[PlaylistResult.ERROR_SAVING.ordinal()] = 1; } catch (NoSuchFieldError e) { }
        try { mapPlaylistResult[PlaylistResult.ERROR_LOADING.ordinal()] = 2; } catch (NoSuchFieldError e) { }
        try { mapPlaylistResult[PlaylistResult.ERROR_EXPANDING.ordinal()] = 3; } catch (NoSuchFieldError e) { }

        mapPlaybackStatus = new int[PlaybackState.values().length];

        try { mapPlaybackStatus[PlaybackState.Preparing.ordinal()] = 1; } catch (NoSuchFieldError e) { }
        try { mapPlaybackStatus[PlaybackState.Stopped.ordinal()] = 2; } catch (NoSuchFieldError e) { }
        try { mapPlaybackStatus[PlaybackState.Playing.ordinal()] = 3; } catch (NoSuchFieldError e) { }
        try { mapPlaybackStatus[PlaybackState.Paused.ordinal()] = 4; } catch (NoSuchFieldError e) { }

        mapRepeatMode = new int[RepeatMode.values().length];

        try { mapRepeatMode[RepeatMode.OFF.ordinal()] = 1; } catch (NoSuchFieldError e) { }
        try { mapRepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2; } catch (NoSuchFieldError e) { }
        try { mapRepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3; } catch (NoSuchFieldError e) { }
    }
}
