/*
 * Opens info dialog 2 using only the item's own data. Dialog 3 is removed and two activity helpers
 * run. Title and description come from the item, while artist, album, year and stats are emptied.
 * The dialog is then marked shown.
 */
package com.mivorio.dev417767.app413408;

final class ShowTrackInfoWithoutMetadata implements java.lang.Runnable {

    final Audio57223 activity;
    final AudioItem item;

    ShowTrackInfoWithoutMetadata(Audio57223 audio, AudioItem audioItem){
        super();
        activity = audio;
        item = audioItem;
    }

    public final void run(){
        activity.removeDialog(3);
        Audio57223.access$4400(activity);
        Audio57223.access$5100(activity);
        activity.infoTitle = item.getTitle();
        activity.infoArtist = "";
        activity.infoAlbum = "";
        activity.infoYear = "";
        activity.infoStreamStats = "";
        activity.infoDescription = item.getDescription();
        // Every field is already set when this runs, just before showDialog.
        Audio57223.access$4800(activity);
        activity.infoDialogShown = true;
        activity.showDialog(2);
    }
}
