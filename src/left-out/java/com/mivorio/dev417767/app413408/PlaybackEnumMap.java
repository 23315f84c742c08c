/*
 * Holds four int tables that turn the ordinals of the PlayOrder, PlaylistStatus, PlaybackState and
 * RepeatMode enums into fixed case numbers starting at 1. Each table is sized by values().length,
 * so slots for constants not listed keep Java's default 0. Each entry is written inside its own
 * try, so a constant missing from the enum at run time raises NoSuchFieldError and leaves only
 * that slot at 0, instead of failing class initialization.
 */
package com.mivorio.dev417767.app413408;

final class PlaybackEnumMap {
    /**
     * Allocated by its field initializer, which runs before the static block; the other three
     * tables are allocated inside the block, ahead of their entries.
     */
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

    static  {
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        } catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
        } catch(NoSuchFieldError e) {}
        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus = new int[PlaylistStatus.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
        } catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
        } catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
        } catch(NoSuchFieldError e) {}
        // Example: if Paused has ordinal 3, slot 3 of this table holds 4; a constant not named
        // here reads 0.
        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
        } catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
        } catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
        } catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
        } catch(NoSuchFieldError e) {}
        // Must stay ahead of the RepeatMode entries below, which would otherwise write into a null
        // array.
        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
        } catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        } catch(NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        } catch(NoSuchFieldError e) {}
    }
}
