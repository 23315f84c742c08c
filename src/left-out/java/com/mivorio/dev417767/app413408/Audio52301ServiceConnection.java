package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Implements ServiceConnection for player binding.
 */
final class Audio52301ServiceConnection implements ServiceConnection {

    final Audio52301 activity;

    Audio52301ServiceConnection(Audio52301 activity) {
        this.activity = activity;
    }

    @Override
    public final void onServiceConnected(ComponentName className,
            IBinder service) {
        // Called when the connection with the service is established

        // Because we have bound to an explicit service that is running in our
        // own process, we can cast its IBinder to a concrete class and
        // directly access it.
        activity.audioService = (AudioService) ((ServiceBinder) service).getService();
        activity.serviceBound = true;

        // Update the player controls
        activity.updateViews();

        // A paused track is not updated by the progress loop, so its duration is fetched here.
        if (activity.audioService.getState() == PlaybackState.Paused)
            activity.updateDuration();

        // The audio service check follows the call to getState above, which would already have
        // thrown if it were null.
        if (activity.playlist != null && activity.audioService != null) {
            // Check for an existing service playlist and update if needed

            Playlist oldPlaylist = activity.audioService.getPlaylist();

            // A non-empty service playlist means playback already exists, so it is kept rather
            // than replaced.
            if (oldPlaylist != null && oldPlaylist.size() != 0) {
                // When update returns true the service's playlist object is adopted, so the
                // activity and adapter share one instance.
                if (activity.playlist.update(oldPlaylist)) {
                    activity.playlist = oldPlaylist;

                    // Prepares with the saved static position so playback resumes where it
                    // stopped.
                    activity.audioService.prepare();
                    activity.audioService.setPosition(Audio52301.position);

                    PlaylistAdapter adapter = (PlaylistAdapter) activity.getListAdapter();
                    if (adapter != null)
                        adapter.setPlaylist(oldPlaylist);
                }
            } else {
                // With no playlist in the service, this activity's playlist is handed to it and
                // prepared.
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.prepare();
                activity.audioService.setPosition(Audio52301.position);
            }

            // Resume playback if it is pending
            if (activity.resumePending) {
                activity.autoStart();
                activity.finishAutoStart();
            }
        }

        activity.checkPosition();
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        // This is called when the connection with the service has been
        // unexpectedly disconnected -- that is, its process crashed.
        activity.serviceBound = false;
    }

}
