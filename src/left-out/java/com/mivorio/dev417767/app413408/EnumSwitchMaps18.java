/*
 * Holds four lookup tables, each mapping an enum constant's ordinal to a fixed case number, for
 * PlayOrder, PlaylistError, PlaybackState and RepeatMode. Every table is sized to its enum's
 * values() length, so a constant not assigned here maps to 0. Every fill is wrapped in a try that
 * ignores NoSuchFieldError, so a constant missing from the enum at run time leaves its slot at 0
 * instead of failing class initialisation.
 */
package com.mivorio.dev417767.app413408;

final class EnumSwitchMaps18 {

    /**
     * Created in its field initializer; the other three arrays are created inside the static
     * block, each just before it is filled.
     */
    final static int $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[] = new int[PlayOrder.values().length];
    final static int $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[];
    final static int $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[];
    final static int $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[];

    static  {
        try {
            // SEQUENTIAL maps to 1 and SHUFFLE to 2; any further PlayOrder constant reads 0.
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror) {  }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror1) {  }
        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError = new int[PlaylistError.values().length];
        try {
            // ERROR_SAVING, ERROR_LOADING and ERROR_EXPANDING map to 1, 2 and 3 in that order.
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_SAVING.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror2) {  }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_LOADING.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror3) {  }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistError[PlaylistError.ERROR_EXPANDING.ordinal()] = 3;
        }
        catch(NoSuchFieldError nosuchfielderror4) {  }
        $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState = new int[PlaybackState.values().length];
        try {
            // Preparing, Stopped, Playing and Paused map to 1 through 4; for example, the slot at
            // Paused.ordinal() holds 4.
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Preparing.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror5) {  }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Stopped.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror6) {  }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Playing.ordinal()] = 3;
        }
        catch(NoSuchFieldError nosuchfielderror7) {  }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaybackState[PlaybackState.Paused.ordinal()] = 4;
        }
        catch(NoSuchFieldError nosuchfielderror8) {  }
        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
        try {
            // OFF, ONE_TRACK and ALL_TRACKS map to 1, 2 and 3.
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
        }
        catch(NoSuchFieldError nosuchfielderror9) {  }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        }
        catch(NoSuchFieldError nosuchfielderror10) {  }
        try {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        }
        catch(NoSuchFieldError nosuchfielderror11) {  }
    }
}
