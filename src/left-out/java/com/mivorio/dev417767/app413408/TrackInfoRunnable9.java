/*
 * Shows the info dialog for an item without track info. It removes dialog 3 and clears the dialog
 * state, takes title and URL from the item, and blanks the other fields before showing dialog 2.
 */
package com.mivorio.dev417767.app413408;

final class TrackInfoRunnable9 implements Runnable {
    final Audio52082 activity;
    final AudioItem item;

    TrackInfoRunnable9(Audio52082 activity, AudioItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void run() {
        activity.removeDialog(3);
        Audio52082.clearDialogState(activity);
        // The views are refreshed before the fields are filled, unlike the callback version.
        Audio52082.refreshViews(activity);
        activity.title = item.getTitle();
        activity.artist = "";
        activity.album = "";
        activity.genre = "";
        activity.details = "";
        activity.url = item.getUrl();
        Audio52082.updateDisplayFields(activity);
        activity.dialogOpen = true;
        activity.showDialog(2);
    }
}
