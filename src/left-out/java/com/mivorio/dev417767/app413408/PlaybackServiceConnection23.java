/*
 * Handles Audio57195's binding to the playback service. On connect, it stores the service,
 * refreshes the player controls and reconciles playlists. An empty service receives the activity's
 * playlist. A service already holding a playlist from the same source has its playlist taken over
 * by the activity and the list adapter. In either of those two cases the settings from access$4600
 * are applied. It runs the restore accessors when pendingRestore is set and ends with access$6700.
 * Disconnect only clears serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection23 implements ServiceConnection
{
	final Audio57195 activity;

	PlaybackServiceConnection23(Audio57195 audio)
	{
		activity = audio;
	}

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		activity.service = (AudioService)((ServiceBinder)ibinder).getService();
		activity.serviceBound = true;
		activity.updatePlayerControls();
		Audio57195 current = activity;
		Audio57195.access$3900();
		// A service that is already paused triggers access$6400 before the playlists are compared.
		if (activity.service.getState() == PlaybackState.Paused)
			Audio57195.access$6400(activity);
		if (activity.playlist != null && activity.service != null)
		{
			Playlist playlist = activity.service.getPlaylist();
			// An empty service gets our playlist; otherwise adopt the service's one if it matches
			if (playlist == null || playlist.getCount() == 0)
			{
				activity.service.setPlaylist(activity.playlist);
				activity.service.reloadPlaylist();
				AudioService playbackService = activity.service;
				Audio57195 optionsSource = activity;
				playbackService.applySettings(Audio57195.access$4600());
			} else
			if (activity.playlist.hasSameSource(playlist))
			{
				// From here on the activity and the service share one playlist object, and the
				// adapter is pointed at it so the list shows the same items.
				activity.playlist = playlist;
				activity.service.reloadPlaylist();
				AudioService playbackService = activity.service;
				Audio57195 optionsSource = activity;
				playbackService.applySettings(Audio57195.access$4600());
				Audio57195 refreshTarget = activity;
				Audio57195.access$4600();
				PlaylistAdapter playlistadapter = (PlaylistAdapter)activity.getListAdapter();
				if (playlistadapter != null)
					playlistadapter.setPlaylist(playlist);
			}
			Audio57195 listOwner = activity;
			Audio57195.access$4600();
			// access$7200 and then access$7300 run only when pendingRestore is set and the
			// activity has a playlist.
			if (activity.pendingRestore)
			{
				Audio57195.access$7200(activity);
				Audio57195.access$7300(activity);
			}
		}
		Audio57195.access$6700(activity);
	}

	public final void onServiceDisconnected(ComponentName componentname)
	{
		activity.serviceBound = false;
	}
}
