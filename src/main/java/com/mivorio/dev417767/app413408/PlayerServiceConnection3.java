/*
 * Connects the activity to the playback service and reconciles their playlists. On connection it
 * stores the service, refreshes the seek bar, and starts the progress timer if playback is paused.
 * It then gives the activity's playlist to a service that has none, or adopts the service's
 * playlist when both hold the same one. A pending sync request then starts track 0.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection3
implements ServiceConnection
{
 PlayerServiceConnection3(final Audio52135 activity)
 {
						this.activity = activity;
 }
	@Override
 public final void onServiceConnected(final ComponentName componentName, final IBinder binder)
 {
						activity.audioService = ((AudioService)((ServiceBinder)binder).getService());
						activity.serviceBound = true;
						activity.updateSeekBar();
						Audio52135.shouldLogPosition();
						if(activity.audioService.getPlaybackState() == PlaybackState.Paused)
									activity.progressTimer.start();
						// With no activity playlist, reconciliation and the pending start are
						// skipped, and only the mode indicators are updated.
						if(activity.playlist != null && activity.audioService != null)
						{
									final Playlist servicePlaylist = activity.audioService.getPlaylist();
									// A missing or empty service playlist receives the activity's
									// playlist. A different non-empty one is left untouched, and
									// the activity keeps its own.
									if(servicePlaylist == null || servicePlaylist.size() == 0)
									{
												activity.audioService.setPlaylist(activity.playlist);
												activity.audioService.syncPlaylist();
												activity.audioService.setLoggingEnabled(Audio52135.shouldRefreshCache());
									} else
									if(activity.playlist.isSamePlaylist(servicePlaylist))
									{
												// Adopting the service's instance keeps the
												// activity, the service and the list adapter on the
												// same playlist object.
												activity.playlist = servicePlaylist;
												activity.audioService.syncPlaylist();
												activity.audioService.setLoggingEnabled(Audio52135.shouldRefreshCache());
												Audio52135.shouldRefreshCache();
												PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
												if(adapter != null)
															adapter.setPlaylist(servicePlaylist);
									}
									Audio52135.shouldRefreshCache();
									// Track 0 starts and the pending flag clears only after the
									// service playlist is settled.
									if(activity.pendingPlaylistSync)
									{
												activity.playTrack(0);
												activity.pendingPlaylistSync = false;
									}
						}
						activity.updateModeIndicators();
 }

	@Override
	public final void onServiceDisconnected(final ComponentName componentName)
	{
						activity.serviceBound = false;
	}

final Audio52135 activity;
}
