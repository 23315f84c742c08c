/*
 * Wires Audio52112 to the player service once it binds. The service is stored and marked bound,
 * the parent connects and refreshes, and a paused player is shown as paused. Next, the local queue
 * and the service's playlist are reconciled, the play order is applied, and a pending restore of
 * state and position runs. refreshControls comes last so the controls reflect all of this.
 * Disconnect clears only serviceBound; audioService stays assigned.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class PlayerServiceConnection implements ServiceConnection
{
	// ---------------------------------------------------------------
	// Local objects

    final Audio52112 audio;

	// ---------------------------------------------------------------
	// Construction

    PlayerServiceConnection(Audio52112 parent)
    {
    	audio = parent;
    }

	// ---------------------------------------------------------------
	// ServiceConnection implementation

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) 
    {
        audio.audioService = (AudioService) ((ServiceBinder) binder).getService();
        audio.serviceBound = true;

        // These two calls run while queue is still the parent's own, before any swap below.
        audio.connectServices();
        audio.refreshState();
        
        if (audio.audioService.getState() == PlaybackState.Paused) audio.showPausedState();

        if ((audio.queue != null) && (audio.audioService != null))
        {
            final Playlist current = audio.audioService.getPlaylist();

            // An empty service gets the local queue; a service holding this same playlist wins
            // and replaces the local queue, and another one is left alone.
            if ((current == null) || (current.size() == 0))
            {
                audio.audioService.setPlaylist(audio.queue);
                audio.audioService.reload();

                audio.audioService.setPlayOrder(audio.getPlayOrder());
            }
            else if (audio.queue.isSamePlaylist(current))
            {
                // queue now refers to the service's Playlist instance, so both sides share one
                // list from here on.
                audio.queue = current;
                audio.audioService.reload();

                audio.audioService.setPlayOrder(audio.getPlayOrder());
                audio.getPlayOrder();

                final PlaylistAdapter adapter = (PlaylistAdapter) audio.getListAdapter();
                if (adapter != null) adapter.update(current);
            }

            audio.getPlayOrder();

            // Restoring after reconciliation means the saved state applies to the playlist that
            // was kept.
            if (audio.pendingRestore)
            {
                audio.restoreSavedState();
                audio.restoreSavedPosition();
            }
        }

        audio.refreshControls();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) 
    {
    	audio.serviceBound = false;
    }
}
