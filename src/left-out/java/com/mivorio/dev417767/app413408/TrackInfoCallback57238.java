/*
 * Receives track metadata for an item, copies artist, album and genre into the owner's fields, and
 * shows dialog 2. Before that it removes dialog 3 and resets the info task.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoCallback57238 implements TrackInfoListener {
final Audio57238 owner;
final AudioItem item;
TrackInfoCallback57238(Audio57238 act, AudioItem qnt) {
	owner = act;
	item = qnt; 
}
@Override
public void onTrackInfo(TrackInfo trackInfo) {
	owner.removeDialog(3);
	com.mivorio.dev417767.app413408.Audio57238.resetInfoTask(owner);
	owner.titleText = item.getTitle();
	// A null result still shows the dialog, with only the title and URL filled.
	if (trackInfo != null) {
		owner.artistText = trackInfo.getArtist();
		owner.albumText = trackInfo.getAlbum();
		owner.genreText = trackInfo.getGenre();
	} else {
		owner.artistText = "";
		owner.albumText = "";
		owner.genreText = "";
	}
	owner.infoText = "";
	owner.urlText = item.getUrl();
	com.mivorio.dev417767.app413408.Audio57238.refreshInfoText(owner);
	owner.dialogShowing = true;
	com.mivorio.dev417767.app413408.Audio57238.stopInfoProgress(owner);
	owner.showDialog(2);
}
}
