/*
 * Opens dialog 2 for an item with no looked-up details: after dialog 3 is removed and old info
 * cleared, only the title and path are filled and every other field is empty.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable12 implements Runnable
{
    final Audio52393 activity;
    final AudioItem item;

    ShowTrackInfoRunnable12(Audio52393 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run()
    {
        this.activity.removeDialog(3);
        Audio52393.clearTrackInfo(this.activity);
        Audio52393.dismissTrackInfo(this.activity);
        this.activity.trackInfoTitle = this.item.getTitle();
        this.activity.trackInfoArtist = "";
        this.activity.trackInfoAlbum = "";
        this.activity.trackInfoYear = "";
        this.activity.trackInfoShoutcast = "";
        this.activity.trackInfoUrl = this.item.getPath();
        Audio52393.populateTrackInfo(this.activity);
        // DialogOkListener4 and DismissCancelListener4 are the code shown that set this flag back
        // to false.
        this.activity.showingTrackInfo = true;
        this.activity.showDialog(2);
    }
}
