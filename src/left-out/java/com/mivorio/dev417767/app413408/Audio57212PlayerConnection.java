/*
 * Binds the activity to the audio service and reconciles the two playlists. On connect it stores
 * the service, sets audioBound, calls onAudioServiceBound and shows the paused state if the
 * service is paused. It then hands the activity's list to a service with none, or adopts the
 * service's list when the two match. A pending resume is applied and cleared, and the controls are
 * refreshed last. On disconnect only audioBound changes.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class Audio57212PlayerConnection implements ServiceConnection
{
	final Audio57212 activity;

	Audio57212PlayerConnection(Audio57212 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder binder)
	{
		activity.audioService = (AudioService) ((ServiceBinder) binder).getService();
		activity.audioBound = true;
		activity.onAudioServiceBound();
		
		Audio57212.getLogTag();
		if(activity.audioService.getState() == PlaybackState.Paused)
		{
			Audio57212.showPausedState(activity);
		}
		
		// check for differences between played list and current list
		if((activity.playlist != null) && (activity.audioService != null))
		{                     
			// A null list and an empty list are treated alike, and both are replaced by the
			// activity's list.
			Playlist oldList = activity.audioService.getPlaylist();
			
			// no list in the service?
			if((oldList == null) || (oldList.size() == 0))
			{
				// load current list
				activity.audioService.setPlaylist(activity.playlist);
				
				activity.audioService.syncPlaylist();
				
				activity.audioService.setOwnerTag(Audio57212.getOwnerTag());
			}
			
			// compare the current list with the old list
			else
			{
				// When the lists do not match, neither list changes, but resume and the control
				// refresh still run.
				if(activity.playlist.matches(oldList))
				{
					// use the service's list
					activity.playlist = oldList;
					
					activity.audioService.syncPlaylist();
					
					activity.audioService.setOwnerTag(Audio57212.getOwnerTag());
					
					Audio57212.getOwnerTag();
					// The adapter is pointed at the service's list, so the view and the service
					// share one Playlist object.
					PlaylistAdapter pa = (PlaylistAdapter) activity.getListAdapter();
					if(pa != null)
					{
						pa.setPlaylist(oldList);
					}
				}
			}
			Audio57212.getOwnerTag();
			
			// Resume is applied only inside this playlist block, so with no activity playlist a
			// pending resume stays pending.
			if(activity.resumeRequested)
			{
				Audio57212.applyResume(activity);
				Audio57212.clearResume(activity);
			}
			
		}
		
		// Controls refresh on every connect, even when the playlist block was skipped.
		Audio57212.updateControls(activity);
	}

	@Override
	public final void onServiceDisconnected(ComponentName name)
	{
		// audioService keeps its old reference after a disconnect; only the bound flag is cleared.
		activity.audioBound = false;
	}
}
