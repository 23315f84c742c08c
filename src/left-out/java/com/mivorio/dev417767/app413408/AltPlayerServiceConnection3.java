package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Binds the player service for Audio57211 and reconciles its playlist with the service list.
 */
final class AltPlayerServiceConnection3 implements ServiceConnection {
    final Audio57211 activity;
    
    AltPlayerServiceConnection3(Audio57211 activity) {
        this.activity = activity;
    }
    
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        activity.audioService = (AudioService)((ServiceBinder)binder).getService();
        activity.serviceBound = true;
        activity.onAudioServiceConnected();
        Audio57211.access$3900();

        // Paused-state handling runs before any playlist reconciliation.
        if(activity.audioService.getState() == PlaybackState.Paused) {
            Audio57211.access$6400(activity);
        }

        //Re-map the playlist if necessary
        if(activity.playlist != null && activity.audioService != null) {
            Playlist copy = activity.audioService.getPlaylist();
            if(copy != null) {
                if(copy.size() != 0) {
                    // The service copy is adopted only if canReplaceWith accepts it; otherwise
                    // nothing is synced.
                    if(activity.playlist.canReplaceWith(copy)) {
                        //Success and now we have a new item
                        activity.playlist = copy;

                        //Synchronize the playlist on the service
                        activity.audioService.reloadPlaylist();
                        AudioService service = activity.audioService;
                        service.applySettings(Audio57211.access$4600());

                        //Now force the list to refresh
                        Audio57211.access$4600();
                        // A null adapter skips the re-index.
                        PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
                        if(adapter != null) {
                            adapter.swapPlaylist(copy); //Force the adapter to re-index the list
                        }
                    }
                } else {
                    //The service returned an empty playlist - set the service list for the first time
                    activity.audioService.setPlaylist(activity.playlist);
                    // An empty service list is handled like null: the local list is pushed,
                    // reloaded and given settings.
                    activity.audioService.reloadPlaylist();
                    AudioService service = activity.audioService;
                    service.applySettings(Audio57211.access$4600());
                }
            } else {
                //The service returned null - set the service list for the first time
                activity.audioService.setPlaylist(activity.playlist);
                activity.audioService.reloadPlaylist();
                AudioService service = activity.audioService;
                service.applySettings(Audio57211.access$4600());
            }

            Audio57211.access$4600();
            // These UI steps need uiReady to be set.
            if(activity.uiReady) {
                Audio57211.access$7200(activity);
                Audio57211.access$7300(activity);
            }
        }

        //Set the UI
        Audio57211.access$6700(activity);
    }
    
    public final void onServiceDisconnected(ComponentName name) {
        // Only the flag is cleared; the service reference remains set.
        activity.serviceBound = false;
    }
}
