/*
 * Receives TrackInfo for an AudioItem and closes dialog 3 and the progress dialog. It copies the
 * item's title and URL, plus the info's artist, album and genre, into the Audio52077 fields, then
 * rebuilds and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52077, AudioItem

final class AudioMetadataCallbackAlt implements TrackInfoListener
{

    AudioMetadataCallbackAlt(Audio52077 audio52077, AudioItem audioitem)
    {
        audio = audio52077;
        item = audioitem;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackinfo)
    {
        audio.removeDialog(3);
        audio.removeProgressDialog();
        audio.trackTitle = item.getTitle();
        // A null result still opens the dialog, with artist, album and genre set to empty strings.
        if(trackinfo != null)
        {
            audio.trackArtist = trackinfo.getArtist();
            audio.trackAlbum = trackinfo.getAlbum();
            audio.trackGenre = trackinfo.getGenre();
        } else
        {
            audio.trackArtist = "";
            audio.trackAlbum = "";
            audio.trackGenre = "";
        }
        audio.trackDetails = "";
        audio.trackUrl = item.getUrl();
        // Every field is set before updateTrackDialog runs, and dialogShowing becomes true before
        // showDialog(2); the cancel and click listeners clear it later.
        audio.updateTrackDialog();
        audio.dialogShowing = true;
        audio.dismissTrackInfoTask();
        audio.showDialog(2);
    }

    final Audio52077 audio;
    final AudioItem item;
}
