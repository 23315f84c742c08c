/*
 * ServiceConnection for the audio service. On connect it stores the service, sets serviceBound,
 * sets up the controls and shows the paused state if the service is paused. It then reconciles
 * playlists. An absent or empty service playlist receives the activity's list. A service list with
 * the same items replaces the activity's list and the adapter's contents. Any other service list
 * is left untouched. Tracking and the listener are restored only when restoreTracking is set, and
 * updateControls runs last in every case.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class StreamPlayerServiceConnection2 implements ServiceConnection 
{
	final Audio57226 activity;

    StreamPlayerServiceConnection2(Audio57226 activity) 
    {
			this.activity = activity;
    }
    
    public final void onServiceConnected(ComponentName className, IBinder service)
    {
        activity.audioService = (AudioService) ((ServiceBinder)service).getService();
        activity.serviceBound = true;
        activity.initPlayerControls();
        Audio57226.isDebugEnabled();
        if (activity.audioService.getState() == PlaybackState.Paused)
        {
        	activity.showPausedState();
        }
        
        // A null activity playlist skips both the reconciliation and the tracking restore.
        if ((activity.playlist != null) && (activity.audioService != null))
        {
        	Playlist serviceList = activity.audioService.getPlaylist();
        	if ((serviceList == null) || (serviceList.getCount() == 0))
        	{
        		activity.audioService.setPlaylist(activity.playlist);
        		activity.audioService.syncPlaylist();
        		activity.audioService.setPlayerTag(Audio57226.getPlayerTag());
        	}
        	else if (activity.playlist.hasSameItems(serviceList))
        	{
        		// Adopting the service's instance makes the activity, the adapter and the service
        		// share one Playlist object.
        		activity.playlist = serviceList;
        		activity.audioService.syncPlaylist();			
        		activity.audioService.setPlayerTag(Audio57226.getPlayerTag());
        		Audio57226.getPlayerTag();
        		PlaylistAdapter curAdapter = (PlaylistAdapter)activity.getListAdapter();
        		if (curAdapter != null)
        		{
        			curAdapter.setPlaylist(serviceList);
        		}
        	}
        	Audio57226.getPlayerTag();
        	if (activity.restoreTracking)
        	{
        		activity.startProgressTracking();
        		activity.restoreListener();
        	}
        }
        activity.updateControls();
   	}
    
    public final void onServiceDisconnected(ComponentName className)
    {
    	// Only the flag changes; audioService keeps its previous reference.
    	activity.serviceBound = false;
    }
}
