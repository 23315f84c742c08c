/*
 * Connects an Audio52304 player to its AudioService and reconciles their playlists once the
 * service is up. onServiceConnected stores the service, marks it bound and refreshes the controls.
 * It then either adopts the service's playlist when it has the same source, or hands the player's
 * own playlist to a service that has none. onServiceDisconnected only clears the bound flag and
 * leaves audioService set.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class AudioServiceConnection13 implements ServiceConnection
{
   final Audio52304 player;

   AudioServiceConnection13(final Audio52304 player)
   {
      this.player = player;
   }

   public final void onServiceConnected(final ComponentName componentName, final IBinder binder)
   {
      // The binder is cast to ServiceBinder, so this connection only works with a service whose
      // binder is one.
      this.player.audioService = (AudioService)((ServiceBinder)binder).getService();
      this.player.serviceBound = true;
      this.player.updateControls();
      Audio52304.access$3900();
      // A service already paused triggers Audio52304.access$6400 on the player.
      if(this.player.audioService.getState() == PlaybackState.Paused)
      {
         Audio52304.access$6400(this.player);
      }
      if(this.player.playlist != null && this.player.audioService != null)
      {
         final Playlist servicePlaylist = this.player.audioService.getPlaylist();
         // A null or empty service playlist means the service has nothing loaded, so the player's
         // list is pushed to it.
         if(servicePlaylist != null && servicePlaylist.size() != 0)
         {
            // When both lists share a source, the service's copy replaces the player's and the
            // list adapter is pointed at it; a different source leaves both lists as they are.
            if(this.player.playlist.hasSameSource(servicePlaylist))
            {
               this.player.playlist = servicePlaylist;
               this.player.audioService.refreshPlaylist();
               this.player.audioService.setClientTag(Audio52304.access$4600());
               Audio52304.access$4600();
               final PlaylistAdapter listAdapter = (PlaylistAdapter)this.player.getListAdapter();
               if(listAdapter != null)
               {
                  listAdapter.setPlaylist(servicePlaylist);
               }
            }
         }
         else
         {
            this.player.audioService.setPlaylist(this.player.playlist);
            this.player.audioService.refreshPlaylist();
            this.player.audioService.setClientTag(Audio52304.access$4600());
         }
         Audio52304.access$4600();
         // A pending restore runs only after the playlist handoff above, so it works on the
         // reconciled list.
         if(this.player.restorePending)
         {
            Audio52304.access$7200(this.player);
            Audio52304.access$7300(this.player);
         }
      }
      Audio52304.access$6700(this.player);
   }

   public final void onServiceDisconnected(final ComponentName componentName)
   {
      // audioService keeps its last value here; only the flag records the loss.
      this.player.serviceBound = false;
   }
}
