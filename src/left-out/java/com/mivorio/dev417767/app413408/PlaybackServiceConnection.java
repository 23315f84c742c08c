/*
 * On connect, stores the playback service, marks it bound, refreshes the controls and reconciles
 * the activity's playlist with the service's; on disconnect, only the bound flag is cleared and
 * audioService keeps its last value.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection implements ServiceConnection {
	final Audio52115 audio;

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		audio.audioService = (AudioService)((ServiceBinder)ibinder).getService();
		audio.audioServiceBound = true;
		audio.updateControls();
		Audio52115.access$3900();
		if(audio.audioService.getState() == PlaybackState.Paused)
			Audio52115.access$6400(audio);
		if(audio.playlist != null && audio.audioService != null) {
			Playlist playlist = audio.audioService.getPlaylist();
			// A missing or empty service playlist is replaced with the activity's, then synced and
			// given the id from access$4600().
			if(playlist == null || playlist.size() == 0) {
				audio.audioService.setPlaylist(audio.playlist);
				audio.audioService.syncPlaylist();
				AudioService service = audio.audioService;
				Audio52115 activity = audio;
				service.setClientId(Audio52115.access$4600());
			} else if(audio.playlist.matches(playlist)) {
				audio.playlist = playlist;
				audio.audioService.syncPlaylist();
				AudioService service = audio.audioService;
				Audio52115 activity = audio;
				service.setClientId(Audio52115.access$4600());
				Audio52115 listActivity = audio;
				Audio52115.access$4600();
				PlaylistAdapter playlistadapter = (PlaylistAdapter)audio.getListAdapter();
				if(playlistadapter != null)
					playlistadapter.setPlaylist(playlist);
			}
			Audio52115 activity = audio;
			Audio52115.access$4600();
			if(audio.playOnConnect) {
				Audio52115.access$7200(audio);
				Audio52115.access$7300(audio);
			}
		}
		Audio52115.access$6700(audio);
	}

	public final void onServiceDisconnected(ComponentName componentname)
	{
		audio.audioServiceBound = false;
	}

	PlaybackServiceConnection(Audio52115 audio52115)
	{
		audio = audio52115;
	}
}
