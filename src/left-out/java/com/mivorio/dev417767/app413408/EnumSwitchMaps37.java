/*
 * Holds four lookup tables that turn a PlayOrder, PlaylistError, PlaybackState or RepeatMode
 * constant into a small case number, indexed by the constant's ordinal. Each table is sized from
 * values().length and filled once in the static block when the class is first used. Slots never
 * assigned keep 0, so a value of 0 means the constant has no case number here.
 */
package com.mivorio.dev417767.app413408;

final class EnumSwitchMaps37
{

    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[];

    static 
    {
        $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
        // Each assignment has its own try. A constant that can no longer be found throws
        // NoSuchFieldError only for itself: its slot stays 0 and the other entries are still
        // filled.
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            // Example: whatever ordinal SHUFFLE has, the slot at that index holds 2, so lookups do
            // not depend on the enum's declaration order.
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError = new int[PlaylistError.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_SAVING.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_LOADING.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_EXPANDING.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
        // PlaybackState numbers run Preparing 1, Stopped 2, Playing 3, Paused 4, following the
        // order of the assignments here.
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
        // RepeatMode numbers run OFF 1, ONE_TRACK 2, ALL_TRACKS 3. Any other RepeatMode constant
        // maps to 0.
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
