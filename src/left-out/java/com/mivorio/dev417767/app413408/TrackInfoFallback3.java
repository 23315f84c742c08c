/*
 * Shows Audio52141's info dialog for an item when no metadata is available. It closes the loading
 * dialog, runs access$4400 and access$5100, fills title and description from the item, blanks the
 * other four fields, and marks the dialog shown before calling showDialog(2).
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoFallback3 implements Runnable
{

    TrackInfoFallback3(Audio52141 audio52141, AudioItem audioitem)
    {
        activity = audio52141;
        item = audioitem;
    }

    @Override
    public final void run()
    {
        activity.removeDialog(3);
        Audio52141.access$4400(activity);
        Audio52141.access$5100(activity);
        activity.infoTitle = item.getTitle();
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoGenre = "";
        activity.infoDetails = "";
        activity.infoDescription = item.getDescription();
        Audio52141.access$4800(activity);
        activity.infoDialogShown = true;
        activity.showDialog(2);
    }

    final Audio52141 activity;
    final AudioItem item;
}
