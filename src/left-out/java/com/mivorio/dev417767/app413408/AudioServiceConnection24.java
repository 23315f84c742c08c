/*
 * On binding to the playback service, stores the service in the Audio52077 and refreshes progress
 * and the paused status text. It then reconciles the activity's playlist with the service's and
 * starts playback if a resume is pending. Disconnection only clears the bound flag.
 */
package com.mivorio.dev417767.app413408;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52077, ServiceBinder, AudioService, Playlist, 
    //            PlaylistAdapter

final class AudioServiceConnection24
    implements ServiceConnection
{

    AudioServiceConnection24(Audio52077 audio52077)
    {
        audio = audio52077;
    }

    @Override
    public final void onServiceConnected(ComponentName componentname, IBinder ibinder)
    {
        audio.service = (AudioService)((ServiceBinder)ibinder).getService();
        audio.serviceBound = true;
        audio.onServiceBound();
        Audio52077.refreshProgress();
        if(audio.service.getState() == PlaybackState.Paused)
            audio.updatePlayStatusText();
        if(audio.playlist != null && audio.service != null)
        {
            Playlist servicePlaylist = audio.service.getPlaylist();
            // There are three cases. If the service holds a non-empty playlist with the same
            // tracks, the activity adopts that playlist and its adapter shows it. If the service
            // holds a different non-empty playlist, neither side changes. If the service has none
            // or an empty one, it receives the activity's playlist.
            if(servicePlaylist != null && servicePlaylist.size() != 0)
            {
                if(audio.playlist.hasSameTracks(servicePlaylist))
                {
                    audio.playlist = servicePlaylist;
                    audio.service.preparePlaylist();
                    // updatePlayOptions returns the options passed to the service, and it is then
                    // called once more on its own.
                    audio.service.setPlayOptions(Audio52077.updatePlayOptions());
                    Audio52077.updatePlayOptions();
                    PlaylistAdapter adapter = (PlaylistAdapter)audio.getListAdapter();
                    if(adapter != null)
                        adapter.setPlaylist(servicePlaylist);
                }
            } else
            {
                audio.service.setPlaylist(audio.playlist);
                audio.service.preparePlaylist();
                audio.service.setPlayOptions(Audio52077.updatePlayOptions());
            }
            Audio52077.updatePlayOptions();
            // A pending resume starts playback only after the playlist is settled. With no
            // playlist, resumePending is never checked.
            if(audio.resumePending)
            {
                audio.play();
                audio.onPlayStarted();
            }
        }
        // Controls are refreshed on every connection, even when no playlist exists.
        audio.updateControls();
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentname)
    {
        audio.serviceBound = false;
    }

    final Audio52077 audio;
}
