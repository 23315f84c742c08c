/*
 * Holds four lookup tables that turn the ordinals of PlayOrder, PlaylistResult, PlaybackState and
 * RepeatMode into fixed case numbers counting from 1. A switch over these enums can then branch on
 * stable numbers rather than on raw ordinals. Each table is sized to its enum's values() length
 * and is filled once, when the class is first initialised.
 */
package com.mivorio.dev417767.app413408;

final class SwitchMaps13
{

    /**
     * Only this table is created in its declaration; the other three are created inside the static
     * block just before they are filled.
     */
    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[] = new int[PlayOrder.values().length];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlaylistResult[];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[];

    static 
    {
        // Each store is wrapped on its own. A constant missing from the enum at run time throws
        // NoSuchFieldError, which is swallowed, so that slot keeps 0 and the other entries still
        // get their numbers.
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistResult = new int[PlaylistResult.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistResult[PlaylistResult.ERROR_SAVING.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistResult[PlaylistResult.ERROR_LOADING.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistResult[PlaylistResult.ERROR_EXPANDING.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
        try
        {
            // Example: PlaybackState.Paused maps to 4 whatever its ordinal is, and any constant
            // not listed here reads 0.
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
        }
        catch(NoSuchFieldError e) { }
        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
    }
}
