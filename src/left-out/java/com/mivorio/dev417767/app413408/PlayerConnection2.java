/*
 * Connects Audio52302 to the audio service and reconciles playlists once bound. It stores the
 * service, sets serviceBound, runs the owner's bound hook, then chooses a shared playlist: an
 * empty service gets the owner's playlist, while a matching one replaces the owner's copy. With
 * playOnConnect set it then calls two owner helpers.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerConnection2 implements ServiceConnection
{
    final Audio52302 owner;

    PlayerConnection2(Audio52302 outer)
    {
        this.owner = outer;
    }

    public final void onServiceConnected(ComponentName name, IBinder service)
    {
        // The binder must be a ServiceBinder wrapping an AudioService, or the casts throw
        // ClassCastException.
        this.owner.audioService = ((AudioService)((ServiceBinder)service).getService());
        this.owner.serviceBound = true;
        this.owner.onServiceBound();
        Audio52302.access$3900();
        // A service already paused when binding triggers access$6400 before any playlist work.
        if (this.owner.audioService.getState() == PlaybackState.Paused)
        {
            Audio52302.access$6400(this.owner);
        }
        if ((this.owner.playlist != null) && (this.owner.audioService != null))
        {
                Playlist temp = this.owner.audioService.getPlaylist();
            // A null or empty service playlist gets the owner's playlist, which the service then
            // prepares.
            if ((temp == null) || (temp.size() == 0))
            {
                this.owner.audioService.setPlaylist(this.owner.playlist);
                this.owner.audioService.preparePlaylist();
                this.owner.audioService.setClient(Audio52302.access$4600());
            }
            else if (this.owner.playlist.matches(temp))
            {
                this.owner.playlist = temp;
                this.owner.audioService.preparePlaylist();
                this.owner.audioService.setClient(Audio52302.access$4600());
                Audio52302.access$4600();
                    PlaylistAdapter adapter = (PlaylistAdapter)this.owner.getListAdapter();
                if (adapter != null)
                {
                    adapter.setPlaylist(temp);
                }
            }
            Audio52302.access$4600();
            if (this.owner.playOnConnect)
            {
                Audio52302.access$7200(this.owner);
                Audio52302.access$7300(this.owner);
            }

        }
        // Runs on every connect, even without an owner playlist.
        Audio52302.access$6700(this.owner);
    }

    /**
     * Only the bound flag is cleared; audioService keeps its last reference.
     */
    public final void onServiceDisconnected(ComponentName name)
    {
        this.owner.serviceBound = false;
    }
}
