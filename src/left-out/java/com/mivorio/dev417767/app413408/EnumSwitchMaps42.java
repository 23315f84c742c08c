/*
 * Holds four static int tables, one each for PlayOrder, PlaylistStatus, PlaybackState and
 * RepeatMode. Each table is indexed by a constant's ordinal and gives a fixed case number counting
 * from 1. All four are filled once, when the class is first initialized. Slots for constants that
 * are not listed keep 0.
 */
package com.mivorio.dev417767.app413408;

final class EnumSwitchMaps42
{
    /**
     * Each table is sized to values().length, so every ordinal is a valid index; this one is built
     * in its declaration and the other three in the static block.
     */
    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[] = new int[PlayOrder.values().length];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[];

    static
    {
        // Each assignment has its own NoSuchFieldError catch. If a named constant no longer
        // exists, only that entry is skipped and its slot stays 0, while the rest of the table and
        // class initialization still complete.
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}

        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus = new int[PlaylistStatus.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}

        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            // Example: PlaybackState.Paused always maps to 4 whatever its ordinal, so reordering
            // the enum's constants leaves the case numbers unchanged.
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
        }
        catch (NoSuchFieldError e) {}

        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        }
        catch (NoSuchFieldError e) {}
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        }
        catch (NoSuchFieldError e) {}
    }
}
