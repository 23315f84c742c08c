/*
 * Connects Audio52074 to the audio service: it stores the service, marks it bound, syncs the seek
 * bar and then reconciles playlists. An empty or missing service playlist receives the activity's
 * playlist. A matching one replaces the activity's own instance and is pushed into the list
 * adapter. Disconnection only clears serviceBound and leaves audioService set.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection22
	implements ServiceConnection
{
	final Audio52074 activity;

	AudioServiceConnection22(Audio52074 audio52074)
	{
		activity = audio52074;
	}

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		activity.audioService = (AudioService)((ServiceBinder)ibinder).getService();
		activity.serviceBound = true;
		activity.updateSeekBar();
		Audio52074.access$3900();
		// When the service is paused, an extra activity step runs before the playlist sync.
		if(activity.audioService.getPlaybackState() == PlaybackState.Paused)
			Audio52074.access$6400(activity);
		if(activity.playlist != null && activity.audioService != null)
		{
			Playlist playlist = activity.audioService.getPlaylist();
			// A non-empty service playlist that does not match is left alone, and the activity
			// keeps its own.
			if(playlist == null || playlist.size() == 0)
			{
				activity.audioService.setPlaylist(activity.playlist);
				activity.audioService.refresh();
				activity.audioService.setOwner(Audio52074.access$4600());
			} else
			if(activity.playlist.matches(playlist))
			{
				activity.playlist = playlist;
				activity.audioService.refresh();
				activity.audioService.setOwner(Audio52074.access$4600());
				Audio52074.access$4600();
				PlaylistAdapter playlistadapter = (PlaylistAdapter)activity.getListAdapter();
				if(playlistadapter != null)
					playlistadapter.setPlaylist(playlist);
			}
			Audio52074.access$4600();
			// The pending-sync flag triggers two more activity steps, run only after the service
			// playlist has been settled.
			if(activity.playlistSyncPending)
			{
				Audio52074.access$7200(activity);
				Audio52074.access$7300(activity);
			}
		}
		Audio52074.access$6700(activity);
	}

	public final void onServiceDisconnected(ComponentName componentname)
	{
		activity.serviceBound = false;
	}
}
