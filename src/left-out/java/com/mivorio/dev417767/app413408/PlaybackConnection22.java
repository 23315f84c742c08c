/*
 * On bind, stores the audio service, refreshes the buttons and seek status, and starts blinking if
 * playback is paused. It then reconciles the playlists. If the service holds a non-empty playlist
 * from the same source, the player adopts it. If the service holds none or an empty one, it
 * receives the player's playlist. In both cases the service is prepared and a client is
 * registered. A non-empty playlist from another source is left alone. Disconnect only clears the
 * bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlaybackConnection22 implements ServiceConnection
{
   final Audio52082 player;

   PlaybackConnection22(Audio52082 thePlayer)
   {
      player = thePlayer;
   }

   @Override
   public void onServiceConnected(ComponentName className, IBinder service)
   {
      player.audioService = ((AudioService)((ServiceBinder)service).getService());
      player.serviceBound = true;
      
      player.updateButtons(); //Update button states
      
      Audio52082.updateSeekStatus();

      // A service found paused is shown as paused when the player binds; it is not resumed.
      if (player.audioService.getState() == PlaybackState.Paused) player.startBlinking();

      // audioService was just assigned, so in practice this guards a missing player playlist;
      // without one no reconciliation or resume happens.
      if (player.playlist != null && player.audioService != null)
      {
         Playlist currentPlaylist = player.audioService.getPlaylist();
         if (currentPlaylist != null && currentPlaylist.size() != 0)
         {
            if (player.playlist.hasSameSource(currentPlaylist))
            {
               // After this assignment player and service refer to the same Playlist object, and
               // the adapter is pointed at it too.
               player.playlist = currentPlaylist;
            
               player.audioService.prepare();
               player.audioService.registerClient(Audio52082.getConnectSvcId());
               Audio52082.getConnectSvcId();
              
               PlaylistAdapter adapter = (PlaylistAdapter)player.getListAdapter();
               if(adapter != null) adapter.setPlaylist(currentPlaylist);
            }
         }
         else
         {
            player.audioService.setPlaylist(player.playlist);
            player.audioService.prepare();
            player.audioService.registerClient(Audio52082.getConnectSvcId());
         }
         Audio52082.getConnectSvcId();

         // The pending flag is cleared after the attempt, so one request produces at most one
         // resume.
         if (player.resumePending)
         {
            player.attemptResume();
            player.clearPendingResume();
         }
      }

      // Runs on every connect, whether or not any playlist work was done.
      player.reenableLax();
   }

   @Override
   public void onServiceDisconnected(ComponentName className)
   {
      player.serviceBound = false;

   }

};
