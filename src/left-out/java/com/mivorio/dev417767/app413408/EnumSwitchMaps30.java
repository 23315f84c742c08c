/*
 * Holds four lookup tables, one per enum, each indexed by a constant's ordinal and giving a fixed
 * case number starting at 1, so switches over these enums branch on stable numbers instead of
 * ordinals that change when constants are reordered.
 */
package com.mivorio.dev417767.app413408;

final class EnumSwitchMaps30 {
   /**
    * Each array is sized to its enum's values().length, so every ordinal is a valid index; a
    * constant not listed here keeps the default 0, which matches no case.
    */
   static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
   static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus;
   static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
   static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

   static {
      // Each assignment has its own try block, so if a named constant is absent from the enum
      // loaded at run time, the NoSuchFieldError skips only that entry and the rest of the table
      // is still filled.
      try {
         $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus = new int[PlaylistStatus.values().length];
      try {
         $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
      try {
         // Paused maps to case 4 and Preparing to case 1 whatever their ordinals are.
         $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
      try {
         $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
   }
}
