/*
 * Holds four lookup tables, one each for PlayOrder, OperationResult, PlaybackState and RepeatMode.
 * Each table maps a constant's ordinal to a case number counting from 1. Each array is sized by
 * its enum's values() count, so any constant not listed keeps 0, which matches no numbered case.
 */
package com.mivorio.dev417767.app413408;

final class EnumSwitchMaps16 {
    /**
     * Created at declaration; the other three arrays are created in the static block just before
     * they are filled.
     */
    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[] = new int[PlayOrder.values().length];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$OperationResult[];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[];
    static final int $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[];

    static {
        // Each entry has its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError for that entry only. The other entries still fill, and class
        // initialization does not fail.
        try {
            // Example: SEQUENTIAL maps to 1 and SHUFFLE to 2, whatever their ordinals are.
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
        } catch (NoSuchFieldError nosuchfielderror) { }

        // ERROR_SAVING, ERROR_LOADING and ERROR_EXPANDING map to 1, 2 and 3; any other result
        // reads 0.
        $SwitchMap$com$mivorio$dev417767$app413408$OperationResult = new int[OperationResult.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$OperationResult[OperationResult.ERROR_SAVING.ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$OperationResult[OperationResult.ERROR_LOADING.ordinal()] = 2;
        } catch (NoSuchFieldError nosuchfielderror) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$OperationResult[OperationResult.ERROR_EXPANDING.ordinal()] = 3;
        } catch (NoSuchFieldError nosuchfielderror) { }

        // Preparing, Stopped, Playing and Paused map to 1 through 4; any other state ordinal reads
        // 0.
        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
        } catch (NoSuchFieldError nosuchfielderror) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
        } catch (NoSuchFieldError nosuchfielderror) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
        } catch (NoSuchFieldError nosuchfielderror) { }

        // OFF, ONE_TRACK and ALL_TRACKS map to 1, 2 and 3.
        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
        } catch (NoSuchFieldError nosuchfielderror) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        } catch (NoSuchFieldError nosuchfielderror) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        } catch (NoSuchFieldError nosuchfielderror) { }
    }
}
