/*
 * Shows basic info for one item without a lookup. It removes dialog 3, hides earlier info and
 * clears the info task. It then sets title and subtitle from the item and blanks the artist,
 * album, track and details. Finally it shows the info, marks it pending and opens dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoRunnable implements Runnable
{
	// ---------------------------------------------------------------
	// Local objects

    final Audio52112 audio;
    final AudioItem item;

	// ---------------------------------------------------------------
	// Construction

    ShowTrackInfoRunnable(Audio52112 parent, AudioItem source)
    {
    	audio = parent;
    	item = source;
    }

	// ---------------------------------------------------------------
	// Implementation

    @Override
    public void run()
    {
        audio.removeDialog(3);
        audio.hideInfo();
        audio.clearInfoTask();

        audio.title = item.getTitle();
        audio.artist = "";
        audio.album = "";
        audio.track = "";
        audio.details = "";
        audio.subtitle = item.getSubtitle();

        audio.showInfo();
        audio.infoPending = true;

        audio.showDialog(2);
    }
}
