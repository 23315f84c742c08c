/*
 * Handles a completed track info lookup for Audio52161: clears dialog 3 and pending state, takes
 * artist, album and genre from the result or blanks them on null, fills title and path from the
 * item, then shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallbackAlt2 implements TrackInfoListener
{
	final Audio52161 activity;
	final AudioItem item;
	
	TrackInfoCallbackAlt2(Audio52161 ba, AudioItem i)
	{
		activity = ba;
		item = i;
	}

	@Override
	public void onTrackInfo(TrackInfo info)
	{
		// Ensure pending dialog is reset
		activity.removeDialog(3);
		activity.clearPending();
		
		activity.infoTitle = item.getTitle();
		if(info != null)
		{
			activity.infoArtist = info.getArtist();
			activity.infoAlbum = info.getAlbum();
			activity.infoGenre = info.getGenre();
		}
		else
		{
			activity.infoArtist = "";
			activity.infoAlbum = "";
			activity.infoGenre = "";
		}
		activity.infoDetails = "";
		activity.infoPath = item.getPath();
		
		activity.setInfoReady();
		activity.infoPending = true;
		activity.refreshInfoDialog();
		activity.showDialog(2);
	}
}
