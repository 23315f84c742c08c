/*
 * Holds four int arrays, one per enum, each indexed by a constant's ordinal and holding a small
 * case number. The static initializer fills them in turn: PlayOrder SEQUENTIAL 1 and SHUFFLE 2;
 * PlaylistError ERROR_SAVING 1, ERROR_LOADING 2 and ERROR_EXPANDING 3. PlaybackState gets
 * Preparing 1, Stopped 2, Playing 3 and Paused 4, and RepeatMode gets OFF 1, ONE_TRACK 2 and
 * ALL_TRACKS 3. Code switching on these enums can then go from the ordinal to a fixed number.
 */
package com.mivorio.dev417767.app413408;

// Ordinal lookup tables for switches over these enums.
final class EnumSwitchMaps14
{
   /**
    * Only this array is sized at its declaration; the other three are created inside the static
    * block, just before their entries are set.
    */
   static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
   static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError;
   static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
   static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

   static
   {
      // Each assignment has its own try, so a constant missing at run time, which raises
      // NoSuchFieldError, skips just that entry and leaves it 0.
      try
      {
         $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
      }
      catch(NoSuchFieldError noSuchFieldError) {}
      try
      {
         $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
      }
      catch(NoSuchFieldError noSuchFieldError) {}
      // Sized from values().length, so any constant not listed keeps 0, which matches none of the
      // numbers assigned.
      $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError = new int[PlaylistError.values().length];
      try
      {
         $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_SAVING.ordinal()] = 1;
      }
      catch(NoSuchFieldError noSuchFieldError) {}
      try
      {
         $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_LOADING.ordinal()] = 2;
      }
      catch(NoSuchFieldError noSuchFieldError) {}
      try
      {
         $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_EXPANDING.ordinal()] = 3;
      }
      catch(NoSuchFieldError noSuchFieldError) {}
      // Preparing through Paused get 1 to 4 in the order written, not in ordinal order.
      $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
      try
      {
         $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
      }
      catch(NoSuchFieldError noSuchFieldError) {}
      try
      {
         $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
      }
      catch(NoSuchFieldError noSuchFieldError) {}
      try
      {
         $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
      }
      catch(NoSuchFieldError noSuchFieldError) {}
      try
      {
         $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
      }
      catch(NoSuchFieldError noSuchFieldError) {}
      // RepeatMode is filled last, with the same per-entry guard.
      $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
      try
      {
         $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
      }
      catch(NoSuchFieldError noSuchFieldError) {}
      try
      {
         $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
      }
      catch(NoSuchFieldError noSuchFieldError) {}
      try
      {
         $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
      }
      catch(NoSuchFieldError noSuchFieldError) {}
   }
}
