/*
 * Opens the details dialog for an item without any fetched info. The title and description come
 * from the item, every other details field is blanked, and then dialog 2 is shown.
 */
package com.mivorio.dev417767.app413408;

final class TrackDetailsRunnable implements Runnable {
    final Audio57210 activity;
    final AudioItem item;
    
    TrackDetailsRunnable(Audio57210 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    public final void run() {
        activity.removeDialog(3); //Wait...
        Audio57210.access$4400(activity);

        // Here this helper runs before the fields are filled and before detailsShown is raised,
        // unlike in the callback classes.
        Audio57210.access$5100(activity);

        //Now show the results
        String top = item.getTitle();

        activity.detailsTitle = top;
        activity.detailsSource = "";
        activity.detailsSubtitle = "";
        activity.detailsExtra = "";
        // Stats are cleared so that values from an earlier stream lookup do not appear.
        activity.detailsStats = "";
        activity.detailsDescription = item.getDescription();
        Audio57210.access$4800(activity);

        activity.detailsShown = true;

        activity.showDialog(2);
    }
}
