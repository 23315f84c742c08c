/*
 * Holds four static tables mapping enum ordinals of PlayOrder, PlaylistError, PlayerState and
 * RepeatMode to fixed numbers starting at 1, so lookups through them do not depend on each enum's
 * declaration order. Each array is sized from values().length, and any ordinal not assigned keeps
 * the default 0.
 */
package com.mivorio.dev417767.app413408;

final class SwitchMapHolder22 {
	/**
	 * This table is created at its declaration, while the other three final arrays get their
	 * single assignment inside the static block just before they are filled.
	 */
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError;
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayerState;
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

	static {
		// Each assignment has its own try so that a constant missing from the enum at run time,
		// which throws NoSuchFieldError, leaves only that slot at 0 and the rest still fill.
		try {
			// Example: if SEQUENTIAL has ordinal 0 and SHUFFLE ordinal 1, the table ends as {1,
			// 2}, and reading it at SHUFFLE.ordinal() yields 2.
			$SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL
					.ordinal()] = 1;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE
					.ordinal()] = 2;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		$SwitchMap$com$mivorio$dev417767$app413408$PlaylistError = new int[PlaylistError.values().length];
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_SAVING
					.ordinal()] = 1;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_LOADING
					.ordinal()] = 2;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_EXPANDING
					.ordinal()] = 3;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		// Preparing, Stopped, Playing and Paused get 1 to 4 in that order, whatever their position
		// in PlayerState.
		$SwitchMap$com$mivorio$dev417767$app413408$PlayerState = new int[PlayerState.values().length];
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlayerState[PlayerState.Preparing
					.ordinal()] = 1;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlayerState[PlayerState.Stopped
					.ordinal()] = 2;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlayerState[PlayerState.Playing
					.ordinal()] = 3;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlayerState[PlayerState.Paused
					.ordinal()] = 4;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		// OFF, ONE_TRACK and ALL_TRACKS get 1, 2 and 3; any further RepeatMode constant would read
		// 0.
		$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF
					.ordinal()] = 1;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK
					.ordinal()] = 2;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS
					.ordinal()] = 3;
		} catch (NoSuchFieldError localNoSuchFieldError) {
		}
	}
}
