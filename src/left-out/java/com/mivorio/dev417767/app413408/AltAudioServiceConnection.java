/*
 * Connects the Audio52290 activity to the playback service and reconciles their playlists. On
 * connect it stores the service, marks it bound and refreshes the controls. It then compares the
 * activity's playlist with the service's. If they are equivalent, the activity adopts the
 * service's instance. If the service's playlist is null or empty, it receives the activity's
 * playlist instead. Disconnect only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AltAudioServiceConnection implements ServiceConnection
{
    final Audio52290 activity;
    
    AltAudioServiceConnection(final Audio52290 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onServiceConnected(final ComponentName componentName, final IBinder binder) {
        // The binder is cast to ServiceBinder, so a service that returns any other binder type
        // makes this throw ClassCastException.
        this.activity.audioService = (AudioService)((ServiceBinder)binder).getService();
        this.activity.serviceBound = true;
        this.activity.updateControls();
        Audio52290.access$3900();
        if (this.activity.audioService.getState() == PlaybackState.Paused) {
            Audio52290.access$6400(this.activity);
        }
        // Without an activity playlist nothing is reconciled or restored, but the final step below
        // still runs.
        if (this.activity.playlist != null && this.activity.audioService != null) {
            final Playlist servicePlaylist = this.activity.audioService.getPlaylist();
            if (servicePlaylist != null && servicePlaylist.size() != 0) {
                // A non-empty service playlist that is not equivalent is left untouched on both
                // sides, and the activity keeps its own list.
                if (this.activity.playlist.isEquivalent(servicePlaylist)) {
                    // From here the activity and the service share one playlist object, and the
                    // adapter is moved to it so the list shows that same instance.
                    this.activity.playlist = servicePlaylist;
                    this.activity.audioService.syncPlaylist();
                    this.activity.audioService.applyConfig(Audio52290.access$4600());
                    Audio52290.access$4600();
                    final PlaylistAdapter playlistAdapter = (PlaylistAdapter)this.activity.getListAdapter();
                    if (playlistAdapter != null) {
                        playlistAdapter.setPlaylist(servicePlaylist);
                    }
                }
            }
            else {
                // A null or empty service playlist is replaced by the activity's, followed by the
                // same sync and config calls as the equivalent case.
                this.activity.audioService.setPlaylist(this.activity.playlist);
                this.activity.audioService.syncPlaylist();
                this.activity.audioService.applyConfig(Audio52290.access$4600());
            }
            Audio52290.access$4600();
            // When restoreAfterBind is set, the playback service is started only after the
            // playlists have been brought in line.
            if (this.activity.restoreAfterBind) {
                this.activity.startPlaybackService();
                Audio52290.access$7300(this.activity);
            }
        }
        // Runs on every connect, whether or not a playlist was reconciled.
        Audio52290.access$6700(this.activity);
    }
    
    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        // audioService keeps its old reference here, so serviceBound is the only signal of whether
        // the service may be used.
        this.activity.serviceBound = false;
    }
}
