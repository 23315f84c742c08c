package com.mivorio.dev417767.app413408;

final class AudioItemInfoCallback implements TrackInfoListener7 {

	final Audio52078          screen;     // audio screen which owns the listener
	final AudioItem           item;       // current audio item which is referred for track info

	/**
	 * Creates a TrackInfoListener instance which handles retrieval of track info
	 * for the given AudioItem.
	 *
	 * @param	owner	the audio screen which contains this listener
	 * @param	target	the AudioItem for which to retrieve track info
	 */
	AudioItemInfoCallback(Audio52078 owner, AudioItem target){
		screen = owner;
		item = target;
	}

	/**
	 * Called after a background thread completes trying to retrieve
	 * track info for the current AudioItem.
	 *
	 * @param	info	track info for the item, or null if none was retrieved
	 */
	@Override
	public final void onTrackInfoLoaded(TrackInfo info){
		screen.removeDialog(3);
		Audio52078.access$4400(screen);
		screen.description = item.getDescription();
		// A null result blanks artist, album and genre rather than keeping earlier values.
		if (info != null){
			screen.infoArtist = info.getArtist();
			screen.infoAlbum = info.getAlbum();
			screen.infoGenre = info.getGenre();
		} else {
			screen.infoArtist = "";
			screen.infoAlbum = "";
			screen.infoGenre = "";
		}
		// Track info has no stream status, so that field is always cleared.
		screen.status = "";
		screen.subtitle = item.getSubtitle();
		Audio52078.access$4800(screen);
		screen.dialogShowing = true;
		Audio52078.access$5100(screen);
		screen.showDialog(2);
	}
}
