/*
 * Shows info dialog 2 for an item with only its title and source filled in, after removing loading
 * dialog 3. Artist, album, year and shoutcast text are cleared so that no values from an earlier
 * item remain.
 */
package com.mivorio.dev417767.app413408;

final class ShowInfoRunnable2
    implements Runnable
{

    ShowInfoRunnable2(Audio52893 activity, AudioItem audioItem)
    {
        super();
        owner = activity;
        item = audioItem;
    }

    public final void run()
    {
        owner.removeDialog(3);
        Audio52893.access$4400(owner);
        Audio52893.access$5100(owner);
        owner.trackInfoTitle = item.getTitle();
        owner.trackInfoArtist = "";
        owner.trackInfoAlbum = "";
        owner.trackInfoYear = "";
        owner.trackInfoShoutcast = "";
        owner.trackInfoSource = item.getSource();
        Audio52893.access$4800(owner);
        owner.showingTrackInfo = true;
        owner.showDialog(2);
    }

    final Audio52893 owner;
    final AudioItem item;
}
