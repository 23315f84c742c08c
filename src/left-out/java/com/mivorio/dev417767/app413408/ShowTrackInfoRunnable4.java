/*
 * Opens the track-info dialog with only the item's title and description, leaving artist, album,
 * genre and stream details empty. The waiting dialogs are closed and an update requested first.
 */
package com.mivorio.dev417767.app413408;

// Referenced classes of package com.mivorio.dev417767.app413408:
//            Audio52147, AudioItem

final class ShowTrackInfoRunnable4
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
        // Prepared after the fields are set, so dialog 2 shows these values.
        activity.prepTrackInfoDialog();
        activity.showingTrackInfo = true;
        activity.showDialog(2);
    }

    final AudioItem item;
    final Audio52147 activity;

    ShowTrackInfoRunnable4(Audio52147 audio52147, AudioItem audioitem)
    {
        activity = audio52147;
        item = audioitem;
    }
}
