/*
 * Shows fetched track info for one item in the info dialog of Audio52335. It removes dialog 3 and
 * drops the pending info task. Then it fills title, artist, album and genre, clears status and
 * copies the description. Last, it updates the dialog, sets the shown flag, stops loading and
 * shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class StreamInfoCallback52335
    implements TrackInfoListener7
{
    final Audio52335 audio;
    final AudioItem item;

    StreamInfoCallback52335(Audio52335 audio, AudioItem audioitem)
    {
        this.audio = audio;
        this.item = audioitem;
    }

    @Override
    public final void onInfoReceived(TrackInfo trackinfo)
    {
        this.audio.removeDialog(3);
        Audio52335.clearInfoTask(this.audio);
        this.audio.infoTitle = this.item.getTitle();
        // A null result blanks artist, album and genre, so fields from an earlier track are not
        // shown.
        if (trackinfo != null)
        {
            this.audio.infoArtist = trackinfo.getArtist();
            this.audio.infoAlbum = trackinfo.getAlbum();
            this.audio.infoGenre = trackinfo.getGenre();
        } else
        {
            this.audio.infoArtist = "";
            this.audio.infoAlbum = "";
            this.audio.infoGenre = "";
        }
        this.audio.infoStatus = "";
        this.audio.infoDescription = this.item.getDescription();
        Audio52335.updateInfoDialog(this.audio);
        this.audio.infoDialogShown = true;
        Audio52335.stopInfoLoading(this.audio);
        this.audio.showDialog(2);
    }
}
