/*
 * Lookup tables that turn an enum constant's ordinal into a case number starting at 1, for play
 * order, playlist errors, playback state and repeat mode. Each table is sized to its enum's
 * current constant count, so every ordinal fits, and unassigned slots stay 0. Each assignment has
 * its own try block, so a constant missing at run time raises NoSuchFieldError and skips only that
 * entry.
 */
package com.mivorio.dev417767.app413408;

final class SwitchMaps12 {
   static final int[] PLAY_ORDER;
   static final int[] PLAYLIST_ERROR;
   static final int[] PLAYBACK_STATE;
   static final int[] REPEAT_MODE;

   static 
   {
      PLAY_ORDER = new int[PlayOrder.values().length];
      
      try 
      {
         PLAY_ORDER[PlayOrder.SEQUENTIAL.ordinal()] = 1;
      } 
      catch (NoSuchFieldError ex) {}

      try 
      {
         // For example, PLAY_ORDER at SHUFFLE's ordinal holds 2 whatever that ordinal is, so
         // reordering the enum keeps the case numbers.
         PLAY_ORDER[PlayOrder.SHUFFLE.ordinal()] = 2;
      } 
      catch (NoSuchFieldError ex) {}

      PLAYLIST_ERROR = new int[PlaylistError.values().length];
      
      try 
      {
         PLAYLIST_ERROR[PlaylistError.ERROR_SAVING.ordinal()] = 1;
      } 
      catch (NoSuchFieldError ex) {}

      try 
      {
         PLAYLIST_ERROR[PlaylistError.ERROR_LOADING.ordinal()] = 2;
      } 
      catch (NoSuchFieldError ex) {}

      try 
      {
         PLAYLIST_ERROR[PlaylistError.ERROR_EXPANDING.ordinal()] = 3;
      } 
      catch (NoSuchFieldError ex) {}
      
      // Looking up a constant not listed below gives 0, which matches no numbered case.
      PLAYBACK_STATE = new int[PlaybackState.values().length];
      
      try 
      {
         PLAYBACK_STATE[PlaybackState.Preparing.ordinal()] = 1;
      } 
      catch (NoSuchFieldError ex) {}

      try 
      {
         PLAYBACK_STATE[PlaybackState.Stopped.ordinal()] = 2;
      } 
      catch (NoSuchFieldError ex) {}

      try 
      {
         PLAYBACK_STATE[PlaybackState.Playing.ordinal()] = 3;
      } 
      catch (NoSuchFieldError ex) {}

      try 
      {
         PLAYBACK_STATE[PlaybackState.Paused.ordinal()] = 4;
      } 
      catch (NoSuchFieldError ex) {}

      REPEAT_MODE = new int[RepeatMode.values().length];

      try 
      {
         REPEAT_MODE[RepeatMode.OFF.ordinal()] = 1;
      } 
      catch (NoSuchFieldError ex) {}

      try 
      {
         REPEAT_MODE[RepeatMode.ONE_TRACK.ordinal()] = 2;
      } 
      catch (NoSuchFieldError ex) {}

      try 
      {
         REPEAT_MODE[RepeatMode.ALL_TRACKS.ordinal()] = 3;
      } 
      catch (NoSuchFieldError ex) {}
   }
}
