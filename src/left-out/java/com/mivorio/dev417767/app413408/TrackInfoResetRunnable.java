/*
 * Shows dialog 2 with only the item's title and path, after removing dialog 3 and blanking artist,
 * album, year and the stream block. Unlike the callbacks, it calls prepareInfoDialog before the
 * fields are set, not after.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoResetRunnable
    implements Runnable
{

    TrackInfoResetRunnable(Audio52132 audio, AudioItem audioItem)
    {
        activity = audio;
        item = audioItem;
    }

    @Override
    public final void run()
    {
        activity.removeDialog(3);
        Audio52132.clearTrackInfo(activity);
        Audio52132.prepareInfoDialog(activity);
        activity.trackInfoTitle = item.getTitle();
        activity.trackInfoArtist = "";
        activity.trackInfoAlbum = "";
        activity.trackInfoYear = "";
        activity.trackInfoShoutcast = "";
        activity.trackInfoPath = item.getPath();
        Audio52132.showTrackInfoFields(activity);
        activity.showingTrackInfo = true;
        activity.showDialog(2);
    }

    final Audio52132 activity;
    final AudioItem item;
}
