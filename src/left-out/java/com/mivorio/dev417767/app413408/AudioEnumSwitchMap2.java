/*
 * Holds tables that turn the ordinal of each PlayOrder, StorageError, PlaybackState and RepeatMode
 * constant into a case number starting at 1, so a switch over those enums can branch on a fixed
 * int. Each array is sized from values().length, and any constant not listed keeps the default 0.
 */
package com.mivorio.dev417767.app413408;

final class AudioEnumSwitchMap2
{

    /**
     * This array is built in its declaration, which runs before the static block writes into it.
     * The other three are created inside the block just before their entries are filled.
     */
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$StorageError;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

    static
    {
        // Each entry sits in its own try, so a constant missing from its enum raises
        // NoSuchFieldError for that entry only. Its slot stays 0 and class setup carries on with
        // the rest.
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
        $SwitchMap$com$mivorio$dev417767$app413408$StorageError = new int[StorageError.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$StorageError[StorageError.ERROR_SAVING.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$StorageError[StorageError.ERROR_LOADING.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$StorageError[StorageError.ERROR_EXPANDING.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
        // PlaybackState gets case numbers 1 to 4 in the order Preparing, Stopped, Playing, Paused.
        // The numbers follow the order listed here and do not depend on the enum's declared order.
        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
        try
        {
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
