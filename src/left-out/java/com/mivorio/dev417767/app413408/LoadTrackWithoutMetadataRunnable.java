/*
 * Opens dialog 2 for an item using only the item's own title and description. Dialog 3 is removed
 * and two activity helpers run first. Artist, album, genre and stream status are set to empty
 * strings.
 */
package com.mivorio.dev417767.app413408;

final class LoadTrackWithoutMetadataRunnable implements Runnable
{
    final AudioItem item;
    final Audio57199 activity;

    LoadTrackWithoutMetadataRunnable(Audio57199 audio57199, AudioItem audioitem)
    {
        activity = audio57199;
        item = audioitem;
    }

    public final void run()
    {
        activity.removeDialog(3);
        Audio57199.access$4400(activity);
        Audio57199.access$5100(activity);
        activity.infoTitle = item.getTitle();
        // These fields are cleared so values left from an earlier item do not appear in this
        // dialog.
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoGenre = "";
        activity.infoStreamStatus = "";
        activity.infoDescription = item.getDescription();
        Audio57199.access$4800(activity);
        activity.infoDialogVisible = true;
        activity.showDialog(2);
    }
}
