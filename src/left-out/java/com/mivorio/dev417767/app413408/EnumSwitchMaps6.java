/*
 * Holds four int tables, one each for PlayOrder, PlaylistStatus, PlayerState and RepeatMode. Each
 * table is indexed by a constant's ordinal() and gives a case number starting at 1. The static
 * initializer sizes each table from values().length and fills it one constant at a time. Every
 * assignment has its own try block that swallows NoSuchFieldError, so a constant missing at run
 * time leaves its slot at 0 while the other slots are still filled.
 */
package com.mivorio.dev417767.app413408;

// Ordinal lookup tables used by switch statements over these enums.

final class EnumSwitchMaps6
{
    /**
     * Unlike the other three tables, this one is created in its declaration. That runs before the
     * static block, so its slots can be filled at the start of that block.
     */
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder = new int[PlayOrder.values().length];
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$PlayerState;
    static final int[] $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode;

    /**
     * Case numbers follow the order written here, not ordinal order. For example, PlayerState gets
     * Preparing 1, Stopped 2, Playing 3 and Paused 4, whatever their ordinals are.
     */
    static
    {
        try
        {
            // The numbers start at 1, so 0 stays free to mean a constant that was never mapped.
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        }
        catch(NoSuchFieldError exception)
        {
        }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayOrder[PlayOrder.SHUFFLE.ordinal()] = 2;
        }
        catch(NoSuchFieldError exception)
        {
        }
        // Each remaining table is created just before its first slot is written, so no assignment
        // reaches a null array.
        $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus = new int[PlaylistStatus.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
        }
        catch(NoSuchFieldError exception)
        {
        }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
        }
        catch(NoSuchFieldError exception)
        {
        }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlaylistStatus[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
        }
        catch(NoSuchFieldError exception)
        {
        }
        $SwitchMap$com$mivorio$dev417767$app413408$PlayerState = new int[PlayerState.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayerState[PlayerState.Preparing.ordinal()] = 1;
        }
        catch(NoSuchFieldError exception)
        {
        }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayerState[PlayerState.Stopped.ordinal()] = 2;
        }
        catch(NoSuchFieldError exception)
        {
        }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayerState[PlayerState.Playing.ordinal()] = 3;
        }
        catch(NoSuchFieldError exception)
        {
        }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$PlayerState[PlayerState.Paused.ordinal()] = 4;
        }
        catch(NoSuchFieldError exception)
        {
        }
        $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode = new int[RepeatMode.values().length];
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.OFF.ordinal()] = 1;
        }
        catch(NoSuchFieldError exception)
        {
        }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        }
        catch(NoSuchFieldError exception)
        {
        }
        try
        {
            $SwitchMap$com$mivorio$dev417767$app413408$RepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        }
        catch(NoSuchFieldError exception)
        {
        }
    }
}
