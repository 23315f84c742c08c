/*
 * Binds an Audio52089 activity to the audio service. On connect it stores the service and sets
 * serviceBound before any refresh or control call, then reconciles the activity's playlist with
 * the service's. On disconnect it only clears the flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection28 implements ServiceConnection
{
    final Audio52089 activity;

    AudioServiceConnection28(Audio52089 activity)
    {
        this.activity = activity;
    }




    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder)
    {
        // The binder must be a ServiceBinder; any other type throws ClassCastException here.
        activity.audioService = (AudioService)((ServiceBinder)iBinder).getService();
        activity.serviceBound = true;

        activity.refreshViews();
        Audio52089.refreshUi();

        // A service that is already paused gets the activity's paused handling at once.
        if (activity.audioService.getState() == PlaybackState.Paused)
        {
            Audio52089.onPaused(activity);
        }

        if (activity.playlist != null && activity.audioService != null)
        {
            Playlist playlist = activity.audioService.getPlaylist();
            // An empty or missing service playlist is filled from the activity; a service holding
            // this same playlist wins and replaces the activity's, and another one is left alone.
            if (playlist == null || (playlist != null && playlist.size() == 0))
            {
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.syncPlaylist();
                activity.audioService.setPlayOrder(Audio52089.getPlayMode());
            }
            else if (activity.playlist.isSamePlaylist(playlist))
            {
                // The adapter is pointed at the service's copy too, so activity, adapter and
                // service share one playlist.
                activity.playlist = playlist;

                activity.audioService.syncPlaylist();
                activity.audioService.setPlayOrder(Audio52089.getPlayMode());

                Audio52089.getPlayMode();
                PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
                if (adapter != null)
                {
                    adapter.setPlaylist(playlist);
                }
            }

            Audio52089.getPlayMode();

            // Repeat and shuffle are restored only when restoreFlag is set, and only when the
            // activity has a playlist.
            if (activity.restoreFlag)
            {
                Audio52089.restoreRepeat(activity);
                Audio52089.restoreShuffle(activity);
            }
        }

        // Controls are updated on every connect, whether or not a playlist was present.
        Audio52089.updateControls(activity);
    }




    @Override
    public void onServiceDisconnected(ComponentName componentName)
    {
        // Only the flag is cleared; audioService keeps its last reference.
        activity.serviceBound = false;
    }
}
