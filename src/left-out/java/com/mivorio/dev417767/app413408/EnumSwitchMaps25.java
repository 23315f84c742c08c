/*
 * Holds four lookup tables, one per enum, that turn a constant's ordinal into a small case number
 * so code can switch on these enums by int. Each table is sized to its enum's values() length and
 * filled once in the static initializer. Slots for constants not listed stay 0.
 */
package com.mivorio.dev417767.app413408;

final class EnumSwitchMaps25 {
	/**
	 * Indexed by ordinal: SEQUENTIAL maps to 1 and SHUFFLE to 2.
	 */
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder;
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus;
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

	static {
		$SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
		// Each assignment has its own try. A constant absent at run time raises NoSuchFieldError
		// for that entry only, leaving it 0 while the rest of the table still fills, so class
		// initialization does not fail because of a missing constant.
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
		} catch(NoSuchFieldError e) {
			;
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
		} catch(NoSuchFieldError e) {
			;
		}
		$SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus = new int[PlaylistStatus.values().length];
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
		} catch(NoSuchFieldError e) {
			;
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
		} catch(NoSuchFieldError e) {
			;
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
		} catch(NoSuchFieldError e) {
			;
		}
		// For example, if Paused had ordinal 3, index 3 would hold 4 and a switch would take case
		// 4.
		$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
		} catch(NoSuchFieldError e) {
			;
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
		} catch(NoSuchFieldError e) {
			;
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
		} catch(NoSuchFieldError e) {
			;
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
		} catch(NoSuchFieldError e) {
			;
		}
		$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
		} catch(NoSuchFieldError e) {
			;
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
		} catch(NoSuchFieldError e) {
			;
		}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
		} catch(NoSuchFieldError e) {
			;
		}
	}
}
