/*
 * Shows info dialog 2 for an item using only its title and description. It removes dialog 3,
 * resets and updates the info, and blanks the track lines and metadata. It then populates the info
 * and sets infoShown before showing the dialog. Here updateInfoDialog runs before the fields are
 * filled.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackDetailsTask implements Runnable {

    final Audio52317 activity;
    final AudioItem item;
    
    ShowTrackDetailsTask(Audio52317 audio52317, AudioItem audioitem) {
        activity = audio52317; item = audioitem;
    }

    @Override
    public final void run() {
        activity.removeDialog(3);
        Audio52317.resetInfo(activity);
        Audio52317.updateInfoDialog(activity);
        activity.headline = item.getTitle();
        activity.trackLine1 = "";
        activity.trackLine2 = "";
        activity.trackLine3 = "";
        activity.metadataText = "";
        activity.footer = item.getDescription();
        Audio52317.populateInfo(activity);
        activity.infoShown = true;
        activity.showDialog(2);
    }
}
