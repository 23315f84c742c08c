/*
 * Holds lookup tables that turn enum ordinals into small case numbers for switches over PlayOrder,
 * PlaylistError, PlaybackState and RepeatMode. Each array is sized by values().length, so any
 * ordinal without an assigned case keeps the default 0. Every assignment sits in its own try
 * block, so a constant missing at run time raises NoSuchFieldError and leaves only its slot at 0
 * while the others still fill.
 */
package com.mivorio.dev417767.app413408;

final class SwitchMapHolder8
{
	static final int $SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode[];
	static final int $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[];
	static final int $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[];
	static final int $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[];

	static 
	{
		// The array named for ShuffleMode is indexed by PlayOrder ordinals: SEQUENTIAL maps to 1
		// and SHUFFLE to 2.
		$SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode = new int[PlayOrder.values().length];
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode[PlayOrder.SEQUENTIAL.ordinal()] = 1;
		}
		catch(NoSuchFieldError _ex) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode[PlayOrder.SHUFFLE.ordinal()] = 2;
		}
		catch(NoSuchFieldError _ex) { }
		// ERROR_SAVING, ERROR_LOADING and ERROR_EXPANDING map to 1, 2 and 3 in that order.
		$SwitchMap$com$mivorio$dev417767$app413408$PlaylistError = new int[PlaylistError.values().length];
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_SAVING.ordinal()] = 1;
		}
		catch(NoSuchFieldError _ex) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_LOADING.ordinal()] = 2;
		}
		catch(NoSuchFieldError _ex) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_EXPANDING.ordinal()] = 3;
		}
		catch(NoSuchFieldError _ex) { }
		// Example: Paused receives 4 at index Paused.ordinal(), whatever that ordinal is, so
		// switches stay correct if the enum is reordered.
		$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
		}
		catch(NoSuchFieldError _ex) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
		}
		catch(NoSuchFieldError _ex) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
		}
		catch(NoSuchFieldError _ex) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
		}
		catch(NoSuchFieldError _ex) { }
		// OFF, ONE_TRACK and ALL_TRACKS map to 1, 2 and 3.
		$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
		}
		catch(NoSuchFieldError _ex) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
		}
		catch(NoSuchFieldError _ex) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
		}
		catch(NoSuchFieldError _ex) { }
	}
}
