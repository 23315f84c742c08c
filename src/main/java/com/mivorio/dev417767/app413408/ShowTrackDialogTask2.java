/*
 * Shows Audio52390's track-info dialog 2 from the item alone. It first removes dialog 3 and clears
 * the pending track and task. It fills only title and description.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackDialogTask2
    implements Runnable {

    final Audio52390 audio;
    final AudioItem item;

    ShowTrackDialogTask2(Audio52390 owner, AudioItem item)
    {
        audio = owner;
        this.item = item;
    }

    @Override
    @SuppressWarnings("deprecation")
	public final void run()
    {
        audio.removeDialog(3);
        audio.pendingTrack = null;
        audio.pendingTask = null;
        audio.trackInfoTitle = item.getTitle();
        audio.trackInfoArtist = "";
        audio.trackInfoAlbum = "";
        audio.trackInfoYear = "";
        audio.trackInfoShoutcast = "";
        audio.trackInfoDescription = item.getDescription();
        // Scroll position is reset so the new dialog opens at its top rather than where an earlier
        // one was left.
        audio.trackInfoScrollY = 0;
        audio.showingTrackInfo = true;
        audio.showDialog(2);
    }
}
