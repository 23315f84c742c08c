package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The playback service connection implementation that will indicate when a connection has been
 * made or lost to the service.
 */
final class PlaybackServiceConnection34 implements ServiceConnection {
    /**
     * Save the reference to the main activity.
     */
    final Audio52095 activity;

    /**
     * Return a new instance.
     *
     * @param activityRef Hosting activity reference.
     */
    PlaybackServiceConnection34(final Audio52095 activityRef) {
        /*
         * Save the reference.
         */
        this.activity = activityRef;
    }

    /*
     * (non-Javadoc)
     * @see android.content.ServiceConnection#onServiceConnected(android.content.ComponentName,
     * android.os.IBinder)
     */
    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder) {
        // The binder is assumed to be the app's own ServiceBinder, since the service runs in this
        // process.
        this.activity.audioService = (AudioService) ((ServiceBinder) binder).getService();
        this.activity.serviceConnected = true;

        /*
         * Update the button states.
         */
        this.activity.updatePlaybackUi();

        // Progress updates are stopped first; a paused service is then shown with the paused
        // display.
        Audio52095.cancelProgressUpdates();
        if (this.activity.audioService.getState() == PlaybackState.Paused) {
            Audio52095.showPausedState(this.activity);
        }

        // With no local playlist, neither side is changed.
        if (this.activity.playlist != null && this.activity.audioService != null) {
            final Playlist newPlaylist = this.activity.audioService.getPlaylist();
            // A non-empty service playlist that is this same playlist wins over the activity's, and
            // another one is left alone; an empty or null one is replaced by ours.
            if (newPlaylist != null && newPlaylist.size() != 0) {
                /*
                 * Adopt the service's playlist if it is this same playlist.
                 */
                if (this.activity.playlist.isSamePlaylist(newPlaylist)) {
                    /*
                     * Update the activity playlist.
                     */
                    this.activity.playlist = newPlaylist;

                    /*
                     * Force a state sync with the audio service.
                     */
                    this.activity.audioService.syncState();
                    // The service state is synced and reapplied so the adopted list matches
                    // playback.
                    this.activity.audioService.applyState(
                            Audio52095.updateState());
                    Audio52095.updateState();

                    /*
                     * Show the adopted playlist in the list.
                     */
                    PlaylistAdapter adapter =
                            (PlaylistAdapter) this.activity.getListAdapter();
                    if (adapter != null) {
                        adapter.setPlaylist(newPlaylist);
                    }
                }
            } else {
                /*
                 * Set the service playlist to the current playlist.
                 */
                this.activity.audioService.setPlaylist(this.activity.playlist);
                this.activity.audioService.syncState();
                this.activity.audioService.applyState(
                        Audio52095.updateState());
            }
            // Runs in both branches so the UI reflects whichever playlist is now shared.
            Audio52095.updateState();

            /*
             * Check if a list sync is needed.
             */
            if (this.activity.listNeedsSync) {
                /*
                 * Sync the list state.
                 */
                Audio52095.syncListState(
                        this.activity);
                // The list view is refreshed only after its state was synced, so it shows the
                // synced entries.
                Audio52095.refreshListView(
                        this.activity);
            }
        }

        // Menu items depend on the service, so they are refreshed once it is connected.
        Audio52095.refreshOptionsMenu(this.activity);
    }

    /*
     * (non-Javadoc)
     * @see android.content.ServiceConnection#onServiceDisconnected(android.content.ComponentName)
     */
    @Override
    public final void onServiceDisconnected(final ComponentName name) {
        // The service reference is kept; only the flag marks it as unusable.
        this.activity.serviceConnected = false;
    }
}
