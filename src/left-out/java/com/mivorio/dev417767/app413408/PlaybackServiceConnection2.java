/*
 * Wires the activity to the playback service once bound. It refreshes the controls and starts
 * blinking if the service is paused. It then reconciles the activity's playlist with the service's
 * before any pending playback starts, and refreshes the track state last.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection2 implements ServiceConnection
{
	final Audio52120 activity;

	PlaybackServiceConnection2(Audio52120 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service)
	{
	    activity.audioService = (AudioService)((ServiceBinder)service).getService();
	    activity.audioServiceBound = true;
	    activity.refreshControls();
	    Audio52120.getTag();
		if (activity.audioService.getState() == PlaybackState.Paused)
			activity.startBlinking();
		if ( activity.playlist != null && activity.audioService != null )
		{
			Playlist p = activity.audioService.getPlaylist();
			// A missing or empty service playlist is replaced by the activity's own, and the
			// activity claims ownership by its id.
			if ( p == null || p.size() == 0)
			{
				activity.audioService.setPlaylist(activity.playlist);
				activity.audioService.refreshPlaylist();
				activity.audioService.setOwnerId(Audio52120.getActivityId());
			}
			else if (activity.playlist.hasSameSource(p))
			{
				// adopt the playlist instance the service is already playing
				activity.playlist = p;
				activity.audioService.refreshPlaylist();
				activity.audioService.setOwnerId( Audio52120.getActivityId() );
				Audio52120.getActivityId();
				// The adapter is pointed at the adopted instance so the rows show the service's
				// copy; a playlist from a different source is left untouched.
				PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
				if ( adapter != null )
					adapter.setPlaylist(p);
			}
			Audio52120.getActivityId();
			// Pending playback starts only after the playlist is settled, and the request is then
			// cleared so it fires once; with no activity playlist it never runs here.
			if ( activity.playOnConnect )
			{
				activity.startPendingPlayback();
				activity.clearPendingPlayback();
			}
		}
		// Runs whether or not a playlist was present.
		activity.refreshTrackState();
	}

	@Override
	public void onServiceDisconnected(ComponentName name)
	{
		activity.audioServiceBound = false;
	}
}
