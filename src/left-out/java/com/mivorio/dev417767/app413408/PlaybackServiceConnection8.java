/*
 * Links the activity to the playback service once bound. It stores the service, refreshes the seek
 * bar and playback state, then reconciles playlists before refreshing the UI. If the service holds
 * a non-empty playlist that matches the activity's, the activity adopts the service's instance and
 * hands it to the list adapter. If the service holds no playlist or an empty one, the service
 * receives the activity's playlist. In both of those cases the service is prepared and pointed at
 * the selected index.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackServiceConnection8 implements ServiceConnection {
   final Audio52145 activity;

   PlaybackServiceConnection8(Audio52145 activity) {
      this.activity = activity;
   }

   @Override
   public final void onServiceConnected(ComponentName name, IBinder service) {
      this.activity.audioService = (AudioService)((ServiceBinder)service).getService();
      this.activity.serviceBound = true;
      this.activity.updateSeekBar();
      this.activity.syncPlaybackState();
      if(this.activity.audioService.getPlaybackState() == PlaybackState.Paused) {
         this.activity.showPausedState();
      }

      if(this.activity.playlist != null && this.activity.audioService != null) {
         Playlist playlist = this.activity.audioService.getPlaylist();
         // A non-empty service playlist that does not match leaves both playlists untouched.
         if(playlist != null && playlist.size() != 0) {
            // adopt the service's playlist when it matches the one shown here
            if(this.activity.playlist.matches(playlist)) {
               this.activity.playlist = playlist;
               this.activity.audioService.preparePlaylist();
               this.activity.audioService.setCurrentIndex(this.activity.getSelectedIndex());
               this.activity.getSelectedIndex();
               PlaylistAdapter adapter = (PlaylistAdapter)this.activity.getListAdapter();
               if(adapter != null) {
                  adapter.setPlaylist(playlist);
               }
            }
         } else {
            this.activity.audioService.setPlaylist(this.activity.playlist);
            this.activity.audioService.preparePlaylist();
            this.activity.audioService.setCurrentIndex(this.activity.getSelectedIndex());
         }

         this.activity.getSelectedIndex();

         // The pending reload of playlist and cache is acted on only when the activity has a
         // playlist and the service reference is set.
         if(this.activity.needsReload) {
            this.activity.reloadPlaylist();
            this.activity.reloadCache();
         }

      }

      this.activity.refreshUi();
   }

   @Override
   public final void onServiceDisconnected(ComponentName name) {
      // Only the bound flag is cleared; the audioService reference stays set after disconnection.
      this.activity.serviceBound = false;
   }
}
