/*
 * Builds four lookup tables that turn enum ordinals into case numbers starting at 1. Each table is
 * sized to its enum's constant count, so any ordinal not assigned stays 0. Each assignment has its
 * own NoSuchFieldError catch, so a constant missing at run time leaves its slot at 0 rather than
 * failing class initialisation.
 */
package com.mivorio.dev417767.app413408;

final class SwitchMapHolder
{
	/**
	 * Indexed by PlayOrder ordinals; it is allocated at declaration, while the other three tables
	 * are allocated in the static block just before they are filled.
	 */
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackOrder = new int[PlayOrder.values().length];
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistResult;
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

	static 
	{
		try 
		{
			// SEQUENTIAL maps to 1 and SHUFFLE to 2.
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
		}
		catch (NoSuchFieldError _ex) { }
		try 
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
		}
		catch (NoSuchFieldError _ex) { }
		// Only the three error results get numbers, 1 to 3; every other PlaylistResult ordinal
		// reads 0.
		$SwitchMap$com$mivorio$dev417767$app413408$PlaylistResult = new int[PlaylistResult.values().length];
		try 
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistResult[PlaylistResult.ERROR_SAVING.ordinal()] = 1;
		}
		catch (NoSuchFieldError _ex) { }
		try 
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistResult[PlaylistResult.ERROR_LOADING.ordinal()] = 2;
		}
		catch (NoSuchFieldError _ex) { }
		try 
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistResult[PlaylistResult.ERROR_EXPANDING.ordinal()] = 3;
		}
		catch (NoSuchFieldError _ex) { }
		// Preparing, Stopped, Playing and Paused map to 1 to 4, e.g. Paused's slot holds 4.
		$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
		try 
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
		}
		catch (NoSuchFieldError _ex) { }
		try 
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
		}
		catch (NoSuchFieldError _ex) { }
		try 
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
		}
		catch (NoSuchFieldError _ex) { }
		try 
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
		}
		catch (NoSuchFieldError _ex) { }
		// OFF, ONE_TRACK and ALL_TRACKS map to 1, 2 and 3.
		$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
		try 
		{
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
		}
		catch (NoSuchFieldError _ex) { }
		try 
		{
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
		}
		catch (NoSuchFieldError _ex) { }
		try 
		{
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
		}
		catch (NoSuchFieldError _ex) { }
	}
}
