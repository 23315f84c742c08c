/*
 * Binds an Audio52090 activity to the audio service. On connect it stores the service and sets
 * serviceBound before any refresh call, handles a paused service, and reconciles playlists. On
 * disconnect it clears only serviceBound.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class SecondaryAudioServiceConnection implements ServiceConnection
{
    final Audio52090 activity;

    SecondaryAudioServiceConnection(Audio52090 activity)
    {
        this.activity = activity;
    }




    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder)
    {
        // The cast requires a ServiceBinder; another binder type throws ClassCastException.
        activity.audioService = (AudioService)((ServiceBinder)iBinder).getService();
        activity.serviceBound = true;

        activity.refreshViews();
        Audio52090.refreshUi();

        // If the service is already paused, the activity's paused handling runs immediately.
        if (activity.audioService.getState() == PlaybackState.Paused)
        {
            Audio52090.onPaused(activity);
        }

        if (activity.playlist != null && activity.audioService != null)
        {
            Playlist playlist = activity.audioService.getPlaylist();
            // An empty service playlist takes the activity's; a service holding this same playlist
            // replaces the activity's, and another one is left alone.
            if (playlist == null || (playlist != null && playlist.size() == 0))
            {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.syncPlaylist();
                activity.audioService.setPlayOrder(Audio52090.getPlayMode());
            }
            else if (activity.playlist.isSamePlaylist(playlist))
            {
                // The adapter is pointed at the service's copy too, so activity, adapter and
                // service share one playlist.
                activity.playlist = playlist;

                activity.audioService.syncPlaylist();
                activity.audioService.setPlayOrder(Audio52090.getPlayMode());

                Audio52090.getPlayMode();
                PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
                if (adapter != null)
                {
                    adapter.setPlaylist(playlist);
                }
            }

            Audio52090.getPlayMode();

            // Repeat and shuffle are restored only with restoreFlag set and only when the activity
            // has a playlist.
            if (activity.restoreFlag)
            {
                Audio52090.restoreRepeat(activity);
                Audio52090.restoreShuffle(activity);
            }
        }

        // Controls are refreshed on every connect, playlist or not.
        Audio52090.updateControls(activity);
    }




    @Override
    public void onServiceDisconnected(ComponentName componentName)
    {
        // The service reference is kept; only the bound flag changes.
        activity.serviceBound = false;
    }
}
