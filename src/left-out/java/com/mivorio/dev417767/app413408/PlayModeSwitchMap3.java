/*
 * Builds four lookup tables, once, when the class is initialized. Each table is indexed by an enum
 * constant's ordinal and holds a case number starting at 1. A switch reads the slot for its value
 * and branches on that number. Each entry is set in its own try block, so one missing constant
 * leaves only its own slot unset.
 */
package com.mivorio.dev417767.app413408;

/**
 * Lookup tables mapping enum ordinals to case numbers, so switches over these enums use array
 * indexes.
 */
final class PlayModeSwitchMap3 {
	/**
	 * The PlayMode table is indexed by PlayOrder ordinals: SEQUENTIAL maps to case 1 and SHUFFLE
	 * to case 2.
	 */
	static final int $SwitchMap$com$mivorio$dev417767$app413408$PlayMode[];
	/**
	 * Only the three error statuses get cases 1 to 3. Any other status reads 0 and falls to the
	 * switch's default.
	 */
	static final int $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[];
	static final int $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[];
	static final int $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[];

	static  {
		// Sized by values().length; entries never set stay 0, which no case matches.
		$SwitchMap$com$mivorio$dev417767$app413408$PlayMode = new int[PlayOrder.values().length];
		// A NoSuchFieldError here is swallowed, so the remaining entries still fill and only this
		// slot stays 0.
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlayMode[PlayOrder.SEQUENTIAL.ordinal()] = 1;
		}
		catch(NoSuchFieldError nosuchfielderror) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlayMode[PlayOrder.SHUFFLE.ordinal()] = 2;
		}
		catch(NoSuchFieldError nosuchfielderror1) { }
		// For example, if ERROR_LOADING had ordinal 4, slot 4 would hold 2, and a switch on it
		// would take its second case.
		$SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus = new int[PlaylistStatus.values().length];
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
		}
		catch(NoSuchFieldError nosuchfielderror2) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
		}
		catch(NoSuchFieldError nosuchfielderror3) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
		}
		catch(NoSuchFieldError nosuchfielderror4) { }
		// PlaybackState cases run 1 to 4: Preparing, Stopped, Playing, Paused.
		$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
		}
		catch(NoSuchFieldError nosuchfielderror5) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
		}
		catch(NoSuchFieldError nosuchfielderror6) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
		}
		catch(NoSuchFieldError nosuchfielderror7) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
		}
		catch(NoSuchFieldError nosuchfielderror8) { }
		// RepeatMode cases run 1 to 3: OFF, ONE_TRACK, ALL_TRACKS.
		$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
		}
		catch(NoSuchFieldError nosuchfielderror9) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
		}
		catch(NoSuchFieldError nosuchfielderror10) { }
		try
		{
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
		}
		catch(NoSuchFieldError nosuchfielderror11) { }
	}
}
