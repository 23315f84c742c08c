package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// Cache Service Connection
final class CacheServiceConnection62 implements ServiceConnection {

    final Audio57209 player;

    CacheServiceConnection62(final Audio57209 thePlayer)
        {
        this.player = thePlayer;
        }

    @Override
    public final void onServiceConnected(final ComponentName name, final IBinder binder)
        {
        // Set the service and indicate that the service was connected.
        player.cacheService = (AudioCacheService)((ServiceBinder)binder).getService();
        // cacheConnected is set before init, so it is already true while init runs.
        player.cacheConnected = true;


        // Initialize the service with its data file.
        player.cacheService.init("Audio57209_cache.dat");


        Audio57209.refreshPlaybackMode();
        }

    @Override
    public final void onServiceDisconnected(final ComponentName name)
        {
        // Update and display state.
        player.cacheConnected = false;
        // The buttons are refreshed so controls that need the cache reflect that it is gone.
        player.updateButtons();


        Audio57209.refreshPlaybackMode();
        }

    }
