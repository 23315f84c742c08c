/*
 * Connects the owner activity to the playback service and reconciles their playlists. On connect
 * it stores the service and refreshes controls. It then hands the owner's list to a service
 * without one, or adopts the service's list when it matches; a non-matching service list is left
 * untouched. Playback and selection are restored only when the owner has a playlist and asks for
 * it. Player views are refreshed last in every case.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackConnection57238 implements ServiceConnection {
final Audio57238 owner;
PlaybackConnection57238(Audio57238 act) { owner = act; }
public final void onServiceConnected(ComponentName className, IBinder b) {
    ServiceBinder binder = (ServiceBinder) b;
	owner.playbackService = (AudioService) binder.getService();
	owner.serviceBound = true;
	owner.updateControls();
	if (owner.playbackService.getState() == PlaybackState.Paused) owner.showPausedState();
	if (owner.playlist!= null && owner.playbackService != null) {
		Playlist pbList = owner.playbackService.getPlaylist();
		// A null or empty service list counts as none, so the owner's list is installed and
		// prepared.
		if (pbList == null || pbList.size() == 0) {
			owner.playbackService.setPlaylist(owner.playlist);
			owner.playbackService.preparePlaylist();
			owner.playbackService.setSaveBehindPlay(com.mivorio.dev417767.app413408.Audio57238.saveBehindPlay);
		} else if (owner.playlist.matches(pbList) ) {
			// the service already holds a matching playlist, so adopt it
			owner.playlist = pbList;
			owner.playbackService.preparePlaylist();
			owner.playbackService.setSaveBehindPlay(com.mivorio.dev417767.app413408.Audio57238.saveBehindPlay);
			PlaylistAdapter adapter = (PlaylistAdapter) owner.getListAdapter();
			if (adapter != null) adapter.setPlaylist(pbList);
		}
		// Restoring waits until the lists are reconciled, so it works on whichever list was kept.
		if (owner.restoreOnConnect) {
			owner.restorePlayback();
			owner.restoreSelection();
		}
	} 
	owner.refreshPlayerViews();
  }
  public final void onServiceDisconnected(ComponentName arg0) {
    owner.serviceBound = false;
  }
}
