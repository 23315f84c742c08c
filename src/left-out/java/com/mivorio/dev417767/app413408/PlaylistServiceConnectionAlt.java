/*
 * Handles binding between the alternate playlist activity and the audio service. On connection, it
 * saves the service reference, sets the bound flag, and updates views and playback state. It
 * starts blinking when the state is paused. Next it pushes the activity's playlist into a service
 * that has none, or adopts the service's playlist when both match. A pending queue and scroll
 * restore follows. Disconnection just resets the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaylistServiceConnectionAlt implements ServiceConnection {
    final Audio52147 activity;
    
    PlaylistServiceConnectionAlt(Audio52147 activity){
        this.activity = activity;
    }
    
    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        // The cast throws ClassCastException unless the binder handed over is a ServiceBinder.
        ServiceBinder binder = (ServiceBinder)service;
        this.activity.audioService = (AudioService)binder.getService();
        this.activity.serviceBound = true;
        this.activity.updateViews();
        Audio52147.syncPlaybackState();
        
        if (this.activity.audioService.getState() == PlaybackState.Paused){
            Audio52147.startBlinking(activity);
        }
        
        if (this.activity.playlist != null && this.activity.audioService != null){
            Playlist playlist = this.activity.audioService.getPlaylist();
            // Null and size zero are treated alike: either way, the service takes the activity's
            // playlist along with the current play order.
            if (playlist == null || playlist.size() == 0){
                this.activity.audioService.setPlaylist(this.activity.playlist);
                this.activity.audioService.syncPlaylist();
                this.activity.audioService.setPlayOrder(Audio52147.getPlayOrder());
            }
            else{
                // When the service already holds a non-matching playlist, neither side is changed.
                if (this.activity.playlist.isSamePlaylist(playlist)){
                    this.activity.playlist = playlist;
                    this.activity.audioService.syncPlaylist();
                    this.activity.audioService.setPlayOrder(Audio52147.getPlayOrder());
                    Audio52147.getPlayOrder();
                    // The adapter may not be set yet, so it is refreshed only when present.
                    PlaylistAdapter adapter = (PlaylistAdapter)this.activity.getListAdapter();
                    if (adapter != null){
                        adapter.updatePlaylist(playlist);
                    }
                }
            }
            
            Audio52147.getPlayOrder();
            
            // Queue and scroll restore happen only with a pending flag and a non-null activity
            // playlist.
            if (this.activity.restorePending){
                Audio52147.restoreQueue(activity);
                Audio52147.restoreScrollPosition(activity);
            }
        }
        
        // This is called even when the activity had no playlist to reconcile.
        Audio52147.onServicesReady(activity);
    }
    
    @Override
    public final void onServiceDisconnected(ComponentName className) {
        this.activity.serviceBound = false;
    }
}
