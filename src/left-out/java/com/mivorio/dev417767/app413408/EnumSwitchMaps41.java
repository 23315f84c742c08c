/*
 * Keeps four static int arrays, one per enum, that translate an ordinal into a case number counted
 * from 1. They are built once during class initialization. A switch over PlayOrder, PlaylistError,
 * PlaybackState or RepeatMode looks up ordinal() here and branches on the result, so reordering an
 * enum's constants does not change which case runs.
 */
package com.mivorio.dev417767.app413408;

// Ordinal lookup tables for switch statements over these enums.
final class EnumSwitchMaps41
{
	/**
	 * values().length makes every ordinal a valid index. Unassigned slots keep 0 and fall to no
	 * case.
	 */
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError;
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;
	
	static
	{
	    // Each entry sits in its own try, so a constant absent at run time raises
	    // NoSuchFieldError, which is swallowed. That slot stays 0 and the rest are still filled.
	    try {
	        $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
	    } catch (NoSuchFieldError e) {}
	    try {
	        $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
	    } catch (NoSuchFieldError e) {}
	    $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError = new int[PlaylistError.values().length];
	    try {
	        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_SAVING.ordinal()] = 1;
	    } catch (NoSuchFieldError e) {}
	    try {
	        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_LOADING.ordinal()] = 2;
	    } catch (NoSuchFieldError e) {}
	    try {
	        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_EXPANDING.ordinal()] = 3;
	    } catch (NoSuchFieldError e) {}
	    // Example: PlaybackState.Paused is stored as 4 regardless of its position in the enum.
	    $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
	    try {
	        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
	    } catch (NoSuchFieldError e) {}
	    try {
	        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
	    } catch (NoSuchFieldError e) {}
	    try {
	        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
	    } catch (NoSuchFieldError e) {}
	    try {
	        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
	    } catch (NoSuchFieldError e) {}
	    $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
	    try {
	        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
	    } catch (NoSuchFieldError e) {}
	    try {
	        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
	    } catch (NoSuchFieldError e) {}
	    try {
	        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
	    } catch (NoSuchFieldError e) {}
	}
}
