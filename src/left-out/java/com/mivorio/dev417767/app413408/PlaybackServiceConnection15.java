/*
 * Wires the activity to the bound audio service. It stores the service, refreshes the playback
 * display, and settles which playlist both sides use. After that it triggers any pending auto-play
 * and reads the remaining state from the service.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection15 implements ServiceConnection 
{	
	final Audio52322 activity;

	PlaybackServiceConnection15(
		Audio52322 audiocore52542)
	{
		super();
		this.activity = audiocore52542;
	}

	@Override
	public final void onServiceConnected(ComponentName className, IBinder service)
	{
      activity.audioService = ((AudioService)((ServiceBinder)service).getService());
      activity.audioServiceBound = true;
      // The activity is notified only after the reference and flag are set, so its handler can use
      // the service.
      activity.onAudioServiceConnected();
      
      Audio52322.updatePlaybackState();
      // The paused view is shown straight away, so a service that was paused beforehand does not
      // look stopped.
      if (activity.audioService.getState() == PlaybackState.Paused) activity.showPausedState();
      
      if (activity.playlist != null && activity.audioService != null)
      {
          Playlist playlist = activity.audioService.getPlaylist();

          // Adopt the service's playlist if it has one, otherwise hand ours over.
          if (playlist != null && playlist.size() != 0)
          {
              // If the service's non-empty playlist does not match ours, neither side's playlist
              // is changed; only the options sync below runs.
              if (activity.playlist.matches(playlist))
              {
                  // On a match the service's own instance replaces ours, so the activity and the
                  // service share one object from here on.
                  activity.playlist = playlist;
                  activity.audioService.preparePlaylist();
                  // The value returned by syncPlaybackOptions is what is applied to the service.
                  activity.audioService.setPlaybackOptions(Audio52322.syncPlaybackOptions());
              
                  Audio52322.syncPlaybackOptions();
                  PlaylistAdapter playlistadapter = (PlaylistAdapter)activity
                      .getListAdapter();
                  if (playlistadapter != null) {
                      playlistadapter.setPlaylist(playlist);
                  }
              }
          }
          else
          {
              activity.audioService.setPlaylist(activity.playlist);
              activity.audioService.preparePlaylist();
              activity.audioService.setPlaybackOptions(Audio52322.syncPlaybackOptions());
          }

          Audio52322.syncPlaybackOptions();

          // Auto-play runs only once the service holds the agreed playlist, then the control
          // buttons are redrawn.
          if (activity.autoPlayPending)
          {
              activity.handleAutoPlay();
              activity.updatePlayControls();
          }
          
      }

      // Runs whether or not a playlist exists, so the display always reflects the service after
      // binding.
      activity.updateFromService();
	}
	
	@Override
	public final void onServiceDisconnected(ComponentName classname) 
	{
		// Only the bound flag is cleared on disconnect.
		activity.audioServiceBound = false;
	}
}
