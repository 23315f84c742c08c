/*
 * Connects Audio52086 to the playback service. On connect it stores the service, sets
 * serviceBound, refreshes the controls and playback display, and then reconciles playlists. If the
 * service has no playlist or an empty one, it gets the activity's playlist and is prepared. If it
 * already holds the same playlist, the activity adopts the service's instance instead. A pending
 * resume is replayed afterwards, and finishConnect runs last.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AltAudioServiceConnection3 implements ServiceConnection
{
	final Audio52086 activity;
	
	AltAudioServiceConnection3(Audio52086 activity)
	{
		this.activity = activity;
	}
	
    @Override
    public final void onServiceConnected(ComponentName className, IBinder service)
    {
    	AudioService service2 = (AudioService)((ServiceBinder)service).getService();
    	activity.service = service2;
    	activity.serviceBound = true;
    	activity.updateControls();
    	Audio52086.refreshPlayback();
    	// Paused handling runs before any playlist work, so it sees the service exactly as it was
    	// bound.
    	if (activity.service.getPlaybackState() == PlaybackState.Paused)
    		Audio52086.handlePausedState(activity);
    	
    	if (activity.playlist != null && activity.service != null)
    	{
    		Playlist pl = activity.service.getPlaylist();
    		
    		// Null and size 0 are handled alike: the service is given the activity's playlist,
    		// prepared, and then given the play mode, in that order.
    		if (pl == null || pl.size() == 0)
    		{
    			activity.service.setPlaylist(activity.playlist);
		        activity.service.prepare();
		        activity.service.setPlayMode(Audio52086.getPlayMode());
    		}
    		else
    		{
    			// The same playlist already in the service replaces the activity's copy and the
    			// adapter's; another one is left alone.
    			if (activity.playlist.isSamePlaylist(pl))
    			{
    				activity.playlist = pl;
    				
    				activity.service.prepare();
    			    activity.service.setPlayMode(Audio52086.getPlayMode());
    			    Audio52086.getPlayMode();
    				
    				PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
            		if (adapter != null)
            			adapter.setPlaylist(activity.playlist);
    			}
    		}
    		
    		Audio52086.getPlayMode();
    		
    		// This runs only inside the non-null-playlist branch, so with no activity playlist a
    		// pending resume is not replayed. restoreResume precedes startPending.
    		if (activity.pendingResume)
    		{
    			Audio52086.restoreResume(activity);
	    		Audio52086.startPending(activity);
    		}
    	}
    	
    	// Reached on every connect, whether or not a playlist existed.
    	Audio52086.finishConnect(activity);
    }
    
    @Override
    public final void onServiceDisconnected(ComponentName className)
    {
    	activity.serviceBound = false;
    }
}
