/*
 * Lookup tables that map the ordinal of each PlayOrder, PlaylistError, PlaybackState or RepeatMode
 * constant to a fixed case number counting up from 1. A switch can branch on these numbers, which
 * keep their values whatever order the constants are declared in. The static initializer fills
 * every table once, when the class is first used. Each table is sized by values().length, so every
 * ordinal has a slot; a constant with no entry keeps the default 0.
 */
package com.mivorio.dev417767.app413408;

final class EnumSwitchMap11
{

    /**
     * PlayOrder is sized at the declaration; the other three tables are created inside the static
     * block just before they are filled.
     */
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

    static 
    {
        // Each entry has its own try, so a constant missing at run time throws NoSuchFieldError
        // for that entry only. The error is swallowed and the remaining entries are still filled.
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            // The number follows the constant, not its position: if SHUFFLE had ordinal 0, slot 0
            // would hold 2.
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError = new int[PlaylistError.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_SAVING.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_LOADING.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_EXPANDING.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) { }
        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
        try
        {
            // PlaybackState maps Preparing to 1, Stopped to 2, Playing to 3 and Paused to 4;
            // RepeatMode below maps OFF, ONE_TRACK and ALL_TRACKS to 1, 2 and 3.
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
        }
        catch(NoSuchFieldError ignored) { }
        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        }
        catch(NoSuchFieldError ignored) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        }
        catch(NoSuchFieldError ignored) { }
    }
}
