/*
 * Holds four int tables, one each for ShuffleMode, PlaylistStatus, PlaybackState and RepeatMode,
 * mapping a constant's ordinal to a case number counted from 1. A switch can then branch on that
 * number. Constants not listed keep slot 0, which matches no case. The tables are filled once,
 * when the class is initialised.
 */
package com.mivorio.dev417767.app413408;

// Lookup tables for the enum switches in Audio52124.
final class EnumSwitchMap2
{
	static final int[] SHUFFLE_MODE_MAP;
	static final int[] PLAYLIST_STATUS_MAP;
	static final int[] PLAYBACK_STATE_MAP;
	static final int[] REPEAT_MODE_MAP;
	
	/**
	 * Each array is sized from values(), so every ordinal has a slot. For example,
	 * PLAYBACK_STATE_MAP[Playing.ordinal()] becomes 3, while any PlaybackState constant not named
	 * here reads 0.
	 */
	static
	{
		SHUFFLE_MODE_MAP = new int[ShuffleMode.values().length];
		// Each assignment has its own try block. If a constant is absent at run time, the
		// NoSuchFieldError leaves only that slot at 0 and the other entries still load.
		try
		{
			SHUFFLE_MODE_MAP[ShuffleMode.SEQUENTIAL.ordinal()] = 1;
		}
		catch (NoSuchFieldError localNoSuchFieldError1) {}
		try
		{
			SHUFFLE_MODE_MAP[ShuffleMode.SHUFFLE.ordinal()] = 2;
		}
		catch (NoSuchFieldError localNoSuchFieldError2) {}
	
		PLAYLIST_STATUS_MAP = new int[PlaylistStatus.values().length];
		try
		{
			PLAYLIST_STATUS_MAP[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
		}
		catch (NoSuchFieldError localNoSuchFieldError3) {}
		try
		{
			PLAYLIST_STATUS_MAP[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
		}
		catch (NoSuchFieldError localNoSuchFieldError4) {}
		try
		{
			PLAYLIST_STATUS_MAP[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
		}
		catch (NoSuchFieldError localNoSuchFieldError5) {}
	
		PLAYBACK_STATE_MAP = new int[PlaybackState.values().length];
		try
		{
			PLAYBACK_STATE_MAP[PlaybackState.Preparing.ordinal()] = 1;
		}
		catch (NoSuchFieldError localNoSuchFieldError6) {}
		try
		{
			PLAYBACK_STATE_MAP[PlaybackState.Stopped.ordinal()] = 2;
		}
		catch (NoSuchFieldError localNoSuchFieldError7) {}
		try
		{
			PLAYBACK_STATE_MAP[PlaybackState.Playing.ordinal()] = 3;
		}
		catch (NoSuchFieldError localNoSuchFieldError8) {}
		try
		{
			PLAYBACK_STATE_MAP[PlaybackState.Paused.ordinal()] = 4;
		}
		catch (NoSuchFieldError localNoSuchFieldError9) {}
	
		REPEAT_MODE_MAP = new int[RepeatMode.values().length];
		try
		{
			REPEAT_MODE_MAP[RepeatMode.OFF.ordinal()] = 1;
		}
		catch (NoSuchFieldError localNoSuchFieldError10) {}
		try
		{
			REPEAT_MODE_MAP[RepeatMode.ONE_TRACK.ordinal()] = 2;
		}
		catch (NoSuchFieldError localNoSuchFieldError11) {}
		try
		{
			REPEAT_MODE_MAP[RepeatMode.ALL_TRACKS.ordinal()] = 3;
		}
		catch (NoSuchFieldError localNoSuchFieldError12) {}
	}
}
