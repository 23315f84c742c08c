/*
 * Binds the audio service to the third audio list activity. It stores the service, refreshes
 * controls and state, and blinks when playback is paused. If the service holds a non-empty
 * playlist from the same source, the activity takes that playlist; if the service's playlist is
 * null or empty, the activity's playlist is pushed to it. Play order is reapplied in both cases.
 * Selection and scroll are restored when restoreOnConnect is set, then binding is reported done.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection27 implements ServiceConnection
{
	final AudioListActivity3 activity;

	PlayerServiceConnection27(AudioListActivity3 act)
	{
		activity = act;
	}

	@Override
	public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
	{
		activity.service = (AudioService)((ServiceBinder)ibinder).getService();
		activity.serviceBound = true;
		activity.updateControls();
		AudioListActivity3.refreshState();
		if (activity.service.getState() == PlaybackState.Paused)
			AudioListActivity3.startBlinking(activity);
		if (activity.playlist != null && activity.service != null)
		{
			Playlist playlist = activity.service.getPlaylist();
			if (playlist != null && playlist.getItemCount() != 0)
			{
				// A non-empty playlist from another source stays in the service, and the
				// activity's own list is left unchanged.
				if (activity.playlist.hasSameSource(playlist))
				{
					// The adapter is switched to the same instance, so list rows reflect the
					// service's playlist.
					activity.playlist = playlist;
					activity.service.reloadPlaylist();
					activity.service.setPlayOrder(AudioListActivity3.getPlayOrder());
					AudioListActivity3.getPlayOrder();
					PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
					if (adapter != null)
						adapter.setPlaylist(playlist);
				}
			} else
			{
				activity.service.setPlaylist(activity.playlist);
				activity.service.reloadPlaylist();
				activity.service.setPlayOrder(AudioListActivity3.getPlayOrder());
			}
			AudioListActivity3.getPlayOrder();
			// Selection and scroll are restored only when the playlist check ran, since both sit
			// inside the null guard.
			if (activity.restoreOnConnect)
			{
				AudioListActivity3.restoreSelection(activity);
				AudioListActivity3.restoreScroll(activity);
			}
		}
		AudioListActivity3.onBindingDone(activity);
	}

	@Override
	public final void onServiceDisconnected(ComponentName componentname)
	{
		activity.serviceBound = false;
	}
}
