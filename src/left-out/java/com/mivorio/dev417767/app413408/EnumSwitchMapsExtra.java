/*
 * Holds one lookup array per enum, indexed by ordinal, that turns each constant into a fixed case
 * number from 1. A switch reads array[value.ordinal()] and branches on that number, so the cases
 * do not depend on declaration order. A constant left unlisted keeps 0 and goes to the default
 * branch.
 */
package com.mivorio.dev417767.app413408;

// Ordinal tables for switch statements over these enums.
final class EnumSwitchMapsExtra {
    /**
     * Sized by values().length, so every ordinal is in range. It is the only array created at
     * declaration.
     */
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$StorageError;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

    static {
        // A separate try per entry means a removed constant throws NoSuchFieldError for that entry
        // alone, and the rest are still filled.
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try {
            // For example, SHUFFLE's slot holds 2, so switching on SHUFFLE picks the second case.
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        // The remaining arrays are created inside the block, and each must exist before its
        // entries are written.
        $SwitchMap$com$mivorio$dev417767$app413408$StorageError = new int[StorageError.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$StorageError[StorageError.ERROR_SAVING.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$StorageError[StorageError.ERROR_LOADING.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$StorageError[StorageError.ERROR_EXPANDING.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
        // The playback states map to cases 1 to 4 in the order Preparing, Stopped, Playing,
        // Paused.
        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
        }
        catch(NoSuchFieldError e) { }
        // RepeatMode cases run 1 to 3: OFF, ONE_TRACK, ALL_TRACKS.
        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
        }
        catch(NoSuchFieldError e) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        }
        catch(NoSuchFieldError e) { }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        }
        catch(NoSuchFieldError e) { }
    }
}
