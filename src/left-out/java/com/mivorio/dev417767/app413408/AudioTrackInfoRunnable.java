/*
 * Opens dialog 2 for an AudioItem with only its title and URL, after closing dialog 3 and the
 * progress dialog and calling dismissTrackInfoTask. Artist, album, genre and details are set to
 * empty strings first, so no values from an earlier track remain.
 */
package com.mivorio.dev417767.app413408;

// Referenced classes of package com.mivorio.dev417767.app413408:
    //            Audio52076, AudioItem

final class AudioTrackInfoRunnable
    implements Runnable
{

    AudioTrackInfoRunnable(Audio52076 audio52076, AudioItem audioitem)
    {
        audio = audio52076;
        item = audioitem;
    }

    @Override
    public final void run()
    {
        audio.removeDialog(3);
        audio.removeProgressDialog();
        audio.dismissTrackInfoTask();
        audio.trackTitle = item.getTitle();
        audio.trackArtist = "";
        audio.trackAlbum = "";
        audio.trackGenre = "";
        audio.trackDetails = "";
        audio.trackUrl = item.getUrl();
        // updateTrackDialog runs only after every field is set, and dialogShowing becomes true
        // before showDialog.
        audio.updateTrackDialog();
        audio.dialogShowing = true;
        audio.showDialog(2);
    }

    final Audio52076 audio;
    final AudioItem item;
}
