/*
 * Shows the info dialog of Audio52335 for an item without fetched details. It removes dialog 3 and
 * ends the pending info lookup, fills title and description from the item, then shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class LocalTrackInfoTask52335
    implements Runnable
{
    final Audio52335 audio;
    final AudioItem item;

    LocalTrackInfoTask52335(Audio52335 audio, AudioItem audioitem)
    {
        this.audio = audio;
        this.item = audioitem;
    }

    public final void run()
    {
        this.audio.removeDialog(3);
        Audio52335.clearInfoTask(this.audio);
        Audio52335.stopInfoLoading(this.audio);
        this.audio.infoTitle = this.item.getTitle();
        // Artist, album, genre and status are blanked so text from an earlier track does not
        // linger.
        this.audio.infoArtist = "";
        this.audio.infoAlbum = "";
        this.audio.infoGenre = "";
        this.audio.infoStatus = "";
        this.audio.infoDescription = this.item.getDescription();
        Audio52335.updateInfoDialog(this.audio);
        this.audio.infoDialogShown = true;
        this.audio.showDialog(2);
    }
}
