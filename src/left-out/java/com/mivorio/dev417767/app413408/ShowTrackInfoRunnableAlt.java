/*
 * Shows dialog 2 with just the item's title and description, blanking artist, album, genre and
 * stream details, after closing the waiting dialogs and requesting an update.
 */
package com.mivorio.dev417767.app413408;

// Referenced classes of package com.mivorio.dev417767.app413408:
//            Audio52148, AudioItem

final class ShowTrackInfoRunnableAlt
    implements Runnable
{

    public final void run()
    {
        activity.removeDialog(3);
        activity.removeProgressDialog();
        activity.requestUpdate();
        activity.infoTitle = item.getTitle();
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoGenre = "";
        activity.infoStreamDetails = "";
        activity.infoDescription = item.getDescription();
        // Preparation comes after the field assignments so the dialog displays them.
        activity.prepTrackInfoDialog();
        activity.showingTrackInfo = true;
        activity.showDialog(2);
    }

    final AudioItem item;
    final Audio52148 activity;

    ShowTrackInfoRunnableAlt(Audio52148 audio52148, AudioItem audioitem)
    {
        activity = audio52148;
        item = audioitem;
    }
}
