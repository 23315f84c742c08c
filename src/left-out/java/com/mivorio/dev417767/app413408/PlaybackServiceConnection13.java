/*
 * Connects an Audio52314 activity to the playback service and reconciles the playlists of the two.
 * On connect it stores the service, sets bound and refreshes the controls. If the service's
 * playlist is equivalent, the activity adopts it; if the service has no playlist, the service
 * receives the activity's playlist. Playback may then start if playOnConnect is set. On disconnect
 * only bound is cleared, and the service reference is kept.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection13 implements ServiceConnection {
	final Audio52314 audio;

	PlaybackServiceConnection13(Audio52314 activity) {
		this.audio = activity;
	}

	public final void onServiceConnected(ComponentName className, IBinder iBinder) {
		this.audio.service = (AudioService)((ServiceBinder)iBinder).getService();
		this.audio.bound = true;
		this.audio.refreshControls();
		Audio52314 outerThis = this.audio;
		Audio52314.access$3900();
		if (this.audio.service.getState() == PlaybackState.Paused) {
			Audio52314.access$6400(this.audio);
		}
		if (this.audio.playlist != null && this.audio.service != null) {
			Playlist pl = this.audio.service.getPlaylist();
			if (pl != null && pl.size() != 0) {
				// Equivalent playlists are replaced by the service's own instance, so that the
				// activity, the service and the adapter share one object. A nonempty playlist that
				// is not equivalent is left unchanged on both sides.
				if (this.audio.playlist.isEquivalent(pl)) {
					this.audio.playlist = pl;
					this.audio.service.refreshPlaylist();
					this.audio.service.setMode(Audio52314.access$4600());

					final Audio52314 activity = this.audio;
					Audio52314.access$4600();
					final PlaylistAdapter listAdapter = (PlaylistAdapter)activity.getListAdapter();
					if (listAdapter != null) {
						listAdapter.setPlaylist(pl);
					}
				}
			} else {
				// A null or empty service playlist is replaced by the activity's playlist.
				this.audio.service.setPlaylist(this.audio.playlist);
				this.audio.service.refreshPlaylist();
				this.audio.service.setMode(Audio52314.access$4600());
			}

			Audio52314.access$4600();
			if (this.audio.playOnConnect) {
				Audio52314.access$7200(this.audio);
				Audio52314.access$7300(this.audio);
			}
		}
		Audio52314.access$6700(this.audio);
	}

	public final void onServiceDisconnected(ComponentName className) {
		this.audio.bound = false;
	}
}
