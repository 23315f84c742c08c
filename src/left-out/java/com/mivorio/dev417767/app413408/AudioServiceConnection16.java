/*
 * Connects AudioActivity to the AudioService and brings their playlists into line. It first
 * refreshes state and handles a paused service. A service playlist that matches the activity's
 * replaces the activity's copy and is pushed to the list adapter, while a service with no playlist
 * or an empty one receives the activity's playlist. A pending resume then runs, and access$6700
 * always runs last.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection16 implements ServiceConnection {
	final AudioActivity activity;

	AudioServiceConnection16(AudioActivity audioactivity) {
		super();
		activity = audioactivity;
	}

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
		// The cast requires the binder to be a ServiceBinder whose getService returns an
		// AudioService; any other binder throws ClassCastException here.
		activity.service = (AudioService)((ServiceBinder)ibinder).getService();
		activity.serviceBound = true;
		activity.refreshState();
		AudioActivity audioactivity = activity;
		AudioActivity.access$3900();
		if(activity.service.getPlaybackState() == PlaybackState.Paused)
			AudioActivity.access$6400(activity);
		if(activity.playlist != null && activity.service != null) {
			Playlist playlist = activity.service.getPlaylist();
			// When the service's playlist is non-empty but does not match, neither side changes.
			if(playlist != null && playlist.size() != 0)
			{
				if(activity.playlist.matches(playlist))
				{
					activity.playlist = playlist;
					activity.service.onPlaylistChanged();
					AudioService audioservice = activity.service;
					AudioActivity audioactivity1 = activity;
					audioservice.configure(AudioActivity.access$4600());
					AudioActivity audioactivity3 = activity;
					AudioActivity.access$4600();
					PlaylistAdapter playlistadapter = (PlaylistAdapter)activity.getListAdapter();
					// The adapter is updated only if one is set, so the list shows the service's
					// playlist instance.
					if(playlistadapter != null)
						playlistadapter.setPlaylist(playlist);
				}
			} else
			{
				activity.service.setPlaylist(activity.playlist);
				activity.service.onPlaylistChanged();
				AudioService audioservice1 = activity.service;
				AudioActivity audioactivity2 = activity;
				audioservice1.configure(AudioActivity.access$4600());
			}
			AudioActivity audioactivity4 = activity;
			AudioActivity.access$4600();
			// This check sits inside the playlist block, so resumePending is ignored while the
			// activity has no playlist.
			if(activity.resumePending)
			{
				AudioActivity.access$7200(activity);
				AudioActivity.access$7300(activity);
			}
		}
		AudioActivity.access$6700(activity);
	}

	public final void onServiceDisconnected(ComponentName componentname) {
		// Only the flag changes here; the service field still points at the old service.
		activity.serviceBound = false;
	}
}
