/*
 * Fills four static int tables, each indexed by enum ordinal, for PlayOrder, PlaylistStatus,
 * PlaybackState and RepeatMode. Each named constant is mapped to a case number starting at 1,
 * once, during class initialisation.
 */
package com.mivorio.dev417767.app413408;

// Ordinal lookup tables used by switch statements over the player enums.
final class SwitchMaps5 {
    /**
     * This table takes its name from ShuffleMode, but its size and indices come from PlayOrder;
     * SEQUENTIAL gets 1 and SHUFFLE gets 2.
     */
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode = new int[PlayOrder.values().length];
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

    static  {
        // A NoSuchFieldError from a constant absent at run time is caught per entry, leaving that
        // slot at 0, which matches no case, while later entries still load.
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        } catch(NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode[PlayOrder.SHUFFLE.ordinal()] = 2;
        } catch(NoSuchFieldError ignored) { }
        // Only ERROR_SAVING, ERROR_LOADING and ERROR_EXPANDING are numbered; other statuses read
        // 0.
        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus = new int[PlaylistStatus.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
        } catch(NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
        } catch(NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
        } catch(NoSuchFieldError ignored) { }
        // The case numbers come from these assignments, not from declaration order, so reordering
        // PlaybackState keeps each state on its case.
        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
        } catch(NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
        } catch(NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
        } catch(NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
        } catch(NoSuchFieldError ignored) { }
        // OFF maps to 1, ONE_TRACK to 2 and ALL_TRACKS to 3; unlisted modes stay 0.
        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
        } catch(NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        } catch(NoSuchFieldError ignored) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        } catch(NoSuchFieldError ignored) { }
    }
}
