/*
 * When the audio service binds, stores it, refreshes the controls and state, and starts blinking
 * if playback is paused. It then matches playlists: a non-empty service playlist from the same
 * source replaces the activity's own, while a null or empty one receives the activity's playlist.
 * In both of those cases the play order is applied again. If selection restore is enabled it is
 * restored, and the activity is told that binding is done.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection26 implements ServiceConnection
{
	final AudioListActivity2 activity;

	PlayerServiceConnection26(AudioListActivity2 act)
	{
		activity = act;
	}

	@Override
	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		activity.service = (AudioService)((ServiceBinder)ibinder).getService();
		activity.serviceBound = true;
		activity.updateControls();
		AudioListActivity2.refreshState();
		if (activity.service.getState() == PlaybackState.Paused)
			AudioListActivity2.startBlinking(activity);
		if (activity.playlist != null && activity.service != null)
		{
			Playlist playlist = activity.service.getPlaylist();
			if (playlist != null && playlist.getItemCount() != 0)
			{
				// A non-empty service playlist from a different source is left in place, and the
				// activity keeps its own.
				if (activity.playlist.hasSameSource(playlist))
				{
					// Using the service's instance means the activity, the adapter and the service
					// share one playlist object.
					activity.playlist = playlist;
					activity.service.reloadPlaylist();
					activity.service.setPlayOrder(AudioListActivity2.getPlayOrder());
					AudioListActivity2.getPlayOrder();
					PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
					if (adapter != null)
						adapter.setPlaylist(playlist);
				}
			} else
			{
				activity.service.setPlaylist(activity.playlist);
				activity.service.reloadPlaylist();
				activity.service.setPlayOrder(AudioListActivity2.getPlayOrder());
			}
			AudioListActivity2.getPlayOrder();
			// restoreOnConnect controls whether the saved selection and scroll position are
			// restored once playlists match.
			if (activity.restoreOnConnect)
			{
				AudioListActivity2.restoreSelection(activity);
				AudioListActivity2.restoreScroll(activity);
			}
		}
		AudioListActivity2.onBindingDone(activity);
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentname)
	{
		activity.serviceBound = false;
	}
}
