/*
 * Fills the owner's track info fields when an info lookup finishes, then replaces loading dialog 3
 * with info dialog 2 and sets showingTrackInfo.
 */
package com.mivorio.dev417767.app413408;

final class InfoLoadCallback
    implements TrackInfoListener7
{

    InfoLoadCallback(Audio52893 activity, AudioItem audioItem)
    {
        super();
        owner = activity;
        item = audioItem;
    }

    public final void onInfoLoaded(TrackInfo info)
    {
        owner.removeDialog(3);
        Audio52893.access$4400(owner);
        owner.trackInfoTitle = item.getTitle();
        // A null info still opens the dialog, with empty artist, album and year and the item's own
        // title and source.
        if(info != null)
        {
            owner.trackInfoArtist = info.getArtist();
            owner.trackInfoAlbum = info.getAlbum();
            owner.trackInfoYear = info.getYear();
        } else
        {
            owner.trackInfoArtist = "";
            owner.trackInfoAlbum = "";
            owner.trackInfoYear = "";
        }
        // The shoutcast text is cleared on this path so that stream stats from an earlier item are
        // not shown.
        owner.trackInfoShoutcast = "";
        owner.trackInfoSource = item.getSource();
        Audio52893.access$4800(owner);
        owner.showingTrackInfo = true;
        Audio52893.access$5100(owner);
        owner.showDialog(2);
    }

    final Audio52893 owner;
    final AudioItem item;
}
