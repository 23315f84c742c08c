package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Connection to the audio service that shares the playlist with the service
 * once it is bound.
 */
final class StreamAudioServiceConnection implements ServiceConnection
{
    final Audio52307 activity;
    
    StreamAudioServiceConnection(Audio52307 activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onServiceConnected(ComponentName className, IBinder service)
    {
        // We've bound to AudioService, cast the IBinder and get AudioService instance
        activity.audioService = (AudioService)((ServiceBinder)service).getService();
        // Set before onAudioServiceConnected so that call sees the service as bound.
        activity.audioServiceBound = true;
        activity.onAudioServiceConnected();
        
        Audio52307.access$3900();
        
        // Runs before the playlist checks, so it sees the service state as it was when binding
        // finished.
        if (activity.audioService.getState() == PlaybackState.Paused)
        {
            Audio52307.access$6400(activity);
        }

        // The playlist is shared and playback can start on connect only when the activity already
        // has a playlist.
        if (activity.playlist != null && activity.audioService != null)
        {
            //  Check if the activity playlist matches the current audio service
            //  playlist
            Playlist newPlaylist = activity.audioService.getPlaylist();
            // A null or empty service playlist is replaced by ours; otherwise ours is offered only
            // when it matches.
            if (newPlaylist == null || newPlaylist.size() == 0)
            {
                //  There is no playlist in the service yet, give it ours
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.syncPlaylist();
                activity.audioService.applySettings(Audio52307.access$4600());
            }
            else
            {
                //  Take over the service's playlist if it matches ours
                if (activity.playlist.matches(newPlaylist))
                {
                    // The service's instance is taken over, so the activity and the service then
                    // share one playlist object.
                    activity.playlist = newPlaylist;
                    activity.audioService.syncPlaylist();
                    activity.audioService.applySettings(Audio52307.access$4600());
                    Audio52307.access$4600();

                    //  Update the UI with the new playlist data
                    AudioListAdapter adapter = (AudioListAdapter)activity.getListAdapter();
                    if (adapter != null)
                    {
                        // The adapter must get the same instance, or the list would keep showing
                        // the old playlist.
                        adapter.setPlaylist(newPlaylist);
                    }
                }
            }
            
            Audio52307.access$4600();
            // Auto start only takes place when the activity has a playlist, even if startOnConnect
            // is set.
            if (activity.startOnConnect)
            {
                Audio52307.access$7200(activity);
                Audio52307.access$7300(activity);
            }
        }

        // Runs on every connect, even when there is no playlist.
        Audio52307.access$6700(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName arg0)
    {
        // Only the bound flag is cleared. audioService keeps the old reference, so code must also
        // check audioServiceBound.
        activity.audioServiceBound = false;
    }
}
