/*
 * Provides four int tables that turn the ordinals of PlayOrder, PlaylistStatus, PlaybackState and
 * RepeatMode constants into fixed case numbers beginning at 1. A lookup gives the same number
 * however the constants are ordered. The tables are built once in the static initializer when the
 * class first loads. Any constant not listed maps to 0.
 */
package com.mivorio.dev417767.app413408;

final class SwitchMapHolder32
{
    /**
     * Its length is PlayOrder.values().length, matching the enum it is indexed by rather than its
     * field name; SEQUENTIAL is 1 and SHUFFLE 2.
     */
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode = new int[PlayOrder.values().length];
    /**
     * This and the following two finals receive their arrays inside the static block, each before
     * its first store.
     */
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

    static 
    {
        // Wrapping every store in its own try means a constant missing at run time only leaves its
        // slot 0, instead of stopping initialization with NoSuchFieldError.
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode[PlayOrder.SHUFFLE.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        // ERROR_SAVING is 1, ERROR_LOADING 2 and ERROR_EXPANDING 3; for example, if
        // ERROR_EXPANDING had ordinal 1, index 1 would hold 3.
        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus = new int[PlaylistStatus.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        // Preparing, Stopped, Playing and Paused become 1, 2, 3 and 4.
        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        // OFF, ONE_TRACK and ALL_TRACKS become 1, 2 and 3; other ordinals stay 0.
        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        }
        catch (NoSuchFieldError nosuchfielderror) { }
    }
}
