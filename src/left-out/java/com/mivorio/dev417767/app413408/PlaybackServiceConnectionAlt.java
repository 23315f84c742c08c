/*
 * Connects an Audio52116 activity to the playback service: the service is stored and flagged as
 * bound, the controls are refreshed, and then the activity's playlist is reconciled with the one
 * the service holds. Disconnecting clears only the flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnectionAlt implements ServiceConnection {
	final Audio52116 audio;

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		audio.audioService = (AudioService)((ServiceBinder)ibinder).getService();
		audio.audioServiceBound = true;
		audio.updateControls();
		Audio52116.access$3900();
		if(audio.audioService.getState() == PlaybackState.Paused)
			Audio52116.access$6400(audio);
		if(audio.playlist != null && audio.audioService != null) {
			Playlist playlist = audio.audioService.getPlaylist();
			// If the service has no playlist or an empty one, it receives the activity's playlist,
			// syncs it, and gets its client id from access$4600().
			if(playlist == null || playlist.size() == 0) {
				audio.audioService.setPlaylist(audio.playlist);
				audio.audioService.syncPlaylist();
				AudioService service = audio.audioService;
				Audio52116 activity = audio;
				service.setClientId(Audio52116.access$4600());
			} else if(audio.playlist.matches(playlist)) {
				audio.playlist = playlist;
				audio.audioService.syncPlaylist();
				AudioService service = audio.audioService;
				Audio52116 activity = audio;
				service.setClientId(Audio52116.access$4600());
				Audio52116 listActivity = audio;
				Audio52116.access$4600();
				PlaylistAdapter playlistadapter = (PlaylistAdapter)audio.getListAdapter();
				if(playlistadapter != null)
					playlistadapter.setPlaylist(playlist);
			}
			Audio52116 activity = audio;
			Audio52116.access$4600();
			if(audio.playOnConnect) {
				Audio52116.access$7200(audio);
				Audio52116.access$7300(audio);
			}
		}
		Audio52116.access$6700(audio);
	}

	public final void onServiceDisconnected(ComponentName componentname)
	{
		audio.audioServiceBound = false;
	}

	PlaybackServiceConnectionAlt(Audio52116 audio52116)
	{
		audio = audio52116;
	}
}
