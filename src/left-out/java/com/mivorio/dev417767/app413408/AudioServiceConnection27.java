/*
 * Wires Audio52085 to the playback service once bound: it stores the service, sets serviceBound,
 * and refreshes the controls and playback display. If the activity has a playlist, it syncs that
 * playlist with the service's. A missing or empty service playlist is filled and prepared, while a
 * matching one is taken over by the activity and its adapter. Any pending resume is then replayed,
 * and finishConnect always ends the method.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection27 implements ServiceConnection
{
	final Audio52085 activity;
	
	AudioServiceConnection27(Audio52085 activity)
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
    	Audio52085.refreshPlayback();
    	if (activity.service.getPlaybackState() == PlaybackState.Paused)
    		Audio52085.handlePausedState(activity);
    	
    	// Casting the service alone never makes it null here, so the practical guard is the
    	// activity's playlist.
    	if (activity.playlist != null && activity.service != null)
    	{
    		Playlist pl = activity.service.getPlaylist();
    		
    		// An empty or missing service playlist receives the activity's playlist, followed by
    		// prepare and then the play mode.
    		if (pl == null || pl.size() == 0)
    		{
    			activity.service.setPlaylist(activity.playlist);
		        activity.service.prepare();
		        activity.service.setPlayMode(Audio52085.getPlayMode());
    		}
    		else
    		{
    			// If the service already holds this same playlist, the service's copy wins and the
    			// list adapter is pointed at it; another one is left alone.
    			if (activity.playlist.isSamePlaylist(pl))
    			{
    				activity.playlist = pl;
    				
    				activity.service.prepare();
    			    activity.service.setPlayMode(Audio52085.getPlayMode());
    			    Audio52085.getPlayMode();
    				
    				PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
            		if (adapter != null)
            			adapter.setPlaylist(activity.playlist);
    			}
    		}
    		
    		Audio52085.getPlayMode();
    		
    		// Replayed only when a playlist exists; restoreResume runs before startPending.
    		if (activity.pendingResume)
    		{
    			Audio52085.restoreResume(activity);
	    		Audio52085.startPending(activity);
    		}
    	}
    	
    	// Called whether or not the playlist branch ran.
    	Audio52085.finishConnect(activity);
    }
    
    @Override
    public final void onServiceDisconnected(ComponentName className)
    {
    	activity.serviceBound = false;
    }
}
