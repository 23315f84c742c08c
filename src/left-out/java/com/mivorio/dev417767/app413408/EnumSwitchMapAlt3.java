/*
 * Holds static tables mapping the ordinals of four enums to case numbers starting at 1, for
 * int-based switches. Arrays are sized from values().length so any ordinal indexes safely; a
 * constant not listed here reads as the default 0.
 */
package com.mivorio.dev417767.app413408;

// Ordinal lookup tables for switch statements over these enums
final class EnumSwitchMapAlt3
	{
		/**
		 * Allocated by its field initializer, which runs before the static block below; the other
		 * three arrays are created inside the block.
		 */
		static final int[] SHUFFLE_MODE = new int[PlayOrder.values().length];
		static final int[] PLAYLIST_STATUS;
		static final int[] IS;
		static final int[] REPEAT_MODE;
		
		static
		{
			// One try per write: a constant absent at run time throws NoSuchFieldError, which
			// skips just that entry and leaves it 0.
			try
			{
				SHUFFLE_MODE[PlayOrder.SEQUENTIAL.ordinal()] = 1;
			}
			catch(NoSuchFieldError nosuchfielderror)
			{
			}
			try
			{
				SHUFFLE_MODE[PlayOrder.SHUFFLE.ordinal()] = 2;
			}
			catch(NoSuchFieldError nosuchfielderror)
			{
			}
			PLAYLIST_STATUS = new int[PlaylistStatus.values().length];
			try
			{
				PLAYLIST_STATUS[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
			}
			catch(NoSuchFieldError nosuchfielderror)
			{
			}
			try
			{
				PLAYLIST_STATUS[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
			}
			catch(NoSuchFieldError nosuchfielderror)
			{
			}
			try
			{
				PLAYLIST_STATUS[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
			}
			catch(NoSuchFieldError nosuchfielderror)
			{
			}
			IS = new int[PlaybackState.values().length];
			try
			{
				IS[PlaybackState.Preparing.ordinal()] = 1;
			}
			catch(NoSuchFieldError nosuchfielderror)
			{
			}
			try
			{
				IS[PlaybackState.Stopped.ordinal()] = 2;
			}
			catch(NoSuchFieldError nosuchfielderror)
			{
			}
			try
			{
				IS[PlaybackState.Playing.ordinal()] = 3;
			}
			catch(NoSuchFieldError nosuchfielderror)
			{
			}
			try
			{
				IS[PlaybackState.Paused.ordinal()] = 4;
			}
			catch(NoSuchFieldError nosuchfielderror)
			{
			}
			// Example: RepeatMode.ALL_TRACKS maps to 3 and OFF to 1.
			REPEAT_MODE = new int[RepeatMode.values().length];
			try
			{
				REPEAT_MODE[RepeatMode.OFF.ordinal()] = 1;
			}
			catch(NoSuchFieldError nosuchfielderror)
			{
			}
			try
			{
				REPEAT_MODE[RepeatMode.ONE_TRACK.ordinal()] = 2;
			}
			catch(NoSuchFieldError nosuchfielderror)
			{
			}
			try
			{
				REPEAT_MODE[RepeatMode.ALL_TRACKS.ordinal()] = 3;
			}
			catch(NoSuchFieldError nosuchfielderror)
			{
			}
		}
	}
