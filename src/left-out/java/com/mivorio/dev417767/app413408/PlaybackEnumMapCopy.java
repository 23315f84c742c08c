/*
 * Keeps a second, identical set of ordinal-to-case tables for PlayOrder, PlaylistStatus,
 * PlaybackState and RepeatMode, filled once when the class is initialized. Every table has one
 * slot per enum constant, and the listed constants get 1, 2, 3 and so on in the order shown. Each
 * assignment is guarded separately, so a constant absent at run time leaves its slot at 0 without
 * stopping the rest.
 */
package com.mivorio.dev417767.app413408;

final class PlaybackEnumMapCopy {
    /**
     * Created in the field initializer, before the static block runs, so the first two assignments
     * have an array to write to.
     */
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

    static  {
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        } catch(NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
        } catch(NoSuchFieldError ex) {}
        // The remaining tables are created just before their own entries; reordering these lines
        // would write into null.
        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus = new int[PlaylistStatus.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
        } catch(NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
        } catch(NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
        } catch(NoSuchFieldError ex) {}
        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
        try
        {
            // Example: PlaybackState.Preparing maps to 1 and Stopped to 2, whatever their ordinals
            // are.
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
        } catch(NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
        } catch(NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
        } catch(NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
        } catch(NoSuchFieldError ex) {}
        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
        try
        {
            // For RepeatMode, OFF maps to 1, ONE_TRACK to 2 and ALL_TRACKS to 3.
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
        } catch(NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        } catch(NoSuchFieldError ex) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        } catch(NoSuchFieldError ex) {}
    }
}
