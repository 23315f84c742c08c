/*
 * Holds four int tables indexed by ordinal, for PlayOrder, PlaylistStatus, PlaybackState and
 * RepeatMode. Each gives a listed constant a case number from 1 upward and leaves the rest at 0. A
 * reader looks up table[constant.ordinal()] and branches on the number, so the number stays fixed
 * even if constants are reordered. The tables are built once, when the class initializes.
 */
package com.mivorio.dev417767.app413408;

final class EnumSwitchMapAlt2 {

    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[] = new int[PlayOrder.values().length];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[];

    static {
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError ex) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) { }


        // The PlaylistStatus table is allocated inside the static block, after the PlayOrder
        // stores. It lists only the three error states, so any other status reads 0.
        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus = new int[PlaylistStatus.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
        } catch (NoSuchFieldError ex) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError ex) { }
        try {
            // Catching NoSuchFieldError means that if ERROR_EXPANDING is missing at run time, its
            // slot is left unset and class initialization still finishes.
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
        } catch (NoSuchFieldError ex) { }


        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
        } catch (NoSuchFieldError ex) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
        } catch (NoSuchFieldError ex) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
        } catch (NoSuchFieldError ex) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
        } catch (NoSuchFieldError ex) { }


        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError ex) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        } catch (NoSuchFieldError ex) { }
        try {
            // Example: RepeatMode.ALL_TRACKS maps to 3 and ONE_TRACK to 2, whatever their ordinals
            // are.
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        } catch (NoSuchFieldError ex) { }
    }
}
