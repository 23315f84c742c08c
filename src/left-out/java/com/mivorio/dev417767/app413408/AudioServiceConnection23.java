/*
 * Connects an Audio52075 activity to the audio service. On connect it stores the service taken
 * from the ServiceBinder, marks it bound, refreshes the controls and shows the paused state if the
 * service is paused. It then reconciles playlists. If the service holds a non-empty playlist
 * matching the activity's, the activity adopts the service's instance. If the service's playlist
 * is null or empty, the service receives the activity's playlist instead. A disconnect only clears
 * the bound flag and leaves activity.audioService as it was.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection23
   implements ServiceConnection
{
   final Audio52075 activity;

   AudioServiceConnection23( Audio52075 activity )
   {
      this.activity = activity;
   }

   public final void onServiceConnected( ComponentName className, IBinder service )
   {
      // The binder must be a ServiceBinder whose service is an AudioService; any other type throws
      // ClassCastException here.
      activity.audioService = (AudioService)( (ServiceBinder)service ).getService();
      activity.audioServiceBound = true;

      activity.onAudioServiceBound();
      activity.updateControls();

      if (activity.audioService.getPlaybackState() == PlaybackState.Paused)
         activity.showPausedState();

      // If the current playlist equals the playlist in the service,
      // adopt the service's playlist instance.

      boolean songPlaying = false;
      Playlist temp = null;

      // Without an activity playlist, reconciliation and auto-play are skipped, but
      // updatePlayerState below still runs.
      if ( activity.playlist != null && activity.audioService != null )
      {
         temp = activity.audioService.getPlaylist();

         if ( temp != null && temp.size() != 0 )
         {
            songPlaying = activity.playlist.matches( temp );

            // A non-empty service playlist that does not match leaves both playlists untouched.
            if ( songPlaying )
            {
               activity.playlist = temp;
               activity.audioService.onPlaylistChanged();
               activity.audioService.setCacheStatus( activity.refreshCacheStatus() );
               activity.refreshCacheStatus();

               PlaylistAdapter adapter = (PlaylistAdapter)activity.getListAdapter();
               if ( adapter != null )
                  adapter.setPlaylist( temp );
            }
         }
         else
         {
            // Reached only when the service playlist is null or empty, so the activity's playlist
            // becomes the service's.
            activity.audioService.setPlaylist( activity.playlist );
            activity.audioService.onPlaylistChanged();
            activity.audioService.setCacheStatus( activity.refreshCacheStatus() );
         }

         activity.refreshCacheStatus();

         // Auto-play starts only after reconciliation, so it acts on whatever playlist the service
         // holds by then.
         if ( activity.autoPlay )
         {
            activity.startAutoPlay();
            activity.clearAutoPlay();
         }
      }

      activity.updatePlayerState();
   }

   public final void onServiceDisconnected( ComponentName className )
   {
      activity.audioServiceBound = false;
   }
}
