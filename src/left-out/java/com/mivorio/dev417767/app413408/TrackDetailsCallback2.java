/*
 * Fills info dialog 2 from track details for an item. The headline is the item title, the footer
 * its description and the metadata is cleared. Dialog 3 is removed first, and infoShown is set and
 * the dialog updated just before it is shown.
 */
package com.mivorio.dev417767.app413408;

final class TrackDetailsCallback2 implements TrackInfoListener {

    final Audio52317 activity;
    final AudioItem item;
    
    TrackDetailsCallback2(Audio52317 audio52317, AudioItem audioitem) {
        activity = audio52317; item = audioitem;
    }

    @Override
    public final void onTrackInfo(TrackInfo trackinfo) {
        activity.removeDialog(3);
        Audio52317.resetInfo(activity);
        activity.headline = item.getTitle();
        // A null TrackInfo leaves all three track lines as empty strings, so the dialog still
        // opens with only the title and description.
        if(trackinfo != null) {
            activity.trackLine1 = trackinfo.getLine1();
            activity.trackLine2 = trackinfo.getLine2();
            activity.trackLine3 = trackinfo.getLine3();
        } else {
            activity.trackLine1 = "";
            activity.trackLine2 = "";
            activity.trackLine3 = "";
        }
        activity.metadataText = "";
        activity.footer = item.getDescription();
        Audio52317.populateInfo(activity);
        activity.infoShown = true;
        Audio52317.updateInfoDialog(activity);
        activity.showDialog(2);
    }
}
