/*
 * Finishes binding Audio52333 to the playback service. It stores the service, sets the bound flag,
 * notifies the activity and refreshes the controls. If the activity has a playlist, it reconciles
 * that playlist with the service's and restores any pending state. finishConnect runs last in
 * every case. The playlist reconciliation runs before restoreState and restoreSelection.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection19 implements ServiceConnection {
    final Audio52333 activity;

    PlaybackServiceConnection19(Audio52333 activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder)
    {
        activity.service = (AudioService) ((ServiceBinder) binder).getService();
        activity.serviceBound = true;
        activity.onServiceBound();
        Audio52333.refreshControls();
        // Only the Paused state triggers resumeDisplay. Other states keep what refreshControls
        // set.
        if (activity.service.getState() == PlaybackState.Paused) {
            Audio52333.resumeDisplay(activity);
        }
        if ((activity.playlist != null) && (activity.service != null))
        {
            Playlist servicePlaylist = activity.service.getPlaylist();
            if ((servicePlaylist != null) && (servicePlaylist.size() != 0))
            {
                // When the service already holds items, the activity adopts the service's playlist
                // object and points the adapter at it, but only if both hold the same items. A
                // differing service playlist is left untouched, and the activity keeps its own.
                if (activity.playlist.hasSameItems(servicePlaylist))
                {
                    activity.playlist = servicePlaylist;
                    activity.service.update();
                    activity.service.setCurrentPlaylist(Audio52333.getCurrentPlaylist());
                    Audio52333.getCurrentPlaylist();
                    PlaylistAdapter listAdapter = (PlaylistAdapter) activity.getListAdapter();
                    if (listAdapter != null) {
                        listAdapter.setPlaylist(servicePlaylist);
                    }
                }
            }
            else
            {
                // A missing or empty service playlist is replaced with the activity's playlist, so
                // the service starts from what the screen shows.
                activity.service.setPlaylist(activity.playlist);
                activity.service.update();
                activity.service.setCurrentPlaylist(Audio52333.getCurrentPlaylist());
            }
            Audio52333.getCurrentPlaylist();
            // Restoring happens only when restorePending is set and the activity has a playlist.
            if (activity.restorePending)
            {
                Audio52333.restoreState(activity);
                Audio52333.restoreSelection(activity);
            }
        }
        Audio52333.finishConnect(activity);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name)
    {
        // Only the bound flag is cleared here, and the service field is not reset.
        activity.serviceBound = false;
    }
}
