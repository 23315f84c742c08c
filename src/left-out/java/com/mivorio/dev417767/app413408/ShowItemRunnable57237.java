/*
 * Shows info dialog 2 for an item with only its title and URL, clearing the other fields. Before
 * that it removes dialog 3 and resets and stops the info progress.
 */
package com.mivorio.dev417767.app413408;

final class ShowItemRunnable57237 implements Runnable {
final Audio57237 owner;
final AudioItem item;
ShowItemRunnable57237(Audio57237 act, AudioItem qnt) {
	owner = act;
	item = qnt; 
}
public final void run() {
	owner.removeDialog(3);
	com.mivorio.dev417767.app413408.Audio57237.resetInfoTask(owner);
	com.mivorio.dev417767.app413408.Audio57237.stopInfoProgress(owner);
	owner.titleText = item.getTitle();
	owner.artistText = "";
	owner.albumText = "";
	owner.genreText = "";
	owner.infoText = "";
	owner.urlText = item.getUrl();
	com.mivorio.dev417767.app413408.Audio57237.refreshInfoText(owner);
	owner.dialogShowing = true;
	owner.showDialog(2); 
  }
}
