/*
 * Tables that map enum ordinals to small case numbers for four enums, filled once when the class
 * loads. Each array is sized to its enum's values() count, so a lookup of map[value.ordinal()] is
 * always in range. A listed constant gets 1 to 4 in the order written here, and any constant not
 * listed reads 0. Each store catches NoSuchFieldError, so a constant missing from its enum at
 * runtime leaves just that slot at 0 and loading still succeeds.
 */
package com.mivorio.dev417767.app413408;

final class PlaybackSwitchMaps {
  /**
   * Example: SEQUENTIAL reads 1, SHUFFLE reads 2, and any other PlayOrder constant reads 0.
   */
  static final int[] playOrderMap = new int[PlayOrder.values().length];
  static final int[] playlistStatusMap;
  static final int[] playbackStateMap;
  static final int[] repeatModeMap;

  static {
    try {
      playOrderMap[PlayOrder.SEQUENTIAL.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      playOrderMap[PlayOrder.SHUFFLE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    // Only the three error statuses get nonzero codes.
    playlistStatusMap = new int[PlaylistStatus.values().length];
    try {
      playlistStatusMap[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      playlistStatusMap[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      playlistStatusMap[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    playbackStateMap = new int[PlaybackState.values().length];
    try {
      playbackStateMap[PlaybackState.Preparing.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      playbackStateMap[PlaybackState.Stopped.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      playbackStateMap[PlaybackState.Playing.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
    try {
      playbackStateMap[PlaybackState.Paused.ordinal()] = 4;
    } catch (NoSuchFieldError e) {
    }
    repeatModeMap = new int[RepeatMode.values().length];
    try {
      repeatModeMap[RepeatMode.OFF.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      repeatModeMap[RepeatMode.ONE_TRACK.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      repeatModeMap[RepeatMode.ALL_TRACKS.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}
