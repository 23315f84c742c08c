/*
 * Handles a finished track info lookup: drops dialog 3 and pending state, copies artist, album and
 * genre from the result or blanks them when it is null, sets title and path from the item, then
 * marks info ready and shows dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback13 implements TrackInfoListener
{
	final Audio52160 activity;
	final AudioItem item;
	
	TrackInfoCallback13(Audio52160 ba, AudioItem i)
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
