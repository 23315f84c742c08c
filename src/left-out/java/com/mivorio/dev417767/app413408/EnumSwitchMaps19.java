/*
 * Holds one lookup array per enum, indexed by ordinal, that turns each constant into a fixed case
 * number from 1. A switch looks up array[value.ordinal()] and jumps to that case, so the cases do
 * not depend on declaration order. A constant not listed here keeps 0 and reaches the default
 * branch.
 */
package com.mivorio.dev417767.app413408;

// Ordinal tables for switch statements over these enums.
final class EnumSwitchMaps19
{
	/**
	 * Sized by values().length, so every ordinal of PlayOrder is a valid index.
	 */
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$StorageError;
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

	static
	{
		// Each entry has its own catch, so a constant that no longer exists raises
		// NoSuchFieldError only for that entry and the other entries are still filled.
		try { $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1; } catch (NoSuchFieldError e) {}
		// For example, SHUFFLE's slot holds 2, so a switch on SHUFFLE takes the second case
		// whatever its ordinal is.
		try { $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2; } catch (NoSuchFieldError e) {}
		// The other arrays are created inside the block, and each must exist before its entries
		// are written below.
		$SwitchMap$com$mivorio$dev417767$app413408$StorageError = new int[StorageError.values().length];
		try { $SwitchMap$com$mivorio$dev417767$app413408$StorageError[StorageError.ERROR_SAVING.ordinal()] = 1; } catch (NoSuchFieldError e) {}
		try { $SwitchMap$com$mivorio$dev417767$app413408$StorageError[StorageError.ERROR_LOADING.ordinal()] = 2; } catch (NoSuchFieldError e) {}
		try { $SwitchMap$com$mivorio$dev417767$app413408$StorageError[StorageError.ERROR_EXPANDING.ordinal()] = 3; } catch (NoSuchFieldError e) {}
		$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
		// The four playback states map to cases 1 to 4 in this order: Preparing, Stopped, Playing,
		// Paused.
		try { $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1; } catch (NoSuchFieldError e) {}
		try { $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2; } catch (NoSuchFieldError e) {}
		try { $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3; } catch (NoSuchFieldError e) {}
		try { $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4; } catch (NoSuchFieldError e) {}
		$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
		// RepeatMode cases run 1 to 3: OFF, ONE_TRACK, ALL_TRACKS.
		try { $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1; } catch (NoSuchFieldError e) {}
		try { $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2; } catch (NoSuchFieldError e) {}
		try { $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3; } catch (NoSuchFieldError e) {}
	}
}
