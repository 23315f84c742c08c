/*
 * Maps the ordinals of the PlayOrder, PlaylistStatus, PlaybackState and RepeatMode constants to
 * case numbers starting at 1, giving switch statements over those enums fixed int labels. The
 * tables are built once, during class initialization.
 */
package com.mivorio.dev417767.app413408;

final class PlaybackEnumSwitchMapsCopy {

    /**
     * Sizing by values().length gives every ordinal a slot; constants that are not listed stay at
     * 0, a value no case number uses.
     */
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
    /**
     * These are assigned in the static block, where each blank final must receive its array.
     */
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

    static
    {
        // Catching NoSuchFieldError lets initialization continue when a named constant is absent
        // from the enum loaded at run time; only that one entry is skipped.
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) { /* ignore */ }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) { /* ignore */ }

        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus = new int[PlaylistStatus.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
        } catch (NoSuchFieldError e) { /* ignore */ }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) { /* ignore */ }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
        } catch (NoSuchFieldError e) { /* ignore */ }

        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
        } catch (NoSuchFieldError e) { /* ignore */ }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
        } catch (NoSuchFieldError e) { /* ignore */ }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
        } catch (NoSuchFieldError e) { /* ignore */ }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
        } catch (NoSuchFieldError e) { /* ignore */ }

        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
        // Example: if ONE_TRACK had ordinal 1, slot 1 would hold 2, and a switch on it would take
        // case 2.
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError e) { /* ignore */ }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) { /* ignore */ }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        } catch (NoSuchFieldError e) { /* ignore */ }
    }
}
