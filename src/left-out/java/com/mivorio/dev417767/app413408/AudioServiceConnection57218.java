/*
 * Connects an Audio57218 screen to the playback service once binding completes. The service
 * reference and bound flag are stored on the screen, the display is refreshed, and then the two
 * playlists are reconciled. A service with no playlist, or an empty one, receives the screen's
 * playlist. A service playlist whose content matches replaces the screen's own.
 * onConnectionFinished runs after every connect, even when the screen has no playlist; a
 * disconnect only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection57218 implements ServiceConnection
{
	final Audio57218 audio;
	
	AudioServiceConnection57218(Audio57218 outer)
	{
		audio = outer;
	}

	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
		// The binder is cast to ServiceBinder, so this connection only fits a service that returns
		// that binder type.
		audio.audioService = (AudioService) ((ServiceBinder)binder).getService();
		audio.audioServiceBound = true;
		audio.onAudioServiceReady();
		audio.updateDisplay();

		if (audio.audioService.getPlaybackState() == PlaybackState.Paused) Audio57218.onPausedState(audio);

		// Try to grab the service's playlist only if our current one is valid
		if ((audio.playlist != null) && (audio.audioService != null))
		{
			Playlist servicePlaylist = audio.audioService.getPlaylist();
			
			if ((servicePlaylist == null) || (servicePlaylist.size() == 0))
			{
				audio.audioService.setPlaylist(audio.playlist);
				audio.audioService.refreshPlaylist();
				audio.audioService.setPlaybackOrder(Audio57218.getSelectedOrder());
			}
			else
			{		
				// When the contents differ, nothing is swapped: the service keeps its list and the
				// screen keeps its own.
				if (audio.playlist.matchesContent(servicePlaylist))
				{
					audio.playlist = servicePlaylist;
					audio.audioService.refreshPlaylist();
					audio.audioService.setPlaybackOrder(Audio57218.getSelectedOrder());
					Audio57218.getSelectedOrder();
					PlaylistAdapter tmpAdapter;		
					tmpAdapter = (PlaylistAdapter) audio.getListAdapter();
					if (null != tmpAdapter) tmpAdapter.setPlaylist(servicePlaylist);	
				}
			}
	
			Audio57218.getSelectedOrder();
	
			if (audio.restorePlayModes)
			{
				Audio57218.restoreRepeat(audio);	
				Audio57218.restoreShuffle(audio);
			}
		}
		
		Audio57218.onConnectionFinished(audio);
	}

	public final void onServiceDisconnected(ComponentName name)
	{
		audio.audioServiceBound = false;
	}
}
