package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the player service and makes its playlist and the activity's agree.
 */
final class PlayerServiceConnection13 implements ServiceConnection {
	final Audio52327 owner;

	PlayerServiceConnection13(Audio52327 audio52327) {
		owner = audio52327;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		owner.audioService = (AudioService) ((ServiceBinder) service).getService();
		owner.serviceConnected = true;
		owner.updateSeekBar();
		Audio52327.updatePlaybackUi();
		// A paused player has to be shown as paused right after binding.
		if (owner.audioService.getPlaybackState() == PlaybackState.Paused) {
			Audio52327.showPausedState(owner);
		}
		if ((owner.playlist != null) && (owner.audioService != null)) {
			Playlist servicePlaylist = owner.audioService.getPlaylist();
			// An empty service takes this activity's playlist; a service already holding a
			// different one wins, and the adapter is switched to it.
			if ((servicePlaylist == null) || (servicePlaylist.size() == 0)) {
				owner.audioService.setPlaylist(owner.playlist);
				owner.audioService.syncPlaylist();
				owner.audioService.setLoggingEnabled(Audio52327.getPlaybackMode());
			} else if (!owner.playlist.isSamePlaylist(servicePlaylist)) {
				owner.playlist = servicePlaylist;
				owner.audioService.syncPlaylist();
				owner.audioService.setLoggingEnabled(Audio52327.getPlaybackMode());
				Audio52327.getPlaybackMode();
				PlaylistAdapter adapter = (PlaylistAdapter) owner.getListAdapter();
				if (adapter != null) {
					adapter.setPlaylist(servicePlaylist);
				}
			}
			Audio52327.getPlaybackMode();
			// Saved playback state is restored only when a refresh on start was requested.
			if (owner.refreshPlaylistOnStart) {
				Audio52327.restorePlaybackState(owner);
				Audio52327.startRefresh(owner);
			}
		}
		Audio52327.finishServiceSetup(owner);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		owner.serviceConnected = false;
	}
}
