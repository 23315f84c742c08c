/*
 * Fills Audio52112's info fields from a track info lookup for one item and swaps dialog 3 for
 * dialog 2. Title and subtitle come from the item. Artist, album and track come from the result,
 * or are blank when it is null. Details are always blank.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback implements TrackInfoListener
{
    final Audio52112 audio;
    final AudioItem item;

    TrackInfoCallback(Audio52112 parent, AudioItem source)
    {
    	audio = parent;
    	item = source;
    }

    //---------------------------------------------------------------
    // TrackInfoListener implementation

    @Override
    public void onTrackInfo(TrackInfo info)
    {
        audio.removeDialog(3);
        audio.hideInfo();

        audio.title = item.getTitle();

        if (info != null)
        {
            audio.artist = info.getArtist();
            audio.album = info.getAlbum();
            audio.track = info.getTrack();
        }
        else
        {
            audio.artist = "";
            audio.album = "";
            audio.track = "";
        }

        audio.details = "";
        audio.subtitle = item.getSubtitle();

        audio.showInfo();
        audio.infoPending = true;

        audio.clearInfoTask();
        audio.showDialog(2);
    }
}
