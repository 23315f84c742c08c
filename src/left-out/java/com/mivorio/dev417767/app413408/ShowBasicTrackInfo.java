/*
 * Shows info dialog 2 for an item without extra metadata. It removes dialog 3, runs two activity
 * helpers, takes title and description from the item, blanks artist, album, year and stats, then
 * marks the dialog shown.
 */
package com.mivorio.dev417767.app413408;

final class ShowBasicTrackInfo implements java.lang.Runnable {

    final Audio57222 activity;
    final AudioItem item;

    ShowBasicTrackInfo(Audio57222 audio, AudioItem audioItem){
        super();
        activity = audio;
        item = audioItem;
    }

    public final void run(){
        activity.removeDialog(3);
        Audio57222.access$4400(activity);
        Audio57222.access$5100(activity);
        activity.infoTitle = item.getTitle();
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoYear = "";
        activity.infoStreamStats = "";
        activity.infoDescription = item.getDescription();
        // The fields are filled before this call and before showDialog.
        Audio57222.access$4800(activity);
        activity.infoDialogShown = true;
        activity.showDialog(2);
    }
}
