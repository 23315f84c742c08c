/*
 * Connects the activity to its playback service. On connect it stores the service, marks it bound
 * and refreshes the playback controls. If the activity holds a playlist, it reconciles that
 * playlist with the service's before restoring selection and scroll. Disconnect clears only the
 * bound flag, so the service reference stays set.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection29 implements ServiceConnection {
	final Audio52105 activity;

	AudioServiceConnection29(Audio52105 activity) {
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName className,
			IBinder service) {

		activity.audioService = (AudioService) ((ServiceBinder) service).getService();
		activity.serviceBound = true;
		activity.onAudioServiceBound();
		Audio52105.refreshPlayback();
		// The ticker is restored here only when the service reports Paused.
		if (activity.audioService.getState() == PlaybackState.Paused) {
			Audio52105.restoreTicker(activity);
		}

		if ((activity.playlist != null) && (activity.audioService != null)) {
			final Playlist servicePlaylist = activity.audioService.getPlaylist();
			// A non-empty service playlist that matches is adopted by the activity and its
			// adapter. A non-empty one that doesn't match is left as it is.
			if ((servicePlaylist != null) && (servicePlaylist.getCount() != 0)) {
				if (activity.playlist.matches(servicePlaylist)) {
					activity.playlist = servicePlaylist;
					activity.audioService.refreshPlaylist();
					activity.audioService.setKey(Audio52105
							.getCurrentKey());
					Audio52105.getCurrentKey();
					final PlaylistAdapter playlist = (PlaylistAdapter) activity
							.getListAdapter();
					if (playlist != null) {
						playlist.setPlaylist(servicePlaylist);
					}
				}
			}
			else {
				// An absent or empty service playlist is replaced with the activity's own.
				activity.audioService.setPlaylist(activity.playlist);
				activity.audioService.refreshPlaylist();
				activity.audioService.setKey(Audio52105
						.getCurrentKey());
			}
			Audio52105.getCurrentKey();
			// Selection and scroll are restored only while a restore is pending.
			if (activity.restorePending) {
				Audio52105.restoreSelection(activity);
				Audio52105.restoreScrollPosition(activity);
			}
		}
		Audio52105.finishServiceConnect(activity);
	}

	@Override
	public final void onServiceDisconnected(ComponentName arg0) {
		activity.serviceBound = false;
	}
}
