/*
 * Applies results from Audio52162_PlaylistManager to the Audio52162 screen. LOADED and EXPANDED
 * both take the manager's current playlist and reapply the repeat and order settings stored in
 * preferences. They attach the playlist to the service, refresh the list and indicators, and hand
 * the playlist to the service only when the service had none or already played this one. LOADED
 * also saves the playlist and restarts the blink when paused. NOT_LOADED falls back to expanding
 * the playlist, whose outcome arrives later as EXPANDED or ERROR; both EXPANDED and
 * ERROR_EXPANDING hide the refresh progress.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52162$PlaylistManagerReceiver extends BroadcastReceiver {
    final Audio52162 activity;
    
    public Audio52162$PlaylistManagerReceiver(Audio52162 activity) {
        this.activity = activity;
    }
    
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action)) {
		    // Computed before activity.playlist is replaced, so it compares the service's playlist
		    // with the playlist the screen showed until now.
		    boolean isServicePlaylist = activity.audioService != null && (activity.audioService.getPlaylist() == null || activity.audioService.getPlaylist().isSamePlaylist(activity.playlist));
	    	// Read from preferences so the user's current choice overrides whatever modes the
	    	// stored playlist carries.
	    	RepeatMode repeatMode = activity.getRepeatMode();
	    	PlayOrder playMode = activity.getPlaylistMode();
			
	    	// The manager hands the result over through a static slot; null means there is nothing
	    	// to apply and the screen is left untouched.
	    	Playlist playlist = Audio52162_PlaylistManager.getCurrentPlaylist();
	    	
	    	if (playlist != null) {
	    		activity.playlist = playlist;
	    		activity.playlist.setRepeatMode(repeatMode);
	    		activity.playlist.setPlayOrder(playMode);
	    		
	    		activity.attachPlaylist(activity.playlist);
	    		activity.updatePlaylistView(activity.getListView());
	    		activity.updateShuffleIndicator(activity.getPlaylistMode());
	    		activity.updateRepeatIndicator(activity.getRepeatMode());
	    		
	    		// Writes the playlist back through the manager's SAVE action, now carrying the
	    		// reapplied repeat and order modes.
	    		activity.savePlaylist();
	    		
	    		if (isServicePlaylist) {
					activity.audioService.setPlaylist(activity.playlist);
		    		activity.audioService.syncPlaylist();
	    		}
	    		
	    	    activity.updateSeekBar();
	    	    
    	        // A paused service playing this playlist gets its blink restarted, as the
    	        // AudioServiceReceiver does on a Paused state.
    	        if (activity.audioService != null && activity.isPlayingPlaylist() && activity.audioService.getPlaybackState() == PlaybackState.Paused) {
    	            if (activity.progressController != null) {
    	            	activity.progressController.start();
	            	}
    	        }
	    	}
        }
        else if ("com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED".equals(action)) {
		    // Nothing usable was loaded, so the playlist is rebuilt from the track resources; the
		    // result comes back as PLAYLIST_EXPANDED or ERROR.
		    activity.expandPlaylist();
        }
        else if ("com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.PLAYLIST_EXPANDED".equals(action)) {
		    boolean isServicePlaylist = activity.audioService != null && (activity.audioService.getPlaylist() == null || activity.audioService.getPlaylist().isSamePlaylist(activity.playlist));
	    	RepeatMode repeatMode = activity.getRepeatMode();
	    	PlayOrder playMode = activity.getPlaylistMode();
			
	    	Playlist playlist = Audio52162_PlaylistManager.getCurrentPlaylist();
	    	
	    	if (playlist != null) {
	    		activity.playlist = playlist;
	    		activity.playlist.setRepeatMode(repeatMode);
	    		activity.playlist.setPlayOrder(playMode);
	    		
	    		activity.attachPlaylist(activity.playlist);
	    		activity.updatePlaylistView(activity.getListView());
	    		activity.updateShuffleIndicator(activity.getPlaylistMode());
	    		activity.updateRepeatIndicator(activity.getRepeatMode());
	    		
	    		if (isServicePlaylist) {
					activity.audioService.setPlaylist(activity.playlist);
		    		activity.audioService.syncPlaylist();
	    		}
	    	}
	    	
		    // Hidden even when no playlist came back, so the progress shown by expandPlaylist
		    // never outlives the expansion.
		    activity.hideProgress();
        }
        else if ("com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(action)) {
        }
        else if ("com.mivorio.dev417767.app413408.Audio52162.PlaylistManager.broadcast.ERROR".equals(action)) {
            String errorStatus = intent.getStringExtra("com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
            
            if (errorStatus != null) {
	            // valueOf throws for an unknown status name; of all the statuses, only
	            // ERROR_EXPANDING causes an action here.
	            PlaylistStatus status = PlaylistStatus.valueOf(errorStatus);
	            
	            switch (status) {
	                case ERROR_EXPANDING:
			    		activity.hideProgress();
	                	break;
	                default:
	                	break;
	            }
            }
        }
    }
}
