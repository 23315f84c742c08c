/*
 * Builds four static int tables that turn an enum constant's ordinal into a small fixed case
 * number, one table each for play order, playlist error, playback state and repeat mode. Code
 * elsewhere can index a table with value.ordinal() and switch on the result. The case numbers stay
 * the same even if the enum constants are reordered. Every table is filled once, in the static
 * initializer, when the class is first loaded.
 */
package com.mivorio.dev417767.app413408;

/**
 * Ordinal lookup tables for switches over the player enums.
 */
/*package*/ final class BaseEnumMap {

	/**
	 * Sized by PlayOrder.values() and indexed below by PlayOrder ordinals; slots start at 0, which
	 * is never used as a case number, so 0 marks a constant with no mapping.
	 */
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode = new int[PlayOrder.values().length];
	/**
	 * The other three tables are allocated inside the static block, each just before its own
	 * entries are stored.
	 */
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError;
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
	static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

	static {
		// Each store has its own try, so a NoSuchFieldError for a constant missing at run time
		// leaves only that slot at 0 and the other entries still get set.
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode[PlayOrder.SEQUENTIAL.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode[PlayOrder.SHUFFLE.ordinal()] = 2;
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
		$SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
		try {
			// Example: if Paused moves from ordinal 3 to ordinal 0, it is looked up at table[0]
			// and still yields case 4.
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
