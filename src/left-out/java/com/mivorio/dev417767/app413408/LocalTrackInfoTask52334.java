/*
 * Shows the info dialog of Audio52334 for an item without fetched details. It removes dialog 3 and
 * ends the pending info lookup, fills title and description from the item, then shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class LocalTrackInfoTask52334
    implements Runnable
{
    final Audio52334 audio;
    final AudioItem item;

    LocalTrackInfoTask52334(Audio52334 audio, AudioItem audioitem)
    {
        this.audio = audio;
        this.item = audioitem;
    }

    public final void run()
    {
        this.audio.removeDialog(3);
        Audio52334.clearInfoTask(this.audio);
        Audio52334.stopInfoLoading(this.audio);
        this.audio.infoTitle = this.item.getTitle();
        // Artist, album, genre and status are blanked so text from an earlier track does not
        // linger.
        this.audio.infoArtist = "";
        this.audio.infoAlbum = "";
        this.audio.infoGenre = "";
        this.audio.infoStatus = "";
        this.audio.infoDescription = this.item.getDescription();
        Audio52334.updateInfoDialog(this.audio);
        this.audio.infoDialogShown = true;
        this.audio.showDialog(2);
    }
}
