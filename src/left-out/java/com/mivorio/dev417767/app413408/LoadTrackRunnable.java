/*
 * Shows info for an item without loading extra data. It removes dialog 3, calls two activity
 * helpers, takes the title and description from the item, and blanks artist, album, genre and
 * stream status. It then sets infoDialogVisible and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class LoadTrackRunnable implements Runnable
{
    final AudioItem item;
    final Audio57198 activity;

    LoadTrackRunnable(Audio57198 activity, AudioItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    public final void run()
    {
        activity.removeDialog(3);
        Audio57198.access$4400(activity);
        Audio57198.access$5100(activity);
        activity.infoTitle = item.getTitle();
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoGenre = "";
        activity.infoStreamStatus = "";
        activity.infoDescription = item.getDescription();
        Audio57198.access$4800(activity);
        activity.infoDialogVisible = true;
        activity.showDialog(2);
    }
}
