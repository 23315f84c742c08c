/*
 * Builds four static int tables, for PlayOrder, StorageError, PlaybackState and RepeatMode, that
 * turn an enum constant's ordinal into a small case number. Each table is sized by its enum's
 * values().length and filled once in the static initializer, when the class is first used.
 * Constants are numbered from 1 upward in the order listed. Any unset slot keeps 0, which is what
 * a lookup returns for a constant with no case.
 */
package com.mivorio.dev417767.app413408;

final class ModeSwitchMaps2 {
   /**
    * This table is sized and indexed by PlayOrder despite its name: SEQUENTIAL maps to 1 and
    * SHUFFLE maps to 2.
    */
   static final int[] $SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode = new int[PlayOrder.values().length];
   static final int[] $SwitchMap$com$mivorio$dev417767$app413408$StorageError;
   static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState;
   static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

   static {
      // Each store has its own try block. If a named constant is missing at run time, the
      // NoSuchFieldError leaves only that slot at 0 and the remaining slots are still filled.
      try {
         $SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode[PlayOrder.SEQUENTIAL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$mivorio$dev417767$app413408$ShuffleMode[PlayOrder.SHUFFLE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      $SwitchMap$com$mivorio$dev417767$app413408$StorageError = new int[StorageError.values().length];

      try {
         $SwitchMap$com$mivorio$dev417767$app413408$StorageError[StorageError.ERROR_SAVING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$mivorio$dev417767$app413408$StorageError[StorageError.ERROR_LOADING.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }

      try {
         $SwitchMap$com$mivorio$dev417767$app413408$StorageError[StorageError.ERROR_EXPANDING.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }

      // Example: Stopped maps to 2, so a lookup with Stopped.ordinal() returns 2 whatever that
      // ordinal is.
      $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];

      try {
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
