/*
 * Fills the activity's details fields from loaded track info and opens dialog 2. The title and
 * description always come from the item. Source, subtitle and extra come from info, or are blanked
 * when info is null. Stats are always empty for a track.
 */
package com.mivorio.dev417767.app413408;

final class TrackDetailsCallback4 implements TrackInfoListener {
    final Audio57210 activity;
    final AudioItem item;
    
    TrackDetailsCallback4(Audio57210 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    public final void onTrackDetailsLoaded(TrackInfo info) {
        activity.removeDialog(3); //Wait...
        Audio57210.access$4400(activity);

        //Now show the results
        String top = item.getTitle();

        // The title is set before the null check, so even a failed lookup produces a titled
        // dialog.
        activity.detailsTitle = top;

        if(info != null) {
            activity.detailsSource = info.getSource();
            activity.detailsSubtitle = info.getSubtitle();
            activity.detailsExtra = info.getExtra();
        } else {
            activity.detailsSource = "";
            activity.detailsSubtitle = "";
            activity.detailsExtra = "";
        }
        // Track info carries no stats, so the field is cleared to stop an earlier stream's stats
        // from showing here.
        activity.detailsStats = "";
        activity.detailsDescription = item.getDescription();
        Audio57210.access$4800(activity);

        // detailsShown is raised before the helper runs and the dialog opens.
        activity.detailsShown = true;
        Audio57210.access$5100(activity);

        activity.showDialog(2);
    }
}
