/*
 * Opens the info dialog for an AudioItem without fetched metadata. After closing the loading
 * dialog and calling access$4400 and access$5100, it fills title and description from the item,
 * blanks artist, album, genre and details, and marks the dialog shown before displaying it.
 */
package com.mivorio.dev417767.app413408;

final class Audio2TrackInfoFallback implements Runnable
{

    Audio2TrackInfoFallback(Audio52142 audio52142, AudioItem audioitem)
    {
        activity = audio52142;
        item = audioitem;
    }

    @Override
    public final void run()
    {
        activity.removeDialog(3);
        Audio52142.access$4400(activity);
        Audio52142.access$5100(activity);
        activity.infoTitle = item.getTitle();
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoGenre = "";
        activity.infoDetails = "";
        activity.infoDescription = item.getDescription();
        Audio52142.access$4800(activity);
        activity.infoDialogShown = true;
        activity.showDialog(2);
    }

    final Audio52142 activity;
    final AudioItem item;
}
