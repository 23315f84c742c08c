/*
 * Holds lookup tables that turn enum ordinals into case numbers starting at 1, for play order,
 * playlist errors, playback states and repeat modes. Each array is sized by values().length, so
 * any ordinal is a valid index. Constants not listed keep 0.
 */
package com.mivorio.dev417767.app413408;

final class EnumSwitchMaps11
{

    EnumSwitchMaps11()
    {
    }

    /**
     * Sized at declaration so the static block can fill it first. SEQUENTIAL maps to 1 and SHUFFLE
     * to 2.
     */
    static final int playOrder[] = new int[PlayOrder.values().length];
    static final int playlistError[];
    static final int playbackState[];
    static final int repeatMode[];

    /**
     * Each store sits in its own try, so a constant that no longer exists throws NoSuchFieldError
     * only for that entry. The error is swallowed, leaving the entry at 0 while the other entries
     * still fill.
     */
    static 
    {
        try
        {
            playOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            playOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        // ERROR_SAVING, ERROR_LOADING and ERROR_EXPANDING map to 1, 2 and 3.
        playlistError = new int[PlaylistError.values().length];
        try
        {
            playlistError[PlaylistError.ERROR_SAVING.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            playlistError[PlaylistError.ERROR_LOADING.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            playlistError[PlaylistError.ERROR_EXPANDING.ordinal()] = 3;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        // Preparing, Stopped, Playing and Paused map to 1 through 4 in that order.
        playbackState = new int[PlaybackState.values().length];
        try
        {
            playbackState[PlaybackState.Preparing.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            playbackState[PlaybackState.Stopped.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            playbackState[PlaybackState.Playing.ordinal()] = 3;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            playbackState[PlaybackState.Paused.ordinal()] = 4;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        // OFF is 1, ONE_TRACK 2, ALL_TRACKS 3.
        repeatMode = new int[RepeatMode.values().length];
        try
        {
            repeatMode[RepeatMode.OFF.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            repeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
        try
        {
            repeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        }
        catch(NoSuchFieldError nosuchfielderror) { }
    }
}
