/*
 * Handles playlist manager broadcasts for the activity. Loaded and expanded broadcasts both take
 * the manager's current playlist, give it the shuffle and repeat modes read from preferences, hand
 * it to the audio service and rebuild the list. Only the loaded path also saves the playlist and
 * restarts the ticker when this playlist is paused in the service. A failed load starts an
 * expansion instead, and an expansion error only removes the refresh spinner.
 */
package com.mivorio.dev417767.app413408;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Audio52134$PlaylistManagerReceiver 
                    extends BroadcastReceiver {         
	final Audio52134 activity;
	   
	public Audio52134$PlaylistManagerReceiver(Audio52134 activity) {
		this.activity = activity;
	}
   @Override
   public void onReceive(Context context, 
                         Intent intent) {
      String action = intent.getAction();
      if ("com.mivorio.dev417767.app413408.Audio52134.PlaylistManager.broadcast.PLAYLIST_LOADED".equals(action)) {
         // Computed before activity.playlist is replaced, so it compares the service's playlist
         // with the old one; a service without a playlist counts as the same, and no service at
         // all counts as different.
         boolean isSamePlaylist;
         if (activity.audioService != null) {
         	isSamePlaylist = 
               activity.audioService.getPlaylist() == null ||
               activity.audioService.getPlaylist()
                                .isSamePlaylist(activity.playlist);
         } else {
         	isSamePlaylist = false;
         }
         // The modes come from the activity's preferences, so the saved choices replace whatever
         // modes the new playlist carries.
         RepeatMode repeatMode = activity.getRepeatMode();
         PlayOrder shuffleMode = activity.getShuffleMode();
         Playlist newPlaylist = 
            Audio52134_PlaylistManager.getCurrentPlaylist();
         if (newPlaylist != null) {
            activity.playlist = newPlaylist;
            activity.playlist.setRepeatMode(repeatMode);
            activity.playlist.setPlayOrder(shuffleMode);
            
            // syncServicePlaylist can carry the service's playing position and playback state into
            // the new playlist before handing it over.
            activity.syncServicePlaylist(activity.playlist);
            
            activity.refreshList(activity.getListView());
            activity.updateShuffleIcon(activity.getShuffleMode());
         	activity.updateRepeatIcon(activity.getRepeatMode());              
            activity.savePlaylist();
            // isSamePlaylist can only be true when audioService was non-null above, which keeps
            // this call from running without a service.
            if (isSamePlaylist) {
               activity.audioService.setPlaylist(activity.playlist);
               activity.audioService.syncPlaylist();
            }
            activity.updateSeekBar();
            // When this playlist sits paused in the service the ticker is started again, as a
            // Paused state broadcast would do.
            if (activity.audioService != null) {
               if (activity.isPlayingCurrentPlaylist()) {
                  if (activity.audioService.getPlaybackState() 
                        == PlaybackState.Paused &&
                      activity.progressTicker 
                        != null) {
                     activity.progressTicker.start();
                  }
               }
            }
         }
      } else if ("com.mivorio.dev417767.app413408.Audio52134.PlaylistManager.broadcast.PLAYLIST_NOT_LOADED"
                    .equals(action)) {
         // A failed load falls back to expanding the playlist from the track resources through a
         // new request to the manager.
         activity.expandPlaylist();
      } else if ("com.mivorio.dev417767.app413408.Audio52134.PlaylistManager.broadcast.PLAYLIST_EXPANDED"
                    .equals(action)) {
         // Same steps as the loaded case except that nothing is saved, and the refresh spinner is
         // hidden even when no playlist came back.
         boolean isSamePlaylist;
         if (activity.audioService != null) {
         	isSamePlaylist = 
               activity.audioService.getPlaylist() == null ||
               activity.audioService.getPlaylist()
                                .isSamePlaylist(activity.playlist);
         } else {
         	isSamePlaylist = false;
         }
         RepeatMode repeatMode = activity.getRepeatMode();
         PlayOrder shuffleMode = activity.getShuffleMode();
         Playlist newPlaylist = 
            Audio52134_PlaylistManager.getCurrentPlaylist();
         if (newPlaylist != null) {
            activity.playlist = newPlaylist;
            activity.playlist.setRepeatMode(repeatMode);
            activity.playlist.setPlayOrder(shuffleMode);
            
            activity.syncServicePlaylist(activity.playlist);
            
            activity.refreshList(activity.getListView());
            activity.updateShuffleIcon(activity.getShuffleMode());
            activity.updateRepeatIcon(activity.getRepeatMode());              
            if (isSamePlaylist) {
               activity.audioService.setPlaylist(activity.playlist);
               activity.audioService.syncPlaylist();
            }
         }
         activity.hideRefreshProgress();
      } else if ("com.mivorio.dev417767.app413408.Audio52134.PlaylistManager.broadcast.PLAYLIST_SAVED".equals(action)) {
         // Nothing to update after saving
      } else if ("com.mivorio.dev417767.app413408.Audio52134.PlaylistManager.broadcast.ERROR".equals(action)) {
         String statusString  = intent.getStringExtra(
                                             "com.mivorio.dev417767.app413408.PlaylistManager.extra.STATUS");
         if (statusString != null) {
         	// valueOf throws on a status name that is not a PlaylistStatus constant; of all
         	// statuses only ERROR_EXPANDING changes anything, removing the spinner that
         	// expandPlaylist showed.
         	PlaylistStatus playlistStatus = 
               PlaylistStatus.valueOf(statusString);
            switch (playlistStatus) {
               case ERROR_EXPANDING:
                  activity.hideRefreshProgress();
                  break;
               default:
                  break;
            }
         }
      }
   }
}
