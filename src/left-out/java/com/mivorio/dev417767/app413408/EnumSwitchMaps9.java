/*
 * Builds one int table per enum, indexed by ordinal, that maps each listed constant to a fixed
 * case number starting at 1. Switch code stays correct even if the enum's order changes. All four
 * tables are filled once, in the static initializer, when the class is first used.
 */
package com.mivorio.dev417767.app413408;

// Ordinal lookup tables used by switch statements over these enums.
final class EnumSwitchMaps9 {
    /**
     * Sized from values() so every ordinal has a slot. Slots not set below stay 0, a number no
     * case uses.
     */
    static final int[] mShuffleMode = new int[PlayOrder.values().length];
    static final int[] mPlaylistStatus;
    static final int[] mPlaybackState;
    static final int[] mRepeatMode;
    
    static {
        // Each assignment has its own try, so a constant missing at run time (NoSuchFieldError)
        // leaves only its slot at 0 and the remaining slots still fill.
        try{
            EnumSwitchMaps9.mShuffleMode[PlayOrder.SEQUENTIAL.ordinal()] = 1;
        }
        catch (NoSuchFieldError e){
        }
        try{
            EnumSwitchMaps9.mShuffleMode[PlayOrder.SHUFFLE.ordinal()] = 2;
        }
        catch (NoSuchFieldError e){
        }
        
        // Each final table gets its array just before its own entries are written.
        mPlaylistStatus = new int[PlaylistStatus.values().length];
        
        try{
            EnumSwitchMaps9.mPlaylistStatus[PlaylistStatus.ERROR_SAVING.ordinal()] = 1;
        }
        catch (NoSuchFieldError e){
        }
        try{
            EnumSwitchMaps9.mPlaylistStatus[PlaylistStatus.ERROR_LOADING.ordinal()] = 2;
        }
        catch (NoSuchFieldError e){
        }
        try{
            EnumSwitchMaps9.mPlaylistStatus[PlaylistStatus.ERROR_EXPANDING.ordinal()] = 3;
        }
        catch (NoSuchFieldError e){
        }
        
        mPlaybackState = new int[PlaybackState.values().length];
        
        try{
            // Example: Paused maps to 4 whatever its ordinal, so mPlaybackState[Paused.ordinal()]
            // always selects case 4.
            EnumSwitchMaps9.mPlaybackState[PlaybackState.Preparing.ordinal()] = 1;
        }
        catch (NoSuchFieldError e){
        }
        try{
            EnumSwitchMaps9.mPlaybackState[PlaybackState.Stopped.ordinal()] = 2;
        }
        catch (NoSuchFieldError e){
        }
        try{
            EnumSwitchMaps9.mPlaybackState[PlaybackState.Playing.ordinal()] = 3;
        }
        catch (NoSuchFieldError e){
        }
        try{
            EnumSwitchMaps9.mPlaybackState[PlaybackState.Paused.ordinal()] = 4;
        }
        catch (NoSuchFieldError e){
        }
        
        mRepeatMode = new int[RepeatMode.values().length];
        
        try{
            EnumSwitchMaps9.mRepeatMode[RepeatMode.OFF.ordinal()] = 1;
        }
        catch (NoSuchFieldError e){
        }
        try{
            EnumSwitchMaps9.mRepeatMode[RepeatMode.ONE_TRACK.ordinal()] = 2;
        }
        catch (NoSuchFieldError e){
        }
        try{
            EnumSwitchMaps9.mRepeatMode[RepeatMode.ALL_TRACKS.ordinal()] = 3;
        }
        catch (NoSuchFieldError e){
        }
    }
}
