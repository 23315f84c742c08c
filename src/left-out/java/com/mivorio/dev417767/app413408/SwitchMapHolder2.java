/*
 * Builds lookup tables that map each enum's ordinal to a number from 1 up, for PlayOrder,
 * PlaylistError, PlaybackState and RepeatMode. Each array is sized to the enum's value count at
 * run time, so constants not listed map to 0. Every entry is set in its own try block, so a
 * constant missing at run time leaves only that entry at 0 and does not fail class setup.
 */
package com.mivorio.dev417767.app413408;

final class SwitchMapHolder2
{
  static final int[] playOrderMap = new int[PlayOrder.values().length];
  static final int[] playlistErrorMap;
  static final int[] playbackStateMap;
  static final int[] repeatModeMap;
  
  static
  {
    try
    {
      // Example: SEQUENTIAL maps to 1 and SHUFFLE to 2, so looking up
      // playOrderMap[order.ordinal()] for SHUFFLE yields 2.
      playOrderMap[PlayOrder.SEQUENTIAL.ordinal()] = 1;
    }
    catch (NoSuchFieldError ignored) {}
    try
    {
      playOrderMap[PlayOrder.SHUFFLE.ordinal()] = 2;
    }
    catch (NoSuchFieldError ignored) {}
    playlistErrorMap = new int[PlaylistError.values().length];
    try
    {
      playlistErrorMap[PlaylistError.ERROR_SAVING.ordinal()] = 1;
    }
    catch (NoSuchFieldError ignored) {}
    try
    {
      playlistErrorMap[PlaylistError.ERROR_LOADING.ordinal()] = 2;
    }
    catch (NoSuchFieldError ignored) {}
    try
    {
      playlistErrorMap[PlaylistError.ERROR_EXPANDING.ordinal()] = 3;
    }
    catch (NoSuchFieldError ignored) {}
    // Example: Paused maps to 4, and any PlaybackState constant not listed here yields 0.
    playbackStateMap = new int[PlaybackState.values().length];
    try
    {
      playbackStateMap[PlaybackState.Preparing.ordinal()] = 1;
    }
    catch (NoSuchFieldError ignored) {}
    try
    {
      playbackStateMap[PlaybackState.Stopped.ordinal()] = 2;
    }
    catch (NoSuchFieldError ignored) {}
    try
    {
      playbackStateMap[PlaybackState.Playing.ordinal()] = 3;
    }
    catch (NoSuchFieldError ignored) {}
    try
    {
      playbackStateMap[PlaybackState.Paused.ordinal()] = 4;
    }
    catch (NoSuchFieldError ignored) {}
    repeatModeMap = new int[RepeatMode.values().length];
    try
    {
      repeatModeMap[RepeatMode.OFF.ordinal()] = 1;
    }
    catch (NoSuchFieldError ignored) {}
    try
    {
      repeatModeMap[RepeatMode.ONE_TRACK.ordinal()] = 2;
    }
    catch (NoSuchFieldError ignored) {}
    try
    {
      repeatModeMap[RepeatMode.ALL_TRACKS.ordinal()] = 3;
    }
    catch (NoSuchFieldError ignored) {}
  }
}
