/*
 * Connects Audio52319 to the audio service and aligns the two: it stores the service, starts the
 * progress ticker if paused, then installs its playlist in an empty service or adopts the
 * service's instance of the same playlist, restoring saved state if requested. onPlaybackReady
 * runs last, even without a playlist.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection10 implements ServiceConnection {
	final Audio52319 activity;
	
	PlayerServiceConnection10(Audio52319 a)
	{
		super();
		activity = a;
	}
	
	@Override
	public final void onServiceConnected(ComponentName className, IBinder service)
	{
		activity.audioService = (AudioService)((ServiceBinder)service).getService();
		activity.serviceBound = true;
		
		activity.onAudioServiceBound();
		
		activity.hideProgress();
		
		// Only the paused state starts the ticker here.
		if (activity.audioService.getState() == PlaybackState.Paused)
    	{
    		activity.startProgressTicker();
    	}
		
    	if (activity.playlist != null && activity.audioService != null)
    	{
    		// Adopt the service's playlist when it is this same playlist; leave another one alone.
    		Playlist servicePlaylist = activity.audioService.getPlaylist();
    		
    		// A null or empty service playlist gets the activity's playlist installed and
    		// prepared.
    		if (servicePlaylist == null || servicePlaylist.getCount() == 0)
    		{
    			activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.preparePlaylist();
    			activity.audioService.applyActivityState(activity.refreshViews());
    		}
    		else if (activity.playlist.isSamePlaylist(servicePlaylist))
    		{
    			activity.playlist = servicePlaylist;
                activity.audioService.preparePlaylist();
    			activity.audioService.applyActivityState(activity.refreshViews());
    			activity.refreshViews();
    			
    			// The adapter is repointed too, so the list and the service share one instance.
    			PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
    			
    			if (adapter != null)
    				adapter.setPlaylist(servicePlaylist);
    		}

    		activity.refreshViews();
    		
	        // Restoring waits until the playlist is settled and is skipped when the activity has
	        // no playlist.
	        if (activity.restoreRequested)
	        {
	        	activity.restoreState();
	        	activity.restoreView();
	        }
    	}
	
    	activity.onPlaybackReady();
	}

	@Override
	public final void onServiceDisconnected(ComponentName className)
	{
    	activity.serviceBound = false;
	}
}
