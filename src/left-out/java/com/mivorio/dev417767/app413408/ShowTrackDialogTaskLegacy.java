/*
 * Shows Audio52392's track-info dialog for one item without looking up metadata. It removes dialog
 * 3, runs the activity's cleanup calls, fills only the title and URL, and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackDialogTaskLegacy
    implements Runnable {

    final Audio52392 audio;
    final AudioItem item;

    ShowTrackDialogTaskLegacy(Audio52392 owner, AudioItem audioitem)
    {
        audio = owner;
        item = audioitem;
    }

    @Override
    @SuppressWarnings("deprecation")
	public final void run()
    {
        audio.removeDialog(3);
        Audio52392.access$4400(audio);
        Audio52392.access$5100(audio);
        audio.trackInfoTitle = item.getTitle();
        // Artist, album, year and stream status are cleared so values from an earlier item never
        // show here.
        audio.trackInfoArtist = "";
        audio.trackInfoAlbum = "";
        audio.trackInfoYear = "";
        audio.trackInfoShoutcast = "";
        audio.trackInfoUrl = item.getUrl();
        Audio52392.access$4800(audio);
        audio.showingTrackInfo = true;
        audio.showDialog(2);
    }
}
