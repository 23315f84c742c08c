/*
 * Binds an AudioActivity2 to its AudioService and brings the two playlists into line once the
 * binding arrives. On connect it stores the service, refreshes state and then takes one of two
 * paths: it adopts the service's non-empty playlist when that playlist matches the activity's own,
 * or it hands the activity's playlist to a service that has none. After that it runs any pending
 * resume. On disconnect only the bound flag is cleared.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AltAudioServiceConnection2 implements ServiceConnection {
	final AudioActivity2 activity;

	AltAudioServiceConnection2(AudioActivity2 audioactivity2) {
		super();
		activity = audioactivity2;
	}

	public final void onServiceConnected(ComponentName componentname, IBinder ibinder) {
		// The binder must be a ServiceBinder whose getService returns an AudioService; any other
		// binder fails this cast with a ClassCastException.
		activity.service = (AudioService)((ServiceBinder)ibinder).getService();
		activity.serviceBound = true;
		activity.refreshState();
		AudioActivity2 audioactivity2 = activity;
		AudioActivity2.access$3900();
		if(activity.service.getPlaybackState() == PlaybackState.Paused)
			AudioActivity2.access$6400(activity);
		if(activity.playlist != null && activity.service != null) {
			Playlist playlist = activity.service.getPlaylist();
			// A null or empty service playlist takes the else branch, and a non-empty one that
			// does not match leaves both playlists as they are.
			if(playlist != null && playlist.size() != 0)
			{
				if(activity.playlist.matches(playlist))
				{
					activity.playlist = playlist;
					activity.service.onPlaylistChanged();
					AudioService audioservice = activity.service;
					AudioActivity2 audioactivity2_1 = activity;
					audioservice.configure(AudioActivity2.access$4600());
					AudioActivity2 audioactivity2_3 = activity;
					AudioActivity2.access$4600();
					PlaylistAdapter playlistadapter = (PlaylistAdapter)activity.getListAdapter();
					if(playlistadapter != null)
						playlistadapter.setPlaylist(playlist);
				}
			} else
			{
				activity.service.setPlaylist(activity.playlist);
				activity.service.onPlaylistChanged();
				AudioService audioservice1 = activity.service;
				AudioActivity2 audioactivity2_2 = activity;
				audioservice1.configure(AudioActivity2.access$4600());
			}
			AudioActivity2 audioactivity2_4 = activity;
			AudioActivity2.access$4600();
			// resumePending is acted on only when the activity has a playlist, because this check
			// sits inside the playlist block.
			if(activity.resumePending)
			{
				AudioActivity2.access$7200(activity);
				AudioActivity2.access$7300(activity);
			}
		}
		// This call runs on every connect, whether or not any playlist work happened.
		AudioActivity2.access$6700(activity);
	}

	public final void onServiceDisconnected(ComponentName componentname) {
		// The service field keeps its last reference, and only serviceBound records that the
		// binding is gone.
		activity.serviceBound = false;
	}
}
